/*
 * Pairs a bank's display name with an image address, using plain accessors.
 */
package com.ralsarex.huijia.wash.bean;

public class BankBean extends BaseBean {


    private String bankName;
    private String imgAddress;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getImgAddress() {
        return imgAddress;
    }

    public void setImgAddress(String imgAddress) {
        this.imgAddress = imgAddress;
    }
}
