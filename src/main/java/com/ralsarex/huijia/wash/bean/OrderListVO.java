/*
 * Read-only data for one order row in a list: ids, status, product, appointment, car, price,
 * service address with coordinates, parking spot, customer phone, notes and distance, each exposed
 * only through a getter.
 */
package com.ralsarex.huijia.wash.bean;

/**
 * 订单列表项
 */
public class OrderListVO extends BaseBean {

    private String orderId;
    private int orderStatus;
    private String productName;
    private String appointTime;
    private String carInfo;
    /**
     * Integer cents, so 2500 stands for 25.00 yuan; divide by 100 before showing it.
     */
    private int saleAmount; // 分
    private String location; // 服务地址
    /**
     * Coordinates come as two separate doubles here, unlike the single comma-joined string in
     * PoiItem.
     */
    private double latitude;
    private double longitude;
    private String parkingNo;
    private String userPhone;
    private String memo; // 含 首/转/新 标记
    private String remarks;
    private int distance; // 米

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

    public String getCarInfo() {
        return carInfo;
    }

    public int getSaleAmount() {
        return saleAmount;
    }

    public String getLocation() {
        return location;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getParkingNo() {
        return parkingNo;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getMemo() {
        return memo;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getDistance() {
        return distance;
    }
}
