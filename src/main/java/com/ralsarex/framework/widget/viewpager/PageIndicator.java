/*
 * Contract for an indicator view that follows a ViewPager's scroll progress and page selection.
 */
package com.ralsarex.framework.widget.viewpager;

import android.support.v4.view.ViewPager;
import android.view.View;

public interface PageIndicator {
    void transformPage(View view,int position);
    void moveTo(int progress,int selected,int previous,int max);
    void setViewPager(ViewPager viewPager);
}
