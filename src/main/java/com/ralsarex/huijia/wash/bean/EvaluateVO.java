package com.ralsarex.huijia.wash.bean;

/**
 * 评价
 */
public class EvaluateVO extends BaseBean {
}
