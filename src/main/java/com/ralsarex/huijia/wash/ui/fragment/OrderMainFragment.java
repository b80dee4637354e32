/*
 * Hosts two child order fragments behind a two-tab title bar and switches between them in
 * R.id.content. The child fragments sit in tabMenus, and selectedIndex marks the one shown. A tab
 * is added on its first visit, and later visits hide the old tab, show the new one and refresh it.
 */
package com.ralsarex.huijia.wash.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.Bind;

import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.bean.TabMenu;
import com.ralsarex.huijia.wash.event.OrderStatusChangedEvent;
import com.ralsarex.huijia.wash.ui.base.HuijiaFragment;
import com.ralsarex.huijia.wash.ui.view.TitleTabLayout;

import org.greenrobot.eventbus.Subscribe;

public class OrderMainFragment extends HuijiaFragment {
    public static final String TAG="OrderMainFragment";
    @Bind(R.id.tab_title_menu)
    TitleTabLayout tab_title_menu;


    /**
     * Index into tabMenus of the child now shown; it starts at 0, so the left tab shows first.
     */
    protected int selectedIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_main;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tab_title_menu.setLeftTab("自主接单", new TitleTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected() {
                selectTab(0);
            }
        });
        tab_title_menu.setRightTab("代客下单", new TitleTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected() {
                selectTab(1);
            }
        });
        // Only the first child is added here; the other is added when its tab is first selected.
        getChildFragmentManager().beginTransaction().add(R.id.content, tabMenus[selectedIndex].fragment).commitAllowingStateLoss();
    }

    private void selectTab(int index) {
        // Selecting the tab already shown does nothing.
        if (index != selectedIndex) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            HuijiaFragment newTab = tabMenus[index].fragment;
            HuijiaFragment oldTab = tabMenus[selectedIndex].fragment;
            // The old fragment is read before selectedIndex is overwritten, so it can still be
            // hidden.
            selectedIndex = index;
            if (!newTab.isAdded()) {
                transaction.hide(oldTab).add(R.id.content, newTab).commitAllowingStateLoss();
            } else {
                transaction.hide(oldTab).show(newTab).commitAllowingStateLoss();
                // A child that was already added only gets hidden and shown again, so it is
                // refreshed here to reload its data.
                newTab.refresh();
            }
        }
    }

    @Subscribe
    public void onOrderStatusChangedEvent(OrderStatusChangedEvent event) {
        if (event.code == OrderStatusChangedEvent.CODE_SWITCH_DAIKE) {
            // Handler() posts to the current thread's looper, and the right tab is selected 50 ms
            // later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tab_title_menu.setSelectTab(1);
                }
            }, 50);

        }
    }

    /**
     * Built at field initialization, so each OrderMainFragment owns its own child fragments; array
     * order matches the tab indices 0 and 1.
     */
    private TabMenu[] tabMenus = {
            new TabMenu("自主接单", new OrderFragment()),
            new TabMenu("代客下单", new OrderDaikeFragment())
    };
}
