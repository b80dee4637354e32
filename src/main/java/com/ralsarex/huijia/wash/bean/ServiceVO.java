/*
 * A service sold for in-person payment: its product id and its price in cents.
 */
package com.ralsarex.huijia.wash.bean;

/**
 * 当面付的服务
 */
public class ServiceVO extends BaseBean {

    private String productId;
    private int salePrice; // 分

    public String getProductId() {
        return productId;
    }

    public int getSalePrice() {
        return salePrice;
    }
}
