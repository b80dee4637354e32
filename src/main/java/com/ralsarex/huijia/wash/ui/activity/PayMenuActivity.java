/*
 * Lets the user choose how an order is paid. onCreate reads the order from the order_detail_vo
 * extra into orderDetail, and each click handler builds its next step from it. payByWeixin asks
 * the server for a pay URL and opens the QR code screen, payByZhifubao opens a web page built from
 * the base URL and the order id, and payByCompany forwards the whole order to the company pay
 * screen. Every handler relies on onCreate having filled orderDetail first.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.ralsarex.framework.util.ToastUtils;
import com.ralsarex.huijia.wash.BuildConfig;
import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.api.ApiCallback;
import com.ralsarex.huijia.wash.api.ApiClient;
import com.ralsarex.huijia.wash.bean.OrderDetailVO;
import com.ralsarex.huijia.wash.bean.ThirdPartyPayVO;
import com.ralsarex.huijia.wash.ui.base.HuijiaActivity;
import com.ralsarex.huijia.wash.utils.JsonHelper;

public class PayMenuActivity extends HuijiaActivity {
    /**
     * Set once in onCreate from the launching intent and read by all three pay handlers.
     */
    private OrderDetailVO orderDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_menu);
        orderDetail = (OrderDetailVO) getIntent().getSerializableExtra("order_detail_vo");
    }

    @OnClick(R.id.tv_weixin)
    public void payByWeixin() {
        // The request body carries only the order id and the pay amount.
        ThirdPartyPayVO thirdPayVO = new ThirdPartyPayVO();
        thirdPayVO.setOrderId(orderDetail.getOrderId());
        thirdPayVO.setAmount(orderDetail.getPayAmount());
        //生成二维码
        ApiClient.getInstance().getWorkerApi()
                .payByWechat(thirdPayVO)
                .enqueue(new ApiCallback<JsonObject>(getContext()) {
                    @Override
                    public void onSuccess(JsonObject result) {
                        // The reply can arrive after the user has left this screen, so the QR
                        // screen is started only while the activity is still alive.
                        if (ToastUtils.isActivityAlive(PayMenuActivity.this)) {
                            String text = JsonHelper.getString(result, "weixinNativePayUrl");
                            Intent intent = new Intent(PayMenuActivity.this, PayFaceToFaceQrcodeActivity.class);
                            // text is the weixinNativePayUrl field of the reply. The QR screen
                            // gets it together with the amount and the order id, whose status it
                            // polls, under these extra keys.
                            intent.putExtra("text", text);
                            intent.putExtra("amount", orderDetail.getPayAmount());
                            intent.putExtra("order_id", orderDetail.getOrderId());
                            startActivity(intent);
                        }
                    }
                });
    }

    @OnClick(R.id.tv_zhifubao)
    public void payByZhifubao() {
        // For order id 42 the URL is fworkerBaseUrl followed by v/alipay?orderId=42.
        String url = BuildConfig.fworkerBaseUrl + "v/alipay?orderId=" + orderDetail.getOrderId();
        Intent intent = new Intent(getContext(), SynCookieWebActivity.class);
        intent.putExtra("url", url);
        getContext().startActivity(intent);
    }

    @OnClick(R.id.tv_company)
    public void payByCompany() {
        Intent intent = new Intent(this, CompanyPayActivity.class);
        // The order goes on unchanged under the same key this screen reads it from.
        intent.putExtra("order_detail_vo", orderDetail);
        openIntent(intent);
    }

}
