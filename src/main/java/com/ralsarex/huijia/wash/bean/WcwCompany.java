package com.ralsarex.huijia.wash.bean;

/**
 * 支付公司
 */
public class WcwCompany extends BaseBean {

    private String companyName;

    public String getCompanyName() {
        return companyName;
    }
}
