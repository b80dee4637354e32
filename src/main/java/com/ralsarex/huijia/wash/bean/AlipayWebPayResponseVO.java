/*
 * Response holder whose one field, url, is null when the answer lacks it.
 */
package com.ralsarex.huijia.wash.bean;

/**
 * 支付宝网页支付的应答
 */
public class AlipayWebPayResponseVO extends BaseBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
