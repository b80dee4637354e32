/*
 * Order tab whose HuijiaTabFragment base builds four sub-tabs from getTabMenus, each an
 * OrderListFragment created with first argument 1 and second argument 1 through 4. When the tab
 * becomes visible again, the currently selected list is refreshed.
 */
package com.ralsarex.huijia.wash.ui.fragment;

import android.os.Bundle;

import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.bean.TabMenu;

/**
 * “订单”TAB页
 */
public class OrderDaikeFragment extends HuijiaTabFragment {
    public static final String TITLE = "订单";
    /**
     * The list fragments are created once, with this fragment, and the same array is returned each
     * time the base asks.
     */
    private TabMenu[] tabMenus = {
            new TabMenu("已接单", OrderListFragment.newInstance(1, 1)),
            new TabMenu("服务中", OrderListFragment.newInstance(1, 2)),
            new TabMenu("待支付", OrderListFragment.newInstance(1, 3)),
            new TabMenu("全部 ", OrderListFragment.newInstance(1, 4)),
    };

    @Override
    protected TabMenu[] getTabMenus() {
        return tabMenus;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_daike_order;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only showing triggers a refresh; with no current child fragment nothing happens.
        if (!hidden && getCurrentFragment() != null) {
            getCurrentFragment().refresh();
        }
    }
}
