/*
 * Carries a selection code and, through the two-argument constructor, the chosen WcwProduct; the
 * one-argument constructor leaves productVO null.
 */
package com.ralsarex.huijia.wash.event;

import com.ralsarex.huijia.wash.bean.WcwProduct;

public class ProductSelectedEvent {

    public static final int CODE_SELECT = 1;

    public WcwProduct productVO;

    public int code;

    public ProductSelectedEvent(int code) {
        this.code = code;
    }

    public ProductSelectedEvent(int code, WcwProduct productVO) {
        this.productVO = productVO;
        this.code = code;
    }

}
