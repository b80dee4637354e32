/*
 * Getter-only part of a reverse-geocoding answer.
 */
package com.ralsarex.huijia.wash.bean;

/**
 * 逆地理编码的地址组成
 */
public class GaodeAddressComponent extends BaseBean {

    private String adcode;
    private String province;
    /**
     * Declared Object so Gson accepts either shape: a string arrives as String, an array as a
     * List, and callers must check which one they got.
     */
    private Object towncode; // 字符串, 无值时可能是数组

    public String getAdcode() {
        return adcode;
    }

    public String getProvince() {
        return province;
    }

    public Object getTowncode() {
        return towncode;
    }
}
