/*
 * Base for list fragments whose layout also holds an order button. onViewCreated sets up the bound
 * SuperRecyclerView the same way ListFragment does, then finds btn_order inside it and sends its
 * clicks to the subclass's onOrderButtonClick. A pull to refresh is routed to refresh(), the same
 * method HuijiaTabFragment calls when a tab is shown again. autoLoad and loadMoreEnabled are read
 * only in onViewCreated and must be set before it; finishLoading, stopRefreshing and
 * stopLoadingMore let subclasses clear the spinner and the load-more footer.
 */
package com.ralsarex.huijia.wash.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;

import com.ralsarex.framework.widget.recyclerview.DividerItemDecoration;
import com.ralsarex.framework.widget.recyclerview.LoadMoreListener;
import com.ralsarex.framework.widget.recyclerview.SuperRecyclerView;
import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.ui.base.HuijiaFragment;

/**
 * Fragment base class: 内含带下拉刷新功能的RecyclerView
 */
public abstract class ListWithOrderBtnFragment extends HuijiaFragment implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListener {

    @Bind(R.id.super_recycler_view)
    SuperRecyclerView super_recycler_view;

    private boolean autoLoad = true;
    private boolean loadMoreEnabled = true;
    /**
     * Used only to attach the click listener in onViewCreated; it is looked up in the recycler
     * view's hierarchy rather than bound.
     */
    private Button orderButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_with_order_btn_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        super_recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        super_recycler_view.addItemDecoration(createItemDecoration());
        super_recycler_view.setAdapter(createAdapter());
        super_recycler_view.setOnRefreshListener(this);

        if (loadMoreEnabled) {
            super_recycler_view.setOnLoadMoreListener(this);
        }
        if (autoLoad) {
            triggerRefresh();
        }

        // The lookup runs after the adapter and autoload setup, and the cast expects the btn_order
        // view to be a Button.
        orderButton = (Button) super_recycler_view.findViewById(R.id.btn_order);
        orderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onOrderButtonClick();
            }
        });
    }

    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new DividerItemDecoration(getContext());
    }

    protected abstract RecyclerView.Adapter createAdapter();

    protected abstract void onOrderButtonClick();

    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }


    protected void triggerRefresh() {
        super_recycler_view.refresh();
    }

    /**
     * 是否能够加载数据
     */
    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    @Override
    public void onLoadMore(int totalItemCount, int visibleItemCount, int lastVisiblePosition) {
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    /**
     * 停止下拉刷新并隐藏加载更多
     */
    public void finishLoading() {
        // Stops the spinner first and then the footer; either method can also be called alone when
        // only one kind of load was running.
        stopRefreshing();
        stopLoadingMore();
    }

    public void stopRefreshing() {
        super_recycler_view.setRefreshing(false);
    }

    public void stopLoadingMore() {
        super_recycler_view.hideLoadMore();
    }
}
