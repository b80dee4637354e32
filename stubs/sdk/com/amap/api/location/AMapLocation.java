/*
 * Stand-in for AMap's location fix (see AMapLocationClient for why AMap location is a stand-in). Like
 * the real one it is an android.location.Location. The real SDK names the place through AMap's
 * server; here the names travel with the fix from LocationManager, in its extras under the getters'
 * names: "city", "cityCode" (phone area code), "adCode" (district code), "address", "street". A name
 * the fix does not carry is "".
 */
package com.amap.api.location;

import android.location.Location;
import android.os.Bundle;

public class AMapLocation extends Location {

    private final int errorCode;
    private String city = "";
    private String cityCode = "";
    private String adCode = "";
    private String address = "";
    private String street = "";

    AMapLocation(Location fix) {
        super(fix);
        errorCode = 0;
        Bundle names = fix.getExtras();
        if (names != null) {
            city = orEmpty(names.getString("city"));
            cityCode = orEmpty(names.getString("cityCode"));
            adCode = orEmpty(names.getString("adCode"));
            address = orEmpty(names.getString("address"));
            street = orEmpty(names.getString("street"));
        }
    }

    /**
     * A failed fix: 12 no location permission, 13 no position source available.
     */
    AMapLocation(int errorCode) {
        super("lbs");
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAddress() {
        return address;
    }

    public String getStreet() {
        return street;
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
