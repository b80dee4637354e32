/*
 * Request-side holder built through setters; only cityCode and street can be read back, and the
 * other fields matter only when the object is serialised.
 */
package com.ralsarex.huijia.wash.bean;

/**
 * 代客下单的服务地址
 */
public class AddressVO extends BaseBean {

    private String addressId;
    private String userId;
    /**
     * Left unset, this stays 0 and is written as 0, unlike unset String fields, which stay null
     * and which Gson's default leaves out of the JSON.
     */
    private int addressType;
    private String provinceCode;
    private String cityCode;
    private String areaCode;
    private String townCode;
    private String address;
    private String street;
    /**
     * Unset coordinates stay 0.0 and are serialised as a real coordinate, not left out.
     */
    private double latitude;
    private double longitude;

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAddressType(int addressType) {
        this.addressType = addressType;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setTownCode(String townCode) {
        this.townCode = townCode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
