/*
 * Request for creating an order on a customer's behalf: the caller sets customer, car, address,
 * product and catalog, delivery type, appointment time and count, and only the customer id can be
 * read back.
 */
package com.ralsarex.huijia.wash.bean;

/**
 * 代客下单请求
 */
public class ValetCreatOrderRequestVO extends BaseBean {

    private String userId;
    private String autoId;
    private String addressId;
    private String productId;
    private String productCatalog;
    /**
     * Kept as the strings "0" or "1", not as an int.
     */
    private String orderDeliveryType; // 0 自动接单, 1 否
    /**
     * Text in the pattern given, minutes included and no seconds.
     */
    private String appointTime; // yyyy-MM-dd HH:mm
    private int count;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAutoId(String autoId) {
        this.autoId = autoId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductCatalog(String productCatalog) {
        this.productCatalog = productCatalog;
    }

    public void setOrderDeliveryType(String orderDeliveryType) {
        this.orderDeliveryType = orderDeliveryType;
    }

    public void setAppointTime(String appointTime) {
        this.appointTime = appointTime;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
