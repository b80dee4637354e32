/*
 * Configures one home-page tab: a label, an optional icon and the fragment the tab shows.
 */
package com.ralsarex.huijia.wash.bean;

import android.graphics.drawable.Drawable;

import com.ralsarex.framework.util.ToastUtils;
import com.ralsarex.huijia.wash.ui.base.HuijiaFragment;

import java.io.Serializable;

/**
 * 主页菜单配置
 */
public class TabMenu implements Serializable {

    public String name;
    public Drawable icon;
    public HuijiaFragment fragment;


    public TabMenu(String name, int iconResId,int defaultColor, HuijiaFragment fragment) {
        this.name = name;
        // The icon is built here from a resource id and colour by ToastUtils.getDrawable. The
        // two-argument constructor leaves icon null.
        this.icon = ToastUtils.getDrawable(iconResId, defaultColor);
        this.fragment = fragment;
    }

    public TabMenu(String name, HuijiaFragment fragment){
        this.name = name;
        this.fragment = fragment;
    }


}
