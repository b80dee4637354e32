/*
 * Renders the top-level product entries as rows of text: createViewHolder wraps each
 * item_menu_text row in a ViewHolder, and bindData fills in the unified name and adds a right
 * arrow when the entry carries sub products.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.ralsarex.framework.util.CollectionUtil;
import com.ralsarex.framework.util.ResourceUtil;
import com.ralsarex.framework.widget.recyclerview.BaseRecyclerAdapter;
import com.ralsarex.framework.widget.recyclerview.BaseViewHolder;
import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.bean.WorkerValetVO;

class ProductListAdapter extends BaseRecyclerAdapter<WorkerValetVO> {
    @Override
    protected void bindData(BaseViewHolder baseHolder, WorkerValetVO productVO) {
        ViewHolder viewHolder = (ViewHolder) baseHolder;
        // A null item leaves the recycled row as it was.
        if (null != productVO) {
            viewHolder.tv_name.setText(productVO.getUnifyName());
            // an arrow marks entries that open a sub list
            if (CollectionUtil.isEmpty(productVO.getValetProductVOs())){
                // Rows are recycled, so the drawables are cleared in case the row still shows the
                // arrow from another entry.
                viewHolder.tv_name.setCompoundDrawables(null, null, null, null);
            }else{
                Drawable drawable = ResourceUtil.getDrawable(R.drawable.icon_arrow_right);
                viewHolder.tv_name.setCompoundDrawables(null, null, drawable, null);
            }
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
     * Holds the one row view; its tv_name field is filled in by the matching ViewBinder.
     */
    class ViewHolder extends BaseViewHolder {
        @Bind(R.id.tv_name)
        TextView tv_name;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
