package com.ralsarex.framework.widget.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base of the framework's list adapters, with their common holder type.
 */
public abstract class AdapterBase extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public abstract void onBindViewHolder(HolderBase holder, int position);

    public static class HolderBase extends RecyclerView.ViewHolder {
        public HolderBase(View itemView) {
            super(itemView);
        }
    }
}
