/*
 * A worker's remaining balance in integer cents, so 1050 is 10.50.
 */
package com.ralsarex.huijia.wash.bean;

/**
 * 账户余额
 */
public class WorkerAccountVO extends BaseBean {

    private int remainAmount; // 分

    public int getRemainAmount() {
        return remainAmount;
    }
}
