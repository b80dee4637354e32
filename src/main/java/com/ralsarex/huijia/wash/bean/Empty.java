package com.ralsarex.huijia.wash.bean;

/**
 * 当前无 bean 数据
 */
public class Empty {
}
