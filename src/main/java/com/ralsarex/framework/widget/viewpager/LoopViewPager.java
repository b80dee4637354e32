/*
 * Shows a looping carousel of images loaded from URL strings, with slower animated paging and
 * single-tap reporting. initView swaps ViewPager's private scroller by reflection, installs an
 * image adapter, and routes touches through a GestureDetector whose confirmed single taps report
 * the current item's index in the list. setList fills the adapter and jumps far into the endless
 * page range so the user can swipe either way.
 */
package com.ralsarex.framework.widget.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import com.ralsarex.framework.image.ImageLoader;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class LoopViewPager extends ViewPager {
    private ListPagerAdapter loopAdapter;
    private ItemClickListener itemClickListener;
    public LoopViewPager(Context context) {
        super(context);
        initView();
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView(){
        setDuration(800);
        loopAdapter = new LoopPagerAdapter(getContext());
        super.setAdapter(loopAdapter);
        final GestureDetector gestureDetector = new GestureDetector(getContext(),new SingleTapListener());
        // Returning false leaves each touch to ViewPager, so swiping still works while the
        // detector only observes.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                return false;
            }
        });

    }

    public void setAdapter(ListPagerAdapter adapter){
        // Keeps the field in step with the pager so that setList and tap reporting use the new
        // adapter.
        super.setAdapter(adapter);
        loopAdapter = adapter;
    }


    public void setList(ArrayList<String> list){
        loopAdapter.setItems(list);
        // With three items, page 100000 shows item 1 (100000 % 3); with a single item getCount is
        // 1 and ViewPager clamps the index to 0.
        setCurrentItem(100000);
    }

    public void setOnItemClickListener(ItemClickListener listener){
        itemClickListener=listener;
    }

    public void setDuration(int duration){
        try {
            Field mScroller;
            // mScroller is ViewPager's private Scroller field; if it cannot be found or set, the
            // stack trace is printed and the default scroller stays.
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            DurationScroller scroller = new DurationScroller(getContext(), new Interpolator() {
                @Override
                public float getInterpolation(float input) {
                    // Computes 1 + (t - 1)^5, an ease-out curve from 0 to 1; at t = 0.5 it gives 1
                    // - 0.03125 = 0.96875, so most of the move happens early.
                    float f = input - 1.0F;
                    return 1.0F + f * (f * f * f * f);
                }
            });
            scroller.setScrollDuration(duration);
            mScroller.set(this, scroller);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    class LoopPagerAdapter extends ListPagerAdapter<String> {
        public LoopPagerAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup container) {
            // convertView is either null or a scrap view from RecyclingPagerAdapter, which for
            // this adapter is an ImageView made below.
            ImageView imageView = (ImageView) convertView;
            if (imageView == null) {
                imageView = new ImageView(context);
                imageView
                        .setLayoutParams(new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            String url = items.get(getRealPosition(position));
            // Null or empty URLs skip loading.
            if (!TextUtils.isEmpty(url)){
                ImageLoader.getInstance().loadImage(url ,imageView);
            }
            return imageView;
        }
    }

    private class SingleTapListener extends GestureDetector.SimpleOnGestureListener{
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // A tap on an empty list has no item to report (and the modulo needs a non-zero count).
            if (itemClickListener != null && loopAdapter.getRealCount() > 0) {
                // For example, current item 100004 with 3 items reports 2.
                int position = loopAdapter instanceof ListPagerAdapter
                        ?getCurrentItem()
                        % loopAdapter.getRealCount()
                        : getCurrentItem();
                itemClickListener.onItemClick(position);
            }
            return true;
        }
    }

    public interface ItemClickListener{
        void onItemClick(int position);
    }
}
