package com.ralsarex.framework.widget.recyclerview;

/**
 * Told by SuperRecyclerView when its list is scrolled to the last item.
 */
public interface LoadMoreListener {

    /**
     * Called once per load: SuperRecyclerView shows its load-more progress until the adapter's
     * data changes or setLoadingMore(false)/hideLoadMore() is called.
     */
    void onLoadMore(int totalItemCount, int visibleItemCount, int lastVisiblePosition);
}
