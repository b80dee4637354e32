package com.ralsarex.framework.widget.recyclerview;

import android.view.View;

/**
 * ListRecyclerAdapter whose rows are BaseViewHolders. Subclasses give the row layout
 * (getLayoutId), make the holder from the inflated row (createViewHolder) and fill it
 * (bindData).
 */
public abstract class BaseRecyclerAdapter<T> extends ListRecyclerAdapter<T> {

    @Override
    protected BindViewHolder newViewHolder(View contentView) {
        return createViewHolder(contentView);
    }

    @Override
    protected void bindData(BindViewHolder holder, T item) {
        bindData((BaseViewHolder) holder, item);
    }

    protected abstract BaseViewHolder createViewHolder(View itemView);

    protected abstract void bindData(BaseViewHolder holder, T item);
}
