/*
 * Base for list adapters backed by a List of items: count, item lookup and emptiness are read from
 * that list, and setItems swaps it and redraws the attached view.
 */
package com.ralsarex.huijia.wash.ui.base;

import android.content.Context;
import android.widget.BaseAdapter;

import com.ralsarex.framework.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    public Context context;
    protected List<T> items;

    /**
     * Starts with an empty list; the Context constructor instead leaves items null, which getCount
     * and isEmpty treat as zero items.
     */
    public BaseListAdapter() {
        items = new ArrayList<>();
    }

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return CollectionUtil.isEmpty(items) ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, which is what the hasStableIds claim below rests on.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isEmpty() {
        return items == null ? true : items.isEmpty();
    }

    public void setItems(ArrayList<T> items) {
        // The caller's list is stored as given and getItems returns that same list, so later edits
        // to it show after the next notifyDataSetChanged.
        this.items = items;
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }
}
