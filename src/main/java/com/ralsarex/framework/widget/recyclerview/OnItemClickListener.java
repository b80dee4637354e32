package com.ralsarex.framework.widget.recyclerview;

public interface OnItemClickListener {

    /**
     * position is the tapped row's index in the adapter's data.
     */
    void onItemClick(int position);
}
