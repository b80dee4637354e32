package com.ralsarex.framework.widget.recyclerview;

import android.view.View;

/**
 * Row holder of a BaseRecyclerAdapter; its annotated views are bound by ButterKnife.
 */
public class BaseViewHolder extends BindViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
