/*
 * A product for on-behalf ordering plus its own category code, kept apart from the product's.
 */
package com.ralsarex.huijia.wash.bean;

public class WorkerValetProductVO extends BaseBean {

    private WcwProduct product;
    private String categoryCode;

    public WcwProduct getProduct() {
        return product;
    }

    public String getCategoryCode() {
        return categoryCode;
    }
}
