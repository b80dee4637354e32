/*
 * First step of placing an order for a customer: the user types the customer's phone number,
 * nextStep validates it, and requestCustomInfo checks it with the server. On a non-null reply, the
 * customer's user id is copied into orderRequest, and the reply and the request are both passed to
 * the second-step screen. An order event reporting that the order was submitted closes this
 * screen.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralsarex.framework.util.ToastUtils;
import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.api.ApiCallback;
import com.ralsarex.huijia.wash.api.ApiClient;
import com.ralsarex.huijia.wash.bean.PhoneCheckVO;
import com.ralsarex.huijia.wash.bean.ValetCreatOrderRequestVO;
import com.ralsarex.huijia.wash.event.OrderStatusChangedEvent;
import com.ralsarex.huijia.wash.ui.base.HuijiaActivity;

import org.greenrobot.eventbus.Subscribe;

/**
 * 输入客户电话
 */
public class DaikeXiadanOneActivity extends HuijiaActivity {

    @Bind(R.id.et_phone)
    EditText et_phone;

    /**
     * The request starts here and is handed on to the next step; only the user id is set at this
     * step.
     */
    private ValetCreatOrderRequestVO orderRequest = new ValetCreatOrderRequestVO();

    private String phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daikexiadan_one);
    }

    @Subscribe
    public void onOrderStatusChangedEvent(OrderStatusChangedEvent event) {
        // This closes this step once a later step reports that the order was submitted.
        if (event.code == OrderStatusChangedEvent.CODE_SUBMIT_CUSTOM_ORDER_SUCCESS) {
            finish();
        }
    }

    @OnClick(R.id.btn_next)
    public void nextStep() {
        phoneNumber = et_phone.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.showToast("请输入客户手机号码");
        } else if (phoneNumber.length() < 11) {
            ToastUtils.showToast("请输入正确的手机号码");
        } else {
            requestCustomInfo();
        }
    }


    private void requestCustomInfo() {
        ApiClient.getInstance().getUserApi().checkPhone(phoneNumber).enqueue(new ApiCallback<PhoneCheckVO>(this) {
            @Override
            public void onSuccess(PhoneCheckVO phoneCheckVO) {
                // A null reply does nothing, and no next screen is opened.
                if (phoneCheckVO != null) {

                    orderRequest.setUserId(phoneCheckVO.getUserId());

                    Intent intent = new Intent(DaikeXiadanOneActivity.this, DaikeXiadanTwoActivity.class);
                    intent.putExtra("custom_info", phoneCheckVO);
                    intent.putExtra("custom_order", orderRequest);
                    DaikeXiadanOneActivity.this.openIntent(intent);
                }
            }
        });
    }

}
