/*
 * Finishes an order: it takes the order request and city code from the intent, then lets the user
 * choose a product, an appointment time, a count and a delivery option before submitting. A chosen
 * product arrives as a ProductSelectedEvent, which also decides whether the count row is shown.
 * The appointment time starts from AppointmentTimeUtil, and OrderAppointTimeActivity can replace
 * it. After a successful submit it posts an OrderStatusChangedEvent, which the previous step
 * listens for, and then finishes.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralsarex.framework.util.Logger;
import com.ralsarex.framework.util.ToastUtils;
import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.api.ApiCallback;
import com.ralsarex.huijia.wash.api.ApiClient;
import com.ralsarex.huijia.wash.bean.CustomOrder;
import com.ralsarex.huijia.wash.bean.ValetCreatOrderRequestVO;
import com.ralsarex.huijia.wash.bean.WcwProduct;
import com.ralsarex.huijia.wash.event.OrderStatusChangedEvent;
import com.ralsarex.huijia.wash.event.ProductSelectedEvent;
import com.ralsarex.huijia.wash.ui.base.HuijiaActivity;
import com.ralsarex.huijia.wash.utils.AppointmentTimeUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DaikexiadanSelectServiceActivity extends HuijiaActivity {
    private static final int REQUEST_NONE = 0;
    /**
     * Request code for the time picker, checked in onActivityResult.
     */
    private static final int REQUEST_APPOINT_TIME = 1;

    private ValetCreatOrderRequestVO orderRequest;
    private String cityCode;
    private WcwProduct selectedProduct;
    /**
     * Number of units sent with the order; it starts at 1, and minus lowers it only while the
     * shown amount is above 1.
     */
    private int count = 1;
    private String defaultDeliveryType = "1";

    @Bind(R.id.tv_amount)
    TextView tv_amount;
    @Bind(R.id.tv_select_time)
    TextView tv_select_time;
    @Bind(R.id.tv_select_service)
    TextView tv_select_service;
    @Bind(R.id.ll_amount_wrapper)
    View ll_amount_wrapper;
    @Bind(R.id.line_amount)
    View line_amount;
    @Bind(R.id.rb_accept_auto)
    RadioButton rb_accept_auto;
    @Bind(R.id.rb_accept_self)
    RadioButton rb_accept_self;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daikexiadan_select_service);
        orderRequest = (ValetCreatOrderRequestVO) getIntent().getSerializableExtra("custom_order");
        cityCode = getIntent().getStringExtra("city_code");
        AppointmentTimeUtil timeUtil = new AppointmentTimeUtil();
        // showAppointTime also writes the time into orderRequest, so the order request must be
        // read first. An order submitted without opening the picker still carries this time.
        showAppointTime(timeUtil.getAppointmentTime());
    }

    @Subscribe
    public void onProductSelectedEvent(ProductSelectedEvent event) {
        // Only CODE_SELECT events change the selection.
        if (event.code == ProductSelectedEvent.CODE_SELECT) {
            selectedProduct = event.productVO;
            if (selectedProduct != null) {
                tv_select_service.setText(selectedProduct.getProductName());
                // Products that need a count show the amount row and others hide it; in both cases
                // count keeps its value and is still sent with the order.
                if(selectedProduct.isCountRequire()) {
                    ll_amount_wrapper.setVisibility(View.VISIBLE);
                    line_amount.setVisibility(View.VISIBLE);
                }
                else {
                    ll_amount_wrapper.setVisibility(View.GONE);
                    line_amount.setVisibility(View.GONE);
                }
            }
        }
    }

    @OnClick(R.id.tv_select_service)
    public void selectService() {
        Intent intent = new Intent(this, ProductListActivity.class);
        intent.putExtra("city_code", cityCode);
        openIntent(intent);
    }

    @OnClick(R.id.btn_next)
    public void onNextClick() {
        if (selectedProduct == null) {
            ToastUtils.show("请先选择服务类型");
            return;
        }
        // A checked rb_accept_auto sends delivery type 0; anything else sends 1.
        orderRequest.setOrderDeliveryType(rb_accept_auto.isChecked() ? "0" : "1");
        orderRequest.setProductId(selectedProduct.getProductId());
        orderRequest.setProductCatalog(selectedProduct.getCategoryCode());
        orderRequest.setCount(count);
        submitOrder();
    }

    @OnClick(R.id.tv_select_time)
    public void selectServiceTime() {
        // The time picker needs a product id, so a product must be chosen first.
        if(selectedProduct == null) {
            ToastUtils.show("请先选择服务类型");
        }
        else {
            Intent intent = new Intent(this, OrderAppointTimeActivity.class);
            intent.putExtra("productIds",selectedProduct.getProductId());
            startActivityForResult(intent, REQUEST_APPOINT_TIME);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || requestCode == REQUEST_NONE) return;
        switch (requestCode) {
            case REQUEST_APPOINT_TIME:
                String appointTime = data.getStringExtra("appoint_time");
                showAppointTime(appointTime);
                break;
        }
    }

    /**
     * The label drops the first five characters of the time and adds the 前 suffix, so the string
     * must have at least five characters or substring throws.
     */
    private void showAppointTime(String appointTime) {
        tv_select_time.setText(appointTime.substring(5) + "前");
        orderRequest.setAppointTime(appointTime);
    }

    @OnClick({R.id.btn_minus, R.id.btn_plus})
    public void onAmountChangeButtonClick(View v) {
        if (v.getId() == R.id.btn_minus) {
            // The limit is read from the displayed text rather than from count; they agree because
            // the text is rewritten from count after each click. For example, at 2 a minus click
            // gives 1, and another minus click leaves 1.
            if (Integer.valueOf(tv_amount.getText().toString()) > 1) {
                count--;
            }
        } else {
            count++;
        }
        tv_amount.setText(String.valueOf(count));
    }

    /**
     * On success it shows a toast and posts CODE_SUBMIT_CUSTOM_ORDER_SUCCESS so the earlier step
     * closes too, then finishes this screen.
     */
    private void submitOrder() {
        Logger.log(orderRequest.toString());
        ApiClient.getInstance().getWorkerApi().createValetOrder(orderRequest).enqueue(new ApiCallback<CustomOrder>(this) {
            @Override
            public void onSuccess(CustomOrder model) {
                Logger.log(model.toString());
                ToastUtils.show("代客下单成功");
                EventBus.getDefault().post(new OrderStatusChangedEvent(OrderStatusChangedEvent.CODE_SUBMIT_CUSTOM_ORDER_SUCCESS));
                DaikexiadanSelectServiceActivity.this.finish();
            }
        });
    }
}
