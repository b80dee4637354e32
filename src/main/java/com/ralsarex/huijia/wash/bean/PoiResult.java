/*
 * Wraps the list of places returned by a place search.
 */
package com.ralsarex.huijia.wash.bean;

import java.util.ArrayList;

/**
 * 地点搜索结果
 */
public class PoiResult extends BaseBean {

    private ArrayList<PoiItem> pois;

    public ArrayList<PoiItem> getPois() {
        return pois;
    }
}
