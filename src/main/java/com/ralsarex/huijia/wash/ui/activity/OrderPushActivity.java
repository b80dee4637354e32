/*
 * Shows an incoming order offer on a transparent window with a countdown and lets the user grab
 * it. onCreate attaches OrderPushPresenter, asks it to load the order named by the "id" extra, and
 * starts a countdown created with 15. The presenter fills in the details through showOrderDetail
 * and reports grab results through the view callbacks. The screen closes when the countdown ends,
 * the close button is tapped, the order expires, the details are missing, or a grab succeeds or
 * fails.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralsarex.framework.util.MoneyUtil;
import com.ralsarex.framework.util.ToastUtils;
import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.bean.OrderListVO;
import com.ralsarex.huijia.wash.bean.OrderMessageVO;
import com.ralsarex.huijia.wash.ui.base.HuijiaActivity;
import com.ralsarex.huijia.wash.ui.presenter.OrderPushPresenter;
import com.ralsarex.huijia.wash.utils.CountdownAnimator;
import com.ralsarex.huijia.wash.utils.TextHelper;

import java.util.ArrayList;

public class OrderPushActivity extends HuijiaActivity implements OrderPushPresenter.OrderPushView {

    @Bind(R.id.tv_counter)
    TextView tv_counter;

    private String orderId;
    OrderPushPresenter presenter;

    CountdownAnimator countdown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_push);
        getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);

        orderId = getIntent().getStringExtra("id");

        presenter = new OrderPushPresenter();
        presenter.attachView(this);
        presenter.loadOrder(orderId);

        // Each tick writes the current counter value into tv_counter. Reaching the end closes the
        // offer whether or not it was grabbed.
        countdown = new CountdownAnimator(15) {
            @Override
            protected void onTick(int counter) {
                tv_counter.setText(String.valueOf(counter));
            }

            @Override
            protected void onFinished() {
                // 弹框倒计时完成 关页面
                finish();
            }
        };

        countdown.start();
    }

    @OnClick(R.id.btn_close)
    protected void onClose() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        countdown.cancel();
    }

    @Override
    public void showOrderList(ArrayList<OrderListVO> orderList) {

    }

    @Override
    public void showOrderDetail(OrderMessageVO orderMessageVO) {
        // A null result, or one without a product name, closes the screen instead of showing
        // blanks. Otherwise distance and sale amount go through MoneyUtil.format into string
        // resources, and the other fields are shown as returned.
        if (orderMessageVO == null || TextUtils.isEmpty(orderMessageVO.getProductName())) {
            finish();
            return;
        }

        ((TextView) findViewById(R.id.tv_distance)).setText(getString(R.string.order_push_distance,
            MoneyUtil.format(orderMessageVO.getDistance())));
        ((TextView) findViewById(R.id.tv_saleAmount)).setText(getString(R.string.order_push_price,
            MoneyUtil.format(orderMessageVO.getSaleAmount())));
        ((TextView) findViewById(R.id.tv_appointTime)).setText(orderMessageVO.getAppointTime());
        ((TextView) findViewById(R.id.tv_location)).setText(orderMessageVO.getLocation());
        ((TextView) findViewById(R.id.tv_productName)).setText(orderMessageVO.getProductName());
        ((TextView) findViewById(R.id.tv_carInfo)).setText(orderMessageVO.getCarInfo());
    }

    @Override
    public void onOrderExpired() {
        finish();
    }

    @Override
    public void onOrderTaken() {
    }

    @Override
    public void onGrabSuccess() {
        ToastUtils.show("抢单成功");
        finish();
    }

    @Override
    public void onGrabFailed(String errMsg) {
        // Shows the given message when it is non-empty and a fixed failure text otherwise; the
        // screen closes either way.
        ToastUtils.show(TextHelper.firstNonEmpty(errMsg, "抢单失败"));
        finish();
    }

    @Override
    public void onRequestStart() {
    }

    @Override
    public void setOrderButtonEnabled(boolean enabled) {

    }

    @Override
    public void onLoadFinish() {

    }

    @Override
    public void onNetworkError() {
    }

    @OnClick(R.id.btn_order)
    protected void order() {
        // Only the order id is sent. The countdown keeps running meanwhile, so it can still close
        // the screen before a result arrives.
        presenter.grabOrder(orderId);
    }
}
