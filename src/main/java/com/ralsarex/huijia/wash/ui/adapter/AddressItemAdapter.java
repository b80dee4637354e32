/*
 * Shows a list of PoiItem places as rows that each pair a place name with its detailed address.
 * getLayoutId names the smxc_address_item row layout, createViewHolder wraps each row view in the
 * local ViewHolder, and bindData copies getName and getAddress into the two text fields that the
 * generated binder fills.
 */
package com.ralsarex.huijia.wash.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.ralsarex.framework.widget.recyclerview.BaseRecyclerAdapter;
import com.ralsarex.framework.widget.recyclerview.BaseViewHolder;
import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.bean.PoiItem;

/**
 * 地址列表适配器
 */
public class AddressItemAdapter extends BaseRecyclerAdapter<PoiItem> {
    @Override
    protected void bindData(BaseViewHolder holder, PoiItem item) {
        // The cast holds because createViewHolder always returns this adapter's ViewHolder.
        ViewHolder vh = (ViewHolder) holder;
        vh.tv_address_name.setText(item.getName());
        vh.tv_address_detail.setText(item.getAddress());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.smxc_address_item;
    }

    @Override
    protected BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Holds the row's two text views; the fields are package-visible so the generated ViewBinder
     * in this package can assign them directly.
     */
    class ViewHolder extends BaseViewHolder {
        @Bind(R.id.tv_address_name)
        TextView tv_address_name;
        @Bind(R.id.tv_address_detail)
        TextView tv_address_detail;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
