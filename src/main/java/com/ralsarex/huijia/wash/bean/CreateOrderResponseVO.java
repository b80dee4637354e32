/*
 * Response holder carrying only the new order's id, which is null if the answer omits it.
 */
package com.ralsarex.huijia.wash.bean;

/**
 * 当面付下单应答
 */
public class CreateOrderResponseVO extends BaseBean {

    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
