package com.ralsarex.huijia.wash.bean;

import com.amap.api.location.AMapLocation;

/**
 * 定位或选中的地点
 * <p>
 * The codes follow the adcode: areaCode and districtCode are the adcode itself, cityCode is its
 * first four digits plus "00", provinceCode its first two plus "0000".
 */
public class Location extends BaseBean {

    private String cityName;
    private double longitude;
    private double latitude;
    private String address;
    private String street;
    private String provinceCode;
    private String cityCode;
    private String districtCode;
    private String areaCode;

    public Location(String cityName, double longitude, double latitude) {
        this.cityName = cityName;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    /**
     * AMap's own getCityCode() is a telephone area code, so the codes are taken from the adcode,
     * the same way the screens derive them from a place: adcode 320106 gives city 320100 and
     * province 320000. A fix without an adcode leaves the codes null.
     */
    public static Location convert(AMapLocation aMapLocation) {
        Location location = new Location(aMapLocation.getCity(), aMapLocation.getLongitude(),
                aMapLocation.getLatitude());
        location.address = aMapLocation.getAddress();
        location.street = aMapLocation.getStreet();
        String adCode = aMapLocation.getAdCode();
        location.areaCode = adCode;
        location.districtCode = adCode;
        if (adCode != null && adCode.length() >= 4) {
            location.cityCode = adCode.substring(0, 4) + "00";
            location.provinceCode = adCode.substring(0, 2) + "0000";
        }
        return location;
    }

    public String getCityName() {
        return cityName;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getAddress() {
        return address;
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

    public String getProvinceCode() {
        return provinceCode;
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

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
}
