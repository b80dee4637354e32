/*
 * Read-only summary of an order carried by a push message: product, appointment time, address,
 * car, distance and price.
 */
package com.ralsarex.huijia.wash.bean;

/**
 * 推送订单的详情
 */
public class OrderMessageVO extends BaseBean {

    private String productName;
    private String appointTime;
    private String location;
    private String carInfo;
    private int distance;
    /**
     * Integer cents, so 990 is 9.90 yuan.
     */
    private int saleAmount; // 分

    public String getProductName() {
        return productName;
    }

    public String getAppointTime() {
        return appointTime;
    }

    public String getLocation() {
        return location;
    }

    public String getCarInfo() {
        return carInfo;
    }

    public int getDistance() {
        return distance;
    }

    public int getSaleAmount() {
        return saleAmount;
    }
}
