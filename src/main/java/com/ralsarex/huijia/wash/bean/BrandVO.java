/*
 * Getter-only group of brands under one initial.
 */
package com.ralsarex.huijia.wash.bean;

import java.util.ArrayList;

/**
 * 同一首字母的汽车品牌
 */
public class BrandVO extends BaseBean {

    private String initial; // 品牌首字母
    private ArrayList<Brand> brandList;

    public String getInitial() {
        return initial;
    }

    public ArrayList<Brand> getBrandList() {
        // Returns the stored list itself, so changes by callers affect this object; it is null
        // when the answer omits it.
        return brandList;
    }
}
