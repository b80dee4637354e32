/*
 * Drives a worker's list of open orders: paged loading, accepting an order, reading a payment flag
 * and reporting the current location. Paging state and the typed view come from PagedPresenter,
 * whose first-page and next-page calls land in this loadPage. reportLocation ends by reloading
 * page 0, so the list is refreshed after the server receives the new position.
 */
package com.ralsarex.huijia.wash.ui.presenter;

import com.google.gson.JsonObject;
import com.ralsarex.huijia.wash.HuijiaApplication;
import com.ralsarex.huijia.wash.api.ApiCallback;
import com.ralsarex.huijia.wash.bean.Empty;
import com.ralsarex.huijia.wash.bean.Location;
import com.ralsarex.huijia.wash.bean.OrderListPageVO;
import com.ralsarex.huijia.wash.bean.OrderListVO;
import com.ralsarex.huijia.wash.utils.JsonHelper;

import java.util.ArrayList;

/**
 * Pages come in sizes of 20 from the base class. Callbacks go through typedView to reach the
 * OrderListView methods.
 */
public class OrderListPresenter extends PagedPresenter<OrderListPresenter.OrderListView> {

    /**
     * Holds every order loaded since the last page 0. The same list instance is handed to
     * showOrders each time.
     */
    private final ArrayList<OrderListVO> orders = new ArrayList<>();

    @Override
    public void loadPage(final int page) {
        workerApi.listUncontractedOrders(page, pageSize)
                .enqueue(new ApiCallback<OrderListPageVO>(getViewContext(), false) {
                    @Override
                    public void onSuccess(OrderListPageVO data) {
                        // Page 0 starts over and later pages append, so the view gets the whole list.
                        if (page == 0) orders.clear();
                        orders.addAll(data.getContent());
                        // The counters are updated before the view is told, so a loadNextPage
                        // triggered from inside showOrders already sees the new page.
                        currentPage = page;
                        totalPages = data.getTotalPages();
                        if (typedView != null) {
                            typedView.showOrders(orders);
                            typedView.onLoadStart();
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        // The base failure handling runs first. The page counters are left
                        // unchanged, so the same page can be requested again.
                        super.onFailure(code, message);
                        if (typedView != null) {
                            typedView.onLoadEnd();
                            typedView.onLoadError();
                        }
                    }
                });
    }

    /**
     * Sends the order id to signContract; a successful response reaches the view through
     * onAccepted.
     */
    public void acceptOrder(String orderId) {
        workerApi.signContract(orderId)
                .enqueue(new ApiCallback<Empty>(getViewContext()) {
                    @Override
                    public void onSuccess(Empty data) {
                        if (typedView != null) {
                            typedView.onAccepted();
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        super.onFailure(code, message);
                        // A failure that still reports code "200" is not shown as a failed accept.
                        if (!"200".equals(code)) {
                            if (typedView != null) typedView.onAcceptFailed();
                        }
                    }
                });
    }

    /**
     * Reads only the "flag" member of the getUnreadCount response and shows it as the payment
     * flag. A null body leaves the view unchanged.
     */
    public void loadData() {
        workerApi.getUnreadCount()
                .enqueue(new ApiCallback<JsonObject>(getViewContext(), false) {
                    @Override
                    public void onSuccess(JsonObject data) {
                        if (data != null) {
                            boolean flag = JsonHelper.getBoolean(data, "flag");
                            if (typedView != null) {
                                typedView.showPaymentFlag(flag);
                            }
                        }
                    }
                });
    }

    /**
     * Reports the application's current location as the worker's position (originType "1", as
     * LocationService does), then reloads the first page so distances use it.
     */
    public void reportLocation() {
        Location location = HuijiaApplication.getInstance().getLocation();
        // The province, city and district codes and the address are sent as they are, and
        // longitude and latitude are sent as their decimal string forms.
        workerApi.addServiceArea(location.getProvinceCode(), location.getCityCode(), location.getDistrictCode(),
                location.getAddress(), "" + location.getLongitude(), "" + location.getLatitude(), "1")
                .enqueue(new ApiCallback<Empty>(getViewContext(), false) {
                    @Override
                    public void onSuccess(Empty data) {
                        // Reloading from page 0 clears the collected orders, so the list is
                        // rebuilt rather than appended to.
                        loadFirstPage();
                    }
                });
    }

    public interface OrderListView extends PagedView {
        void showOrders(ArrayList<OrderListVO> data);

        void showMessage(String msg);

        void showPaymentFlag(boolean flag);

        void onAcceptFailed();

        void onAccepted();
    }
}
