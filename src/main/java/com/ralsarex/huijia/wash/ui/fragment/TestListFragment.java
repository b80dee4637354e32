/*
 * Shows a fixed list of 40 strings with automatic loading and load-more turned off.
 */
package com.ralsarex.huijia.wash.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.ralsarex.framework.widget.recyclerview.BaseRecyclerAdapter;
import com.ralsarex.framework.widget.recyclerview.BaseViewHolder;
import com.ralsarex.huijia.wash.R;

import java.util.ArrayList;

public class TestListFragment extends ListFragment {
    /**
     * Created at field initialization, so createAdapter never returns null.
     */
    private TestAdapter adapter = new TestAdapter();

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turning these off keeps the list limited to the local data set here.
        this.setAutoLoad(false);
        this.setLoadMoreEnabled(false);
        ArrayList<String> list = new ArrayList<String>();
        // For example, item 7 reads "hello ----------7" and bindData shows it as "ssssdd=hello
        // ----------7".
        for (int i = 0; i < 40; i++) {
            list.add("hello ----------" + i);
        }
        this.adapter.setData(list);
    }

    class TestAdapter extends BaseRecyclerAdapter<String> {
        @Override
        protected void bindData(BaseViewHolder holder, String data) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tv_name.setText("ssssdd=" + data);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.test;
        }

        @Override
        protected BaseViewHolder createViewHolder(View itemView) {
            return new ViewHolder(itemView);
        }

        /**
         * tv_name is filled by id from the row view and cleared on unbind.
         */
        class ViewHolder extends BaseViewHolder {
            @Bind(R.id.tv_name)
            TextView tv_name;

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
