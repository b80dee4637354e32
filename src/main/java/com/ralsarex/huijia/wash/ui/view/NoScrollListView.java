package com.ralsarex.huijia.wash.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 重写遇到View长度不能确定问题。
 * <pre>
 * 问题导致原因：ScrollView下增加ListView不显示
 * </pre>
 */
public class NoScrollListView extends ListView {
  public NoScrollListView(Context context) {
    super(context);
  }

  public NoScrollListView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public NoScrollListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // largest AT_MOST height, so the whole content is measured inside a scroll container
    int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
    // Measures every row so the list can sit inside a scroll container. Integer.MAX_VALUE >> 2
    // (536870911) is the largest size that fits below the mode bits.
    super.onMeasure(widthMeasureSpec, expandSpec);
  }
}
