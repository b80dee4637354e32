/*
 * An entry point to products: a shared name plus either a list of product entries or a single one,
 * both read-only, so callers check which of the two is set.
 */
package com.ralsarex.huijia.wash.bean;

import java.util.ArrayList;

/**
 * 产品入口: 多个产品或一个产品
 */
public class WorkerValetVO extends BaseBean {

    private String unifyName;
    private ArrayList<WorkerValetProductVO> valetProductVOs;
    private WorkerValetProductVO valetProductVO;

    public String getUnifyName() {
        return unifyName;
    }

    public ArrayList<WorkerValetProductVO> getValetProductVOs() {
        return valetProductVOs;
    }

    public WorkerValetProductVO getValetProductVO() {
        return valetProductVO;
    }
}
