/*
 * Lists WcwCompany entries as plain text rows that show only the company name. getLayoutId
 * supplies the item_menu_text row layout, createViewHolder wraps that row in the one-field
 * ViewHolder, and bindData writes getCompanyName into that field for each item.
 */
package com.ralsarex.huijia.wash.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.ralsarex.framework.widget.recyclerview.BaseRecyclerAdapter;
import com.ralsarex.framework.widget.recyclerview.BaseViewHolder;
import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.bean.WcwCompany;

public class CompanyListAdapter extends BaseRecyclerAdapter<WcwCompany> {
    @Override
    protected void bindData(BaseViewHolder holder, WcwCompany item) {
        // The cast holds because createViewHolder always returns this adapter's ViewHolder.
        ViewHolder vh = (ViewHolder) holder;
        vh.tv_name.setText(item.getCompanyName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_menu_text;
    }

    @Override
    protected BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Keeps tv_name package-visible because the generated binder writes it directly.
     */
    class ViewHolder extends BaseViewHolder {
        @Bind(R.id.tv_name)
        TextView tv_name;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
