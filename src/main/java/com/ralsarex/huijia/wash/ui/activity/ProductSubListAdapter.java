/*
 * Renders the sub products of one entry as text rows, reusing the item_menu_text layout; each row
 * shows the product name of the wrapped WcwProduct.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.ralsarex.framework.widget.recyclerview.BaseRecyclerAdapter;
import com.ralsarex.framework.widget.recyclerview.BaseViewHolder;
import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.bean.WcwProduct;
import com.ralsarex.huijia.wash.bean.WorkerValetProductVO;

class ProductSubListAdapter extends BaseRecyclerAdapter<WorkerValetProductVO> {
    @Override
    protected void bindData(BaseViewHolder baseHolder, WorkerValetProductVO productVO) {
        ViewHolder viewHolder = (ViewHolder) baseHolder;
        WcwProduct product = productVO.getProduct();
        // Without a product the row keeps whatever name a previously bound item left in it.
        if (null != product) {
            viewHolder.tv_name.setText(product.getProductName());
        }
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
     * Same holder shape as the one in ProductListAdapter, bound by its own ViewBinder.
     */
    class ViewHolder extends BaseViewHolder {
        @Bind(R.id.tv_name)
        TextView tv_name;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
