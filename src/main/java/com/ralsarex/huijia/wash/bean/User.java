/*
 * A user account with id, phone, password and an order-taking status; of these only the password
 * can be replaced.
 */
package com.ralsarex.huijia.wash.bean;

public class User extends BaseBean {

    private String userId;
    private String phone;
    private String password;
    /**
     * Zero means not taking orders; no other value is interpreted in this class.
     */
    private int serviceStatus; // 0 不接单

    public String getUserId() {
        return userId;
    }

    public String getPhone() {
        return phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getServiceStatus() {
        return serviceStatus;
    }
}
