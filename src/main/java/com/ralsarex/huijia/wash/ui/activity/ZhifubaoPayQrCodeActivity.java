/*
 * Shows a payment QR page through the inherited web view and polls the order's status every five
 * seconds until the order is settled. A Handler runs pollRunnable, which calls checkOrderStatus.
 * An answer of 40 schedules the next poll, 50 or 60 goes through handlePaySuccess, and 90 or any
 * other value shows a toast and closes the page. Polling stops in onPause and is scheduled again
 * in onResume, and a p5 push for the same order ends the page early as a success.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.ralsarex.framework.util.ToastUtils;
import com.ralsarex.huijia.wash.api.ApiCallback;
import com.ralsarex.huijia.wash.api.ApiClient;
import com.ralsarex.huijia.wash.event.OrderStatusChangedEvent;
import com.ralsarex.huijia.wash.event.PushEvent;
import com.ralsarex.huijia.wash.utils.JsonHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 支付宝重的二维码
 * <p>
 * 自动刷新或扫描支付后关闭页面
 */
public class ZhifubaoPayQrCodeActivity extends SynCookieWebActivity {
    private static final int POLL_INTERVAL_MS = 5 * 1000;

    private Handler handler;
    private String orderId;
    /**
     * Last status code received from the server; it stays 0 until the first reply.
     */
    private int payStatus = 0;

    private Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            checkOrderStatus();
        }
    };

    public ZhifubaoPayQrCodeActivity() {
        super();
        // Created in the constructor, so the Handler uses the looper of the thread that builds the
        // activity.
        handler = new Handler();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        orderId = getIntent().getStringExtra("order_id");
        // Without an order_id no poll is ever scheduled, and checkOrderStatus does nothing either.
        if (!TextUtils.isEmpty(orderId)) {
            handler.postDelayed(pollRunnable, POLL_INTERVAL_MS);
        }
    }

    /**
     * 检查订单是否已支付
     */
    private void checkOrderStatus() {
        if (!TextUtils.isEmpty(orderId)) {
            ApiClient.getInstance().getWorkerApi().getOrderStatus(orderId)
                    .enqueue(new ApiCallback<JsonObject>(this, false) {
                        @Override
                        public void onSuccess(JsonObject object) {
                            payStatus = JsonHelper.getInt(object, "result");
                            switch (payStatus) {
                                case 40:
                                    // 稍后再次查询
                                    handler.postDelayed(pollRunnable, POLL_INTERVAL_MS);
                                    break;
                                case 60:
                                case 50:
                                    // 关闭二维码页
                                    handlePaySuccess();
                                    break;
                                case 90:
                                    ToastUtils.showToast("该订单已经取消");
                                    finish();
                                    break;
                                default:
                                    ToastUtils.showToast("订单状态异常");
                                    finish();
                                    break;
                            }
                        }
                    });
        }
    }

    private void handlePaySuccess() {
        // Removes pending polls first so no further status request starts while the screen closes.
        handler.removeCallbacks(pollRunnable);
        EventBus.getDefault().post(new OrderStatusChangedEvent(OrderStatusChangedEvent.CODE_PAY_SUCCESS));
        ToastUtils.showToast("支付成功");
        finish();
    }

    @Subscribe
    public void onPushEvent(PushEvent event) {
        // p5:支付成功
        if ("p5".equals(event.type) && orderId.equals(event.orderId)) {
            handlePaySuccess();
        }
    }

    @Override
    protected void onPause() {
        // Drops the pending poll so no status request is made while the screen is hidden.
        handler.removeCallbacks(pollRunnable);
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (!TextUtils.isEmpty(orderId)) {
            handler.postDelayed(pollRunnable, POLL_INTERVAL_MS);
        }
        super.onResume();
    }
}
