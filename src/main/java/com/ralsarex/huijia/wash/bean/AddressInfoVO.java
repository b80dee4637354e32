/*
 * Getter-only holder of an address and its id; nothing here sets them, so they arrive only by
 * reflective deserialisation.
 */
package com.ralsarex.huijia.wash.bean;

/**
 * 服务范围地址
 */
public class AddressInfoVO extends BaseBean {

    private String addressId;
    private String address;

    public String getAddressId() {
        return addressId;
    }

    public String getAddress() {
        return address;
    }
}
