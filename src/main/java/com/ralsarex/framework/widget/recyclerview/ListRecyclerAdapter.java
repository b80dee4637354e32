/*
 * Adapts an ArrayList of items to a RecyclerView for subclasses that supply a layout id, a holder
 * factory and a binding method. Creating a row inflates the layout into a holder from
 * newViewHolder. Both bind callbacks route to bindPosition, which binds the item and attaches a
 * click handler that reports the row's position.
 */
package com.ralsarex.framework.widget.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Base adapter that binds a list of items and reports item clicks.
 */
public abstract class ListRecyclerAdapter<T> extends AdapterBase {
    protected ArrayList<T> items;
    private OnItemClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createHolder, which returns the
        // BindViewHolder built by newViewHolder.
        bindPosition((BindViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(HolderBase holder, int position) {
        bindPosition((BindViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void setData(ArrayList<T> data) {
        // Keeps the caller's list itself; a null list shows zero rows.
        items = data;
        notifyDataSetChanged();
    }

    public ArrayList<T> getData() {
        return items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public T getItem(int position) {
        return items == null ? null : items.get(position);
    }

    public BindViewHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView, not the inflater, adds the row to the
        // parent.
        return newViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                getLayoutId(), parent, false));
    }


    public void bindPosition(BindViewHolder holder,final int position) {
        bindData(holder, items.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still receives
                // clicks; the reported position is the one captured when the row was bound.
                if(listener!=null) listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    protected abstract BindViewHolder newViewHolder(View contentView);
    protected abstract int getLayoutId();
    protected abstract void bindData(BindViewHolder holder, T item);

}
