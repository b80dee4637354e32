/*
 * Backs the pop-up that offers a pushed order to a worker: loadOrder checks the order's status on
 * the server and, only while it is still open, fetches its details, while grabOrder asks the
 * server to assign the order to this worker. Each answer arrives in an ApiCallback and goes to the
 * attached view. Every callback first checks that a view is still attached, since the pop-up can
 * be closed before the answer comes back.
 */
package com.ralsarex.huijia.wash.ui.presenter;

import com.google.gson.JsonObject;
import com.ralsarex.huijia.wash.api.ApiCallback;
import com.ralsarex.huijia.wash.bean.Empty;
import com.ralsarex.huijia.wash.bean.OrderListVO;
import com.ralsarex.huijia.wash.bean.OrderMessageVO;
import com.ralsarex.huijia.wash.ui.base.BasePresenter;
import com.ralsarex.huijia.wash.ui.base.ContextView;
import com.ralsarex.huijia.wash.utils.JsonHelper;

import java.util.ArrayList;

/**
 * The pushed-order pop-up: loads one order and grabs it.
 */
public class OrderPushPresenter extends BasePresenter<OrderPushPresenter.OrderPushView> {

    /**
     * An order still open (status 10) is shown; a cancelled one (90 and above) has expired, any
     * other has been taken by another worker.
     */
    public void loadOrder(final String orderId) {
        workerApi.getOrderStatus(orderId).enqueue(new ApiCallback<JsonObject>(getViewContext(), false) {
            @Override
            public void onSuccess(JsonObject data) {
                int status = JsonHelper.getInt(data, "result");
                if (view == null) return;
                // Worked case: a result of 95 goes to onOrderExpired, 20 goes to onOrderTaken, and
                // only 10 leads on to the details request.
                if (status >= 90) {
                    view.onOrderExpired();
                } else if (status != 10) {
                    view.onOrderTaken();
                } else {
                    // The details are requested only after the status answer, so an order that has
                    // already expired or been taken never has its details fetched.
                    workerApi.getOrderMessage(orderId).enqueue(new ApiCallback<OrderMessageVO>(getViewContext(), false) {
                        @Override
                        public void onSuccess(OrderMessageVO data) {
                            if (view != null) view.showOrderDetail(data);
                        }
                    });
                }
            }
        });
    }

    public void grabOrder(String orderId) {
        // Unlike loadOrder, a failure is handed to the view with the server's message, so the
        // pop-up can tell the worker why the grab was refused.
        workerApi.signContract(orderId).enqueue(new ApiCallback<Empty>(getViewContext()) {
            @Override
            public void onSuccess(Empty data) {
                if (view != null) view.onGrabSuccess();
            }

            @Override
            public void onFailure(String code, String message) {
                if (view != null) view.onGrabFailed(message);
            }
        });
    }

    public interface OrderPushView extends ContextView {
        void showOrderList(ArrayList<OrderListVO> orderList);

        void showOrderDetail(OrderMessageVO orderMessageVO);

        void onOrderExpired();

        void onOrderTaken();

        void onGrabSuccess();

        void onGrabFailed(String errMsg);

        void onRequestStart();

        void setOrderButtonEnabled(boolean enabled);

        void onLoadFinish();

        void onNetworkError();
    }
}
