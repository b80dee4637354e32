/*
 * Lays out two text tabs side by side and keeps one selected index, which showSelection paints as
 * a primary background with white text, while the other tab is white with primary text. Each tab's
 * click goes through setSelectTab, so a tap and a call from code behave the same. Both run that
 * tab's listener, even if the tab was already selected.
 */
package com.ralsarex.huijia.wash.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsarex.huijia.wash.R;

/**
 * Two-tab switch for a title bar: index 0 is the left tab, 1 the right. Selecting a tab, by a tap
 * or by setSelectTab, marks it and calls its listener. The left tab starts selected.
 */
public class TitleTabLayout extends LinearLayout {
    private final TextView[] tabs = new TextView[2];
    private final OnTabSelectedListener[] listeners = new OnTabSelectedListener[2];
    /**
     * Index of the highlighted tab; it starts at 0 without any listener being called.
     */
    private int selected = 0;

    public TitleTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i] = new TextView(context);
            tabs[i].setGravity(Gravity.CENTER);
            tabs[i].setPadding(padding, padding / 2, padding, padding / 2);
            tabs[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectTab(index);
                }
            });
            addView(tabs[i], new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        // Paints the initial selection; the texts and listeners are filled in afterwards through
        // setLeftTab and setRightTab.
        showSelection();
    }

    public void setLeftTab(String text, OnTabSelectedListener listener) {
        tabs[0].setText(text);
        listeners[0] = listener;
    }

    public void setRightTab(String text, OnTabSelectedListener listener) {
        tabs[1].setText(text);
        listeners[1] = listener;
    }

    /**
     * index must be 0 or 1, since both arrays have two entries; the same index picks the tab to
     * highlight and the listener to call.
     */
    public void setSelectTab(int index) {
        selected = index;
        showSelection();
        // A tab with no listener set is still highlighted.
        if (listeners[index] != null) {
            listeners[index].onTabSelected();
        }
    }

    private void showSelection() {
        int primary = getResources().getColor(R.color.colorPrimary);
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setBackgroundColor(i == selected ? primary : Color.WHITE);
            tabs[i].setTextColor(i == selected ? Color.WHITE : primary);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected();
    }
}
