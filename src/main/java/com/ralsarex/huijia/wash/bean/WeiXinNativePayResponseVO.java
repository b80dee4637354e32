/*
 * Holds the text a WeChat scan-to-pay reply gives for its QR code.
 */
package com.ralsarex.huijia.wash.bean;

/**
 * 微信扫码支付的应答
 */
public class WeiXinNativePayResponseVO extends BaseBean {

    private String codeUrl; // 二维码内容

    public String getCodeUrl() {
        return codeUrl;
    }
}
