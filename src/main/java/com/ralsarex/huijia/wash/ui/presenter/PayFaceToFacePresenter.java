/*
 * Drives face-to-face payment in two calls: queryService looks up the service for the worker's
 * current city and hands it to the view with the chosen car type, then createOrder creates the
 * walk-in order and, for the third-party ways, asks the server to start the payment. The pay type
 * passed to createOrder picks the path: union pay stops once the order exists, WeChat ends with a
 * QR code URL, and any other type ends with an Alipay web-pay answer. Results reach the view only
 * while it is attached.
 */
package com.ralsarex.huijia.wash.ui.presenter;

import com.ralsarex.huijia.wash.HuijiaApplication;
import com.ralsarex.huijia.wash.api.ApiCallback;
import com.ralsarex.huijia.wash.bean.AlipayWebPayResponseVO;
import com.ralsarex.huijia.wash.bean.CreateOrderRequestVO;
import com.ralsarex.huijia.wash.bean.CreateOrderResponseVO;
import com.ralsarex.huijia.wash.bean.Location;
import com.ralsarex.huijia.wash.bean.PaymentResponseVO;
import com.ralsarex.huijia.wash.bean.ServiceVO;
import com.ralsarex.huijia.wash.bean.ThirdPartyPayVO;
import com.ralsarex.huijia.wash.ui.activity.PayFaceToFaceActivity;
import com.ralsarex.huijia.wash.ui.base.BasePresenter;
import com.ralsarex.huijia.wash.ui.base.ContextView;

import java.util.ArrayList;

/**
 * Face-to-face payment: the service of the worker's city for a car type, then a walk-in order paid
 * by union pay (QR of the order) or by a third party (WeChat QR, Alipay web pay).
 */
public class PayFaceToFacePresenter extends BasePresenter<PayFaceToFacePresenter.PresenterCallback> {

    public void queryService(String catalogComb, final int carType) {
        Location location = HuijiaApplication.getInstance().getLocation();
        // With no location fix yet, the city code is passed as null rather than the request
        // failing here.
        workerApi.getServicesByCity(catalogComb, location == null ? null : location.getCityCode())
                .enqueue(new ApiCallback<ServiceVO>(getViewContext()) {
                    @Override
                    public void onSuccess(ServiceVO data) {
                        if (view == null) return;
                        // A successful answer that carries no service is reported as not found;
                        // carType is never sent to the server and is only carried through to the
                        // view.
                        if (data == null) {
                            view.onServiceNotFound();
                        } else {
                            view.onServiceChosen(data, carType);
                        }
                    }
                });
    }

    public void createOrder(CreateOrderRequestVO orderRequest, final ThirdPartyPayVO thirdPartyPay,
                            final int payType) {
        workerApi.createOrder(orderRequest).enqueue(new ApiCallback<CreateOrderResponseVO>(getViewContext()) {
            @Override
            public void onSuccess(CreateOrderResponseVO order) {
                // Union pay stops here and the view gets the created order itself; thirdPartyPay
                // is not read or changed on this path.
                if (payType == PayFaceToFaceActivity.UNION_PAY) {
                    if (view != null) view.onOrderCreated(order);
                    return;
                }
                // The payment request needs the id the server has just assigned, so it is written
                // into the caller's thirdPartyPay object before sending; the third-party call
                // therefore always follows order creation.
                thirdPartyPay.setOrderId(order.getOrderId());
                workerApi.payByThirdParty(thirdPartyPay).enqueue(new ApiCallback<PaymentResponseVO>(getViewContext()) {
                    @Override
                    public void onSuccess(PaymentResponseVO pay) {
                        if (view == null) return;
                        // Any payType other than WECHAT_PAY that reaches this point is treated as
                        // Alipay, and the web-pay part of the answer is read.
                        if (payType == PayFaceToFaceActivity.WECHAT_PAY) {
                            view.onQrcodeReady(pay.getNativePayResponseVO().getCodeUrl());
                        } else {
                            view.onAlipayWebPay(pay.getAlipayWebPayResponseVO());
                        }
                    }
                });
            }
        });
    }

    public interface PresenterCallback extends ContextView {
        void onServicesLoaded(ArrayList<ServiceVO> orderServices);

        void onServiceNotFound();

        void onQrcodeReady(String qrcode);

        void onAlipayWebPay(AlipayWebPayResponseVO vo);

        void onServiceChosen(ServiceVO vo, int carType);

        void onOrderCreated(CreateOrderResponseVO vo);
    }
}
