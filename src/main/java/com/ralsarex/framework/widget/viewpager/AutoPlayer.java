/*
 * Advances a ViewPager by one page every five seconds, using a Handler bound to the looper of the
 * thread that constructs it. start reads the page count, taking the real item count for a
 * ListPagerAdapter, and schedules the runnable only when there is more than one page. The runnable
 * reposts itself until its step cap is reached, and stop removes the pending post.
 */
package com.ralsarex.framework.widget.viewpager;

import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

public class AutoPlayer {
    private ViewPager viewPager;
    private Handler handler;
    private final int INTERVAL_MS = 5000;
    private int count; //pagerAdapter中的数据个数（ListPagerAdapter返回的是原始数据个数）
    /**
     * Incremented on each run since construction; with count 3 the pager advances 300 times and
     * then stops.
     */
    private int loopCount;//总共滚动的次数，用以控制停止
    private boolean isRunning;


    public AutoPlayer(ViewPager viewPager){
        handler = new Handler();
        this.viewPager = viewPager;
    }

    public void start(){
        if(viewPager!=null){
            // Cancels a pending post so that a second start does not run two chains at once.
            if(isRunning){
                handler.removeCallbacks(runnable);
                isRunning=false;
            }
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter instanceof ListPagerAdapter){
                count= ((ListPagerAdapter) adapter).getRealCount();
            }else {
                count = adapter.getCount();
            }
            if(count>1){
                handler.postDelayed(runnable,INTERVAL_MS);
                isRunning=true;
            }

        }

    }

    public void stop(){
        if(isRunning){
            handler.removeCallbacks(runnable);
        }
    }

    private Runnable runnable = new Runnable() {
            @Override
            public void run() {
                int nextPosition = viewPager.getCurrentItem() + 1;
                // Wraps when the next index reaches the adapter's page count.
                if(nextPosition >= viewPager.getAdapter().getCount())
                    nextPosition = nextPosition % count;
                if(loopCount++ <count*100){
                    viewPager.setCurrentItem(nextPosition);
                    handler.postDelayed(runnable,INTERVAL_MS);
                    isRunning=true;
                }
            }
    };

}
