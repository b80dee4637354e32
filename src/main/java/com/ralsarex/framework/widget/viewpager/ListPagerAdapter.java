/*
 * Holds the list for a recycling pager adapter and makes a list of two or more items look endless
 * by reporting Integer.MAX_VALUE pages, which are mapped back to items by modulo.
 */
package com.ralsarex.framework.widget.viewpager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 列表式PagerAdapter的基类
 */
public abstract class ListPagerAdapter<T> extends RecyclingPagerAdapter {
    protected ArrayList<T> items;
    protected Context context;
    public ListPagerAdapter(Context context){
        this.context = context;
    }


    public void setItems(ArrayList<T> items){
        // Through RecyclingPagerAdapter, this also clears the recycled views.
        this.items =items;
        notifyDataSetChanged();
    }


    @Override
    public abstract View getView(int position, View convertView, ViewGroup container);

    @Override
    public final int getCount() {
        int count ;
        if (items == null || items.isEmpty()){
            count = 0;
        } else if (items.size() == 1){
            count = 1;
        }else {
            count = Integer.MAX_VALUE;
        }
        return count;
    }

    public int getRealPosition(int viewPosition) {
        // Needs at least one item; with 3 items, view position 100000 maps to item 1.
        return viewPosition % getRealCount();
    }

    public int getRealCount(){
        return items==null? 0: items.size();
    }

}
