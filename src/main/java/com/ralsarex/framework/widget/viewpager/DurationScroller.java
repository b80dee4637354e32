/*
 * Overrides both startScroll forms to call the five-argument base form with its own duration.
 * Every scroll takes the same time, whatever duration the caller asks for.
 */
package com.ralsarex.framework.widget.viewpager;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller that runs every scroll for one set duration.
 */
class DurationScroller extends Scroller {

    /**
     * In milliseconds; 250 until setScrollDuration changes it, and a change applies from the next
     * startScroll.
     */
    private int scrollDuration = 250;

    DurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    void setScrollDuration(int ms) {
        scrollDuration = ms;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration argument is dropped: a request for 600 ms still runs for scrollDuration.
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }
}
