/*
 * Adds view recycling to PagerAdapter: pages removed by destroyItem are stored in a ViewRecycler
 * by view type and handed back as convertView when instantiateItem builds another page of that
 * type. Each page's view is also its key object, and types equal to INVALID_TYPE skip the
 * recycler.
 */
package com.ralsarex.framework.widget.viewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * PagerAdapter that reuses removed page views by view type.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {
    static final int INVALID_TYPE = -1;
    private final ViewRecycler recycler;

    public RecyclingPagerAdapter() {
        this(new ViewRecycler());
    }

    RecyclingPagerAdapter(ViewRecycler viewRecycler) {
        recycler = viewRecycler;
        // Runs during construction, so a subclass's getViewTypeCount override must not rely on the
        // subclass's own fields.
        recycler.setViewTypeCount(getViewTypeCount());
    }

    @Override
    public void notifyDataSetChanged() {
        // Dropping the scrap views keeps views bound to old data from being reused.
        recycler.clear();
        super.notifyDataSetChanged();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        int viewType = getItemViewType(position);
        View view = null;
        if (viewType != INVALID_TYPE) {
            view = recycler.getScrapView(position,viewType);
            view = getView(position, view, container);
        }
        else {
            view = getView(position, null, container);
        }
        // The view is added to the container and returned as the page's key, which
        // isViewFromObject matches by identity.
        container.addView(view);
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);

        int viewType = getItemViewType(position);
        if (viewType != INVALID_TYPE) {
            recycler.addScrapView(view,position, viewType);
        }
    }

    @Override
    public final boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    public abstract View getView(int position, View convertView, ViewGroup container);

    public int getViewTypeCount() {
        return 1;
    }

    public int getItemViewType(int position) {
        return 0;
    }
}
