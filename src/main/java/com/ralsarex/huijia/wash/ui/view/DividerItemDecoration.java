/*
 * Draws a divider after each child of a RecyclerView with a linear layout, either a drawable at
 * its own size or a solid colour at a given pixel size. getItemOffsets reserves size pixels after
 * every item so the list makes room, and onDraw paints the line into that gap for each visible
 * child. The orientation given must therefore match the list's, or the gap and the line end up on
 * different sides.
 */
package com.ralsarex.huijia.wash.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider after each item of a linear list. orientation is the list's, as in LinearLayoutManager:
 * a vertical list gets a line below each row, a horizontal one a line right of each item.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final Drawable divider;
    /**
     * Thickness of the line in pixels, used both for the reserved gap and for the drawn bounds.
     */
    private final int size;

    /**
     * The line is the drawable at its intrinsic height (vertical list) or width.
     */
    public DividerItemDecoration(Context context, int orientation, int drawableRes) {
        this.orientation = orientation;
        this.divider = ContextCompat.getDrawable(context, drawableRes);
        this.size = orientation == LinearLayoutManager.VERTICAL
                ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
    }

    public DividerItemDecoration(Context context, int orientation, int sizePx, int color) {
        this.orientation = orientation;
        this.divider = new ColorDrawable(color);
        this.size = sizePx;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Only the bottom edge (vertical) or the right edge (horizontal) gets space, so the
            // last item also has a gap after it.
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The line starts past the child's margin and follows its translation, so it moves
                // with items while they animate; for a child bottom of 200 px, a margin of 10 and
                // no translation, it spans 210 to 210 + size, across the width between the list's
                // paddings.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                divider.setBounds(parent.getPaddingLeft(), top,
                        parent.getWidth() - parent.getPaddingRight(), top + size);
            } else {
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                divider.setBounds(left, parent.getPaddingTop(),
                        left + size, parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }
}
