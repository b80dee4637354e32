/*
 * Reserves one pixel under every item in getItemOffsets, then paints that strip in onDraw. The
 * list lays items out with the gap first, and the drawing then fills it.
 */
package com.ralsarex.framework.widget.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A one-pixel grey line below each row of a vertical list.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * All drawRect calls share this paint; only its colour is set, so the fill style is Paint's
     * default.
     */
    private final Paint paint = new Paint();

    public DividerItemDecoration(Context context) {
        paint.setColor(0xFFE0E0E0);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
            RecyclerView.State state) {
        // A bottom inset of 1 pushes the next item down one pixel, and that gap is where onDraw
        // paints.
        outRect.set(0, 0, 0, 1);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        // The divider spans the list inside its padding: a width of 1080 with 16 padding on each
        // side draws from x 16 to 1064.
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            // Only attached children are visited, so dividers exist just for rows currently laid
            // out; each starts at the child's bottom edge.
            int top = parent.getChildAt(i).getBottom();
            canvas.drawRect(left, top, right, top + 1, paint);
        }
    }
}
