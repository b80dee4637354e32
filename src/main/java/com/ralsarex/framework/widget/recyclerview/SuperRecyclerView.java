/*
 * Builds a fixed view tree in the constructor: a SwipeRefreshLayout holding the RecyclerView, with
 * a ProgressBar overlaid at the bottom. One AdapterDataObserver sends every data change to
 * onDataChanged, which clears both progress states and recomputes the empty views. Each scroll
 * callback runs checkLoadMore, and the loadingMore flag stops it from firing again until a load
 * ends. setAdapter must be used rather than reaching the inner RecyclerView, because it moves the
 * observer from the old adapter to the new one.
 */
package com.ralsarex.framework.widget.recyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView inside a pull-to-refresh layout, with load-more at the end of the list and a
 * progress bar at the bottom while more is loading.
 * <ul>
 * <li>refresh()/autoRefresh() show the spinner and call the OnRefreshListener.</li>
 * <li>Scrolling to the last item calls the LoadMoreListener once, until the load ends.</li>
 * <li>Any change of the adapter's data, or setting an adapter, ends both the refresh and the
 * load-more; so do setRefreshing(false)/finishRefresh()/hideProgress() and
 * setLoadingMore(false)/hideLoadMore().</li>
 * <li>Views declared inside it in a layout form its empty view: they show only while the
 * adapter has no items.</li>
 * </ul>
 */
public class SuperRecyclerView extends FrameLayout {

    private final RecyclerView recyclerView;
    private final SwipeRefreshLayout refreshLayout;
    private final ProgressBar loadMoreView;
    /**
     * Filled once in onFinishInflate with the children declared in the layout; views added later
     * from code are not included.
     */
    private final List<View> emptyViews = new ArrayList<>();

    /**
     * Kept so the observer can be unregistered when the adapter is replaced, and so item counts
     * can be read for the empty state and load-more.
     */
    private RecyclerView.Adapter adapter;
    private SwipeRefreshLayout.OnRefreshListener refreshListener;
    private LoadMoreListener loadMoreListener;
    /**
     * Set true when load-more fires, and checkLoadMore returns early while it is true; only
     * setLoadingMore(false), called directly or through onDataChanged, clears it.
     */
    private boolean loadingMore;

    /**
     * Every override funnels into onDataChanged, so appending the next page after a load-more both
     * hides the bottom bar and lets checkLoadMore fire again.
     */
    private final RecyclerView.AdapterDataObserver dataObserver =
            new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    onDataChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    onDataChanged();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    onDataChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    onDataChanged();
                }
            };

    public SuperRecyclerView(Context context) {
        // Passes null attrs so construction from code builds the same tree as inflation from XML.
        this(context, null);
    }

    public SuperRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        refreshLayout = new SwipeRefreshLayout(context);
        // The RecyclerView is the SwipeRefreshLayout's only child, which it uses as the target of
        // the pull gesture.
        refreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        loadMoreView = new ProgressBar(context);
        // Stays hidden until setLoadingMore(true).
        loadMoreView.setVisibility(GONE);
        // FrameLayout stacks its children, so the bar overlays the bottom centre of the list
        // instead of taking space from it.
        addView(loadMoreView, new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // Every onScrolled callback re-runs checkLoadMore; the guards there keep repeated calls
        // from firing the listener twice.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                checkLoadMore();
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // At this point the constructor's refresh layout and progress bar are present, followed by
        // the children declared in XML; every child except those two becomes an empty view.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != refreshLayout && child != loadMoreView) {
                emptyViews.add(child);
            }
        }
        // Declared children were added after the progress bar, so without this they would draw
        // over it.
        loadMoreView.bringToFront();
        // Sets their first visibility: with no adapter yet the list counts as empty, so they show.
        updateEmptyView();
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    /**
     * The order matters: unregister the old adapter, register the new one, hand it to the
     * RecyclerView, then treat it as a data change. If the old adapter stayed registered, its
     * changes would keep hiding progress and toggling the empty views. Passing null shows the
     * empty views.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        recyclerView.setAdapter(adapter);
        onDataChanged();
    }

    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        refreshListener = listener;
        // Also stored here, because refresh() must call the listener itself;
        // SwipeRefreshLayout.setRefreshing(true) does not notify it.
        refreshLayout.setOnRefreshListener(listener);
    }

    public void setOnLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /**
     * Shows the spinner and calls the OnRefreshListener, as a pull does.
     */
    public void refresh() {
        // The spinner is shown before the listener runs, so a listener that finishes
        // synchronously, for example by setting an adapter, hides it again.
        refreshLayout.setRefreshing(true);
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    public void autoRefresh() {
        refresh();
    }

    public void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }

    public void finishRefresh() {
        setRefreshing(false);
    }

    public void hideProgress() {
        setRefreshing(false);
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
        // The flag and the visibility change together, so checkLoadMore's guard always matches
        // what the user sees.
        loadMoreView.setVisibility(loadingMore ? VISIBLE : GONE);
    }

    public void hideLoadMore() {
        setLoadingMore(false);
    }

    private void onDataChanged() {
        // Any change ends both states; with paged loading, the arrival of the next page is what
        // hides the bottom bar.
        setRefreshing(false);
        setLoadingMore(false);
        updateEmptyView();
    }

    private void updateEmptyView() {
        // A null adapter counts as empty.
        boolean empty = adapter == null || adapter.getItemCount() == 0;
        for (View view : emptyViews) {
            view.setVisibility(empty ? VISIBLE : GONE);
        }
    }

    private void checkLoadMore() {
        int childCount = recyclerView.getChildCount();
        // Stops when there is no listener, a load is already running, a refresh is running (so
        // refresh and load-more never overlap), there is no adapter, or nothing is laid out.
        if (loadMoreListener == null || loadingMore || refreshLayout.isRefreshing()
                || adapter == null || childCount == 0) {
            return;
        }
        int total = adapter.getItemCount();
        // Uses the adapter position of the last attached child.
        int lastVisible = recyclerView.getChildAdapterPosition(
                recyclerView.getChildAt(childCount - 1));
        // Fires only on exactly the last position: with 20 items, last position 19 fires and 18
        // does not; the listener then gets (20, childCount, 19).
        if (lastVisible == total - 1) {
            // The flag is set before the listener runs, so scroll events during the call return
            // early, and a synchronous setLoadingMore(false) still takes effect.
            setLoadingMore(true);
            loadMoreListener.onLoadMore(total, childCount, lastVisible);
        }
    }
}
