/*
 * Holds the id of the customer found for a phone number.
 */
package com.ralsarex.huijia.wash.bean;

/**
 * 按手机号查到的客户
 */
public class PhoneCheckVO extends BaseBean {

    private String userId;

    public String getUserId() {
        return userId;
    }
}
