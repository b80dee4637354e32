/*
 * Order tab with the same structure as OrderDaikeFragment, but its four OrderListFragment sub-tabs
 * use first argument 0, the third tab is labelled 已完成, and the layout is fragment_huijia_tab.
 * Showing the tab again refreshes the selected list.
 */
package com.ralsarex.huijia.wash.ui.fragment;

import android.os.Bundle;

import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.constant.OrderCodes;
import com.ralsarex.huijia.wash.bean.TabMenu;

/**
 * “订单”TAB页
 */

public class OrderFragment extends HuijiaTabFragment implements OrderCodes {
    public static final String TITLE = "订单";

    /**
     * Created once with this fragment; getTabMenus returns the same instances every time.
     */
    private TabMenu[] tabMenus = {
            new TabMenu("已接单", OrderListFragment.newInstance(0, 1)),
            new TabMenu("服务中", OrderListFragment.newInstance(0, 2)),
            new TabMenu("已完成", OrderListFragment.newInstance(0, 3)),
            new TabMenu("全部 ", OrderListFragment.newInstance(0, 4)),
    };

    @Override
    protected TabMenu[] getTabMenus() {
        return tabMenus;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_huijia_tab;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding does nothing; showing refreshes the current child if there is one.
        if (!hidden && getCurrentFragment() != null) {
            getCurrentFragment().refresh();
        }
    }
}
