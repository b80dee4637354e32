/*
 * Getter-only order detail from a response; callers convert the amount and split the car info
 * themselves.
 */
package com.ralsarex.huijia.wash.bean;

/**
 * 订单详情
 */
public class OrderDetailVO extends BaseBean {

    private String orderId;
    /**
     * An int, so a missing status reads as 0, the same as a status actually sent as 0.
     */
    private int orderStatus;
    private String productName;
    private String appointTime;
    private String location; // 服务地址
    /**
     * 1999 here means 19.99 once divided by 100; a missing amount reads as 0.
     */
    private int payAmount; // 分
    private String companyName;
    private String companyCode;
    private String userPhone;
    /**
     * split(" ") on a value such as "A12345 Brand" puts the plate at index 0.
     */
    private String carInfo; // 车牌号 品牌 ..., 以空格分隔

    public String getOrderId() {
        return orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getProductName() {
        return productName;
    }

    public String getAppointTime() {
        return appointTime;
    }

    public String getLocation() {
        return location;
    }

    public int getPayAmount() {
        return payAmount;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getCarInfo() {
        return carInfo;
    }
}
