package com.ralsarex.huijia.wash.bean;

/**
 * 服务分类
 */
public class CatalogVO extends BaseBean {
}
