/*
 * Setter-only request holder; nothing here reads the fields back, so they take effect only when
 * serialised.
 */
package com.ralsarex.huijia.wash.bean;

import java.util.ArrayList;

/**
 * 公司支付请求
 */
public class CompanyPayVO extends BaseBean {

    private String orderId;
    private String companyCode;
    private String checkCode;
    /**
     * Stored as given, not copied, so changes to the list before sending still show up. Under
     * Gson's default naming the field name is the JSON key, so renaming it changes what the server
     * receives.
     */
    private ArrayList<String> checkCodePictrue; // 上传后的图片路径

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public void setCheckCodePictrue(ArrayList<String> checkCodePictrue) {
        this.checkCodePictrue = checkCodePictrue;
    }
}
