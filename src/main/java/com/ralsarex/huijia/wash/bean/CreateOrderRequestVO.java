/*
 * Setter-only request holder of a product id and a user phone; any field left unset stays null.
 */
package com.ralsarex.huijia.wash.bean;

/**
 * 当面付下单请求
 */
public class CreateOrderRequestVO extends BaseBean {

    private String productId;
    private String userPhone;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }
}
