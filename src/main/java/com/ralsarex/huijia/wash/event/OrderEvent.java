/*
 * Event holding an optional order id; the no-argument constructor leaves it null.
 */
package com.ralsarex.huijia.wash.event;

public class OrderEvent {

    public String orderId;

    public OrderEvent() {
    }

    public OrderEvent(String orderId) {
        this.orderId = orderId;
    }
}
