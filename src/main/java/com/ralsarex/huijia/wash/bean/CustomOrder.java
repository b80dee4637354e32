package com.ralsarex.huijia.wash.bean;

/**
 * 代客下单的应答
 */
public class CustomOrder extends BaseBean {
}
