/*
 * One place from a place search, with its name, address, coordinates and region codes; only adcode
 * and townCode can be changed after creation.
 */
package com.ralsarex.huijia.wash.bean;

/**
 * 地点
 */
public class PoiItem extends BaseBean {

    private String name;
    private String address;
    /**
     * Both numbers share one string with longitude first, so split on the comma and parse each
     * part.
     */
    private String location; // 经度,纬度
    private String cityname;
    private String pcode;
    private String adcode;
    private String townCode;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getLocation() {
        return location;
    }

    public String getCityname() {
        return cityname;
    }

    public String getPcode() {
        return pcode;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public String getTownCode() {
        return townCode;
    }

    public void setTownCode(String townCode) {
        this.townCode = townCode;
    }
}
