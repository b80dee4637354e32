/*
 * Four page identifier strings shared as constants.
 */
package com.ralsarex.huijia.wash.constant;

public interface PageIds {
    String hPro = "h_pro";
    String pReg = "p_reg";
    String wlwcFx = "wlwc_fx";
    String hComPay = "h_com_pay";
}
