/*
 * Base for fragments that show one pull-to-refresh list. onViewCreated configures the bound
 * SuperRecyclerView with a linear layout, the decoration and adapter from the subclass hooks, and
 * this fragment as the refresh and load-more listener. The autoLoad and loadMoreEnabled flags are
 * read only there, so their setters must run earlier, as HomeFragment does in onCreate. onRefresh
 * and onLoadMore do nothing here; subclasses fill them in and call onLoadError or onLoadEnd to
 * clear the spinner or the load-more footer.
 */
package com.ralsarex.huijia.wash.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.ralsarex.framework.widget.recyclerview.DividerItemDecoration;
import com.ralsarex.framework.widget.recyclerview.LoadMoreListener;
import com.ralsarex.framework.widget.recyclerview.SuperRecyclerView;
import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.ui.base.HuijiaFragment;

/**
 * Fragment base class: 内含带下拉刷新功能的RecyclerView
 */

public abstract class ListFragment extends HuijiaFragment implements
        SwipeRefreshLayout.OnRefreshListener, LoadMoreListener {

    private boolean autoLoad = true;
    private boolean loadMoreEnabled = true;


    @Bind(R.id.super_recycler_view)
    SuperRecyclerView super_recycler_view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        super_recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        super_recycler_view.addItemDecoration(createItemDecoration());
        super_recycler_view.setAdapter(createAdapter());
        super_recycler_view.setOnRefreshListener(this);

        // With load-more off, no listener is set, so scrolling to the end never calls onLoadMore.
        if (loadMoreEnabled)
            super_recycler_view.setOnLoadMoreListener(this);

        // Asks the list to start refreshing as soon as it is set up, without waiting for a pull
        // gesture.
        if (autoLoad) triggerRefresh();
    }

    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new DividerItemDecoration(getContext());
    }

    protected abstract RecyclerView.Adapter createAdapter();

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
    }

    /**
     * 停止下拉刷新并隐藏加载更多
     */
    public void onLoadStart() {
        // Clears both indicators, the refresh spinner through onLoadError and the load-more footer
        // through onLoadEnd, so overriding either method also changes this one.
        onLoadError();
        onLoadEnd();
    }

    public void onLoadError() {
        super_recycler_view.setRefreshing(false);
    }

    public void onLoadEnd() {
        super_recycler_view.hideLoadMore();
    }
}
