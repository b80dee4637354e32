/*
 * Getter-only group of check items with its id and name.
 */
package com.ralsarex.huijia.wash.bean;

import java.util.ArrayList;

/**
 * 维修检测报告中的一组检测项
 */
public class CarCheckInfo extends BaseBean {

    private String groupId;
    private String groupName;
    private ArrayList<Integer> groupRequire; // 至少填写一项的检测项下标
    /**
     * Both list getters return the stored lists themselves, and either may be null when the answer
     * omits it, so callers check before iterating.
     */
    private ArrayList<CarCheckItem> carCheckItemList;

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public ArrayList<Integer> getGroupRequire() {
        return groupRequire;
    }

    public ArrayList<CarCheckItem> getCarCheckItemList() {
        return carCheckItemList;
    }
}
