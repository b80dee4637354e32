/*
 * A GridView that measures to the full height of its rows so it can sit inside a scrolling parent.
 * onMeasure lets GridView measure against a very large AT_MOST height, then recomputes the height
 * from the first child of each row. onLayout posts a relayout of the last visible child when it
 * extends past the grid's bottom.
 */
package com.ralsarex.huijia.wash.ui.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 重写遇到View长度不能确定问题。
 * <pre>
 * 问题导致原因：ScrollView下增加GridView不显示
 * </pre>
 */
public class NoScrollGridView extends GridView {

  public NoScrollGridView(Context context) {
    super(context);
  }

  public NoScrollGridView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // largest AT_MOST height, so the whole content is measured inside a scroll container
    int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
    super.onMeasure(widthMeasureSpec, expandSpec);

    int childCount = getChildCount();
    if (childCount > 0) {
      int columnsCount = getNumColumns();
      int initialOffset = getPaddingTop() + getPaddingBottom();
      // Steps one row at a time and takes each row's height from its first child. Example: 5
      // children in 2 columns, each 100 px high, 10 px spacing and no padding: rows start at 0, 2
      // and 4, giving 300 px plus spacing after the first two rows, 320 px.
      for (int position = 0; position < childCount; position = position + columnsCount) {
        initialOffset = initialOffset + getChildAt(position).getMeasuredHeight();
        if (position + columnsCount < childCount) {
          initialOffset += getVerticalSpacing();
        }
      }

      // The width is the one just measured by super.onMeasure.
      setMeasuredDimension(getMeasuredWidth(), initialOffset);
    }
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
    if (getChildCount() > 0) {
      final View v = getChildAt(this.getLastVisiblePosition());

      if (v.getBottom() > this.getHeight()) {
        // getHandler is null while the view is detached, so a Handler for the current thread's
        // looper is made instead.
        Handler mHandler = this.getHandler();
        if (mHandler == null) {
          mHandler = new Handler();
        }

        mHandler.post(new Runnable() {
          @Override
          public void run() {
            // Posted so the relayout runs after the current layout pass completes.
            v.forceLayout();
            v.requestLayout();
          }
        });
      }
    }
  }
}
