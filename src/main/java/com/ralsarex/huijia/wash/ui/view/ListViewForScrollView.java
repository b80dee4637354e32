/*
 * A RecyclerView that, when measured, asks for enough height to hold all its items, for placement
 * inside a scrolling parent.
 */
package com.ralsarex.huijia.wash.ui.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class ListViewForScrollView extends RecyclerView {
  public ListViewForScrollView(Context context) {
    super(context);
  }

  public ListViewForScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ListViewForScrollView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // largest AT_MOST height, so the whole content is measured inside a scroll container
    int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
      View.MeasureSpec.AT_MOST);
    // Shifting right by 2 keeps the size within the 30 bits a MeasureSpec leaves for size, since
    // the top two bits hold the mode.
    super.onMeasure(widthMeasureSpec, expandSpec);
  }
}
