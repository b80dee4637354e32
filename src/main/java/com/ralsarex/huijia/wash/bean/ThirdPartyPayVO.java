/*
 * Request for paying an order through an outside payment service: the caller sets order id, amount
 * in cents and product id, and only the order id can be read back.
 */
package com.ralsarex.huijia.wash.bean;

/**
 * 第三方支付请求
 */
public class ThirdPartyPayVO extends BaseBean {

    private String orderId;
    private int amount; // 分
    private String productId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
