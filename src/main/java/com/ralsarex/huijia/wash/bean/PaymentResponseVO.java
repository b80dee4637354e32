/*
 * Wraps the two payment replies, an Alipay web-pay response and a WeiXin native-pay response. Each
 * stays null unless present in the data.
 */
package com.ralsarex.huijia.wash.bean;

public class PaymentResponseVO extends BaseBean {

    private AlipayWebPayResponseVO alipayWebPayResponseVO;
    /**
     * The JSON key Gson reads is this field name, nativePayResponseVO, not the class name.
     */
    private WeiXinNativePayResponseVO nativePayResponseVO;

    public AlipayWebPayResponseVO getAlipayWebPayResponseVO() {
        return alipayWebPayResponseVO;
    }

    public void setAlipayWebPayResponseVO(AlipayWebPayResponseVO alipayWebPayResponseVO) {
        this.alipayWebPayResponseVO = alipayWebPayResponseVO;
    }

    public WeiXinNativePayResponseVO getNativePayResponseVO() {
        return nativePayResponseVO;
    }

    public void setNativePayResponseVO(WeiXinNativePayResponseVO nativePayResponseVO) {
        this.nativePayResponseVO = nativePayResponseVO;
    }
}
