/*
 * Shows one order and the actions its status allows. onCreate reads the id and draws an empty
 * detail so that no action is offered before the first load. Every onResume fetches the detail and
 * passes it to showDetail, which keeps it and sets which buttons show. Starting or ending service
 * calls the server, posts a CodeEvent and reloads. The report and payment screens receive the kept
 * detail, while the pass-on screen gets only the id.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralsarex.framework.util.MoneyUtil;
import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.api.ApiCallback;
import com.ralsarex.huijia.wash.api.ApiClient;
import com.ralsarex.huijia.wash.bean.Empty;
import com.ralsarex.huijia.wash.bean.OrderDetailVO;
import com.ralsarex.huijia.wash.common.AppEventBus;
import com.ralsarex.huijia.wash.event.CodeEvent;
import com.ralsarex.huijia.wash.event.PassOnEvent;
import com.ralsarex.huijia.wash.ui.base.HuijiaActivity;
import com.ralsarex.huijia.wash.utils.OrderStatusUtil;

import org.greenrobot.eventbus.Subscribe;

/**
 * One order, opened from the order list with its id under "id". What can be done follows the
 * status: 20 (taken) pass on or start service, 30 (in service) inspection report or end service,
 * 40 (served, unpaid) take payment. The detail is reloaded whenever the screen shows again.
 */
public class OrderDetailActivity extends HuijiaActivity {
    @Bind(R.id.tv_order_id)
    TextView tv_order_id;
    @Bind(R.id.tv_service_status)
    TextView tv_service_status;
    @Bind(R.id.tv_product_name)
    TextView tv_product_name;
    @Bind(R.id.tv_book_time)
    TextView tv_book_time;
    @Bind(R.id.tv_car_num)
    TextView tv_car_num;
    @Bind(R.id.tv_wash_place)
    TextView tv_wash_place;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.btn_pass_on)
    Button btn_pass_on;
    @Bind(R.id.btn_start_service)
    Button btn_start_service;
    @Bind(R.id.btn_check_report)
    Button btn_check_report;
    @Bind(R.id.btn_end_service)
    Button btn_end_service;
    @Bind(R.id.btn_take_pay)
    Button btn_take_pay;

    /**
     * Taken from the "id" extra in onCreate, and used in every request and in the pass-on intent.
     */
    private String orderId;
    /**
     * The detail shown last. It is null until the first load succeeds, and openWithDetail passes
     * it on.
     */
    private OrderDetailVO orderDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views bind in BaseActivity.onContentChanged, which this call triggers, so it has to
        // run before showDetail touches any view.
        setContentView(R.layout.activity_order_detail);
        // Read before showDetail, which writes it into tv_order_id.
        orderId = getIntent().getStringExtra("id");
        // A null detail gives status 0, which matches no case, so all five buttons start hidden.
        showDetail(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate, so this is the first load as well. Returning from the
        // pass-on, report or payment screen shows the current status again.
        loadDetail();
    }

    private void loadDetail() {
        ApiClient.getInstance().getWorkerApi().getOrderDetail(orderId)
                .enqueue(new ApiCallback<OrderDetailVO>(getContext()) {
                    @Override
                    public void onSuccess(OrderDetailVO detail) {
                        showDetail(detail);
                    }
                });
    }

    /**
     * A null detail (not loaded yet) shows only the id and offers nothing.
     */
    private void showDetail(OrderDetailVO detail) {
        orderDetail = detail;
        // Status 0 stands in for a missing detail and hides every button.
        int status = detail == null ? 0 : detail.getOrderStatus();
        tv_order_id.setText(orderId);
        // With no detail, the text views keep the text they already had.
        if (detail != null) {
            tv_service_status.setText(OrderStatusUtil.getStatusText(status));
            tv_product_name.setText(detail.getProductName());
            tv_book_time.setText(detail.getAppointTime());
            tv_car_num.setText(detail.getCarInfo());
            tv_wash_place.setText(detail.getLocation());
            tv_price.setText(MoneyUtil.format(detail.getPayAmount()));
        }
        // For example, status 30 shows check report and end service and hides the other three. Any
        // status other than 20, 30 or 40 hides all five.
        btn_pass_on.setVisibility(status == 20 ? View.VISIBLE : View.GONE);
        btn_start_service.setVisibility(status == 20 ? View.VISIBLE : View.GONE);
        btn_check_report.setVisibility(status == 30 ? View.VISIBLE : View.GONE);
        btn_end_service.setVisibility(status == 30 ? View.VISIBLE : View.GONE);
        btn_take_pay.setVisibility(status == 40 ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.btn_pass_on)
    public void passOn() {
        Intent intent = new Intent(this, OrderPassOnActivity.class);
        intent.putExtra("id", orderId);
        openIntent(intent);
    }

    @OnClick(R.id.btn_start_service)
    public void startService() {
        ApiClient.getInstance().getWorkerApi().startOrder(orderId)
                .enqueue(new ApiCallback<Empty>(getContext()) {
                    @Override
                    public void onSuccess(Empty data) {
                        // The event goes out first, and the reload then shows the status the
                        // server now returns.
                        AppEventBus.getInstance().post(new CodeEvent(CodeEvent.SERVICE_START));
                        loadDetail();
                    }
                });
    }

    @OnClick(R.id.btn_check_report)
    public void openCheckReport() {
        // This button only shows at status 30, which needs a loaded detail, so orderDetail is not
        // null here.
        openWithDetail(CarCheckInfoActivity.class);
    }

    @OnClick(R.id.btn_end_service)
    public void endService() {
        ApiClient.getInstance().getWorkerApi().endOrder(orderId)
                .enqueue(new ApiCallback<Empty>(getContext()) {
                    @Override
                    public void onSuccess(Empty data) {
                        AppEventBus.getInstance().post(new CodeEvent(CodeEvent.SERVICE_END));
                        loadDetail();
                    }
                });
    }

    @OnClick(R.id.btn_take_pay)
    public void takePayment() {
        // This button only shows at status 40, so a loaded detail is passed on.
        openWithDetail(PayMenuActivity.class);
    }

    private void openWithDetail(Class<?> activity) {
        Intent intent = new Intent(this, activity);
        intent.putExtra("order_detail_vo", orderDetail);
        openIntent(intent);
    }

    /**
     * A passed-on order is no longer this worker's, so its screen closes.
     */
    @Subscribe
    public void onEvent(PassOnEvent event) {
        // The screen closes without reloading, because the order now belongs to another worker.
        finish();
    }
}
