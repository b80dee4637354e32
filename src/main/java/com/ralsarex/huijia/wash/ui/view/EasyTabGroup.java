/*
 * Makes the children of a LinearLayout act as tabs with one selected at a time, starting with the
 * first after inflation. A click moves the selected state to the clicked child and reports its
 * index to the TabSelectedListener. selectedTab is shared between the click handlers and
 * getCurrentTab.
 */
package com.ralsarex.huijia.wash.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A simple viewgroup to easily contruct the tab navigation
 */
public class EasyTabGroup extends LinearLayout {
  View selectedTab;
  private TabSelectedListener tabSelectedListener;

  public EasyTabGroup(Context context) {
    super(context);
  }

  public EasyTabGroup(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public EasyTabGroup(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public EasyTabGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  private void initialize() {

  }

  /**
   * Get selected tab
   */
  public View getCurrentTab() {
    return selectedTab;
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();

    // Inflation needs at least one child, since the first one is selected here without a check.
    selectedTab = getChildAt(0);
    selectedTab.setSelected(true);
    for (int index = 0; index < getChildCount(); index++) {
      // The index is captured per child so each listener reports its own position in the child
      // order at inflation.
      final int tabIndex = index;
      getChildAt(index).setOnClickListener(new OnClickListener() {
        @Override public void onClick(View v) {
          if (v != selectedTab) { // tab 不是自己
            selectedTab.setSelected(false);
            selectedTab.setPressed(false);
          }
          v.setSelected(true);
          selectedTab = v;

          // Clicking the tab already selected skips the reset above and still calls the listener
          // again with its index, for example onTabSelected(0) a second time.
          if (tabSelectedListener != null) {
            tabSelectedListener.onTabSelected(tabIndex);
          }
        }
      });
    }
  }

  public void setOnTabSelectedListener(TabSelectedListener listener) {
    this.tabSelectedListener = listener;
  }

  public interface TabSelectedListener {
    void onTabSelected(int position);
  }
}
