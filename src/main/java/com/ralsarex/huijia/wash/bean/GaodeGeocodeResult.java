/*
 * Top level of a reverse-geocoding answer: infocode plus a nested Regeocode holding the formatted
 * address, the address component and nearby places. All access is through getters, and nested
 * parts are null when absent.
 */
package com.ralsarex.huijia.wash.bean;

import java.util.ArrayList;

/**
 * 逆地理编码结果
 * <p>
 * infocode "10000" means success.
 */
public class GaodeGeocodeResult extends BaseBean {

    private String infocode;
    private Regeocode regeocode;

    public String getInfocode() {
        return infocode;
    }

    public Regeocode getRegeocode() {
        return regeocode;
    }

    public static class Regeocode extends BaseBean {

        /**
         * The snake_case name matches the JSON key under Gson's default naming, so renaming the
         * field would stop it from being filled.
         */
        private String formatted_address;
        private GaodeAddressComponent addressComponent;
        private ArrayList<PoiItem> pois; // 附近的地点

        public String getFormatted_address() {
            return formatted_address;
        }

        public GaodeAddressComponent getAddressComponent() {
            return addressComponent;
        }

        public ArrayList<PoiItem> getPois() {
            return pois;
        }
    }
}
