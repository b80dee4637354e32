/*
 * Loads the orders of one tab page by page and keeps the pages loaded so far in one list. refresh
 * starts again at page 0. loadMore asks for the next page only while one is left, and otherwise
 * just ends the view's loading state. The status and type filters are read from the view on each
 * request. Success and failure both end loading.
 */
package com.ralsarex.huijia.wash.ui.presenter;

import com.ralsarex.huijia.wash.api.ApiCallback;
import com.ralsarex.huijia.wash.bean.OrderListPageVO;
import com.ralsarex.huijia.wash.bean.OrderListVO;
import com.ralsarex.huijia.wash.ui.base.BasePresenter;
import com.ralsarex.huijia.wash.ui.base.ContextView;

import java.util.ArrayList;

/**
 * The worker's orders of one tab: the view's order type is the order source (0 self-accepted,
 * 1 valet) and its order status the tab (1 accepted, 2 in service, 3 done or to be paid, 4 all).
 * Pages are zero-based; the view gets the whole list each time.
 */
public class MyOrderListPresenter extends BasePresenter<MyOrderListPresenter.OrderListView> {

    private final int pageSize = 20;
    private int currentPage;
    /**
     * This is 0 before the first load, so loadMore then finds 0 < -1 false and only ends loading.
     */
    private int totalPages;
    private final ArrayList<OrderListVO> orders = new ArrayList<>();

    public void refresh() {
        loadPage(0);
    }

    public void loadMore() {
        // For example, with totalPages 3 and currentPage 1, page 2 loads. At currentPage 2 the
        // test 2 < 2 fails, so loading just ends.
        if (currentPage < totalPages - 1) {
            loadPage(currentPage + 1);
        } else if (view != null) {
            view.finishLoading();
        }
    }

    private void loadPage(final int page) {
        // Without a view there are no filters, so nothing is requested and finishLoading is not
        // called.
        if (view == null) return;
        workerApi.listOrders(String.valueOf(view.getOrderStatus()), String.valueOf(view.getOrderType()), page, pageSize)
                .enqueue(new ApiCallback<OrderListPageVO>(getViewContext(), false) {
                    @Override
                    public void onSuccess(OrderListPageVO data) {
                        if (page == 0) orders.clear();
                        orders.addAll(data.getContent());
                        // This moves forward only on success, so a failed loadMore asks for the
                        // same page again.
                        currentPage = page;
                        totalPages = data.getTotalPages();
                        if (view != null) {
                            view.showOrders(orders);
                            view.finishLoading();
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        super.onFailure(code, message);
                        // Loading ends on failure too, after the base failure handling has run.
                        if (view != null) view.finishLoading();
                    }
                });
    }

    public interface OrderListView extends ContextView {
        void showOrders(ArrayList<OrderListVO> orderList);

        int getOrderType();

        int getOrderStatus();

        void refreshList();

        void finishLoading();
    }
}
