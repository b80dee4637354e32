/*
 * A product that can be ordered on a customer's behalf, with id, name and category code; only the
 * category code is settable, and countRequire tells whether a quantity has to be picked.
 */
package com.ralsarex.huijia.wash.bean;

/**
 * 代客下单的产品
 */
public class WcwProduct extends BaseBean {

    private String productId;
    private String productName;
    private String categoryCode;
    private boolean countRequire; // 是否要选数量

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public boolean isCountRequire() {
        return countRequire;
    }
}
