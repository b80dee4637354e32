/*
 * A payment company offered for selection, identified by its code and shown by its name.
 */
package com.ralsarex.huijia.wash.bean;

/**
 * 支付公司
 */
public class WcwCompany extends BaseBean {

    private String companyCode;
    private String companyName;

    public String getCompanyCode() {
        return companyCode;
    }

    public String getCompanyName() {
        return companyName;
    }
}
