/*
 * Base for tabbed screens. Subclasses supply TabMenu entries, each pairing a tab name with a
 * fragment. onCreate builds one custom tab per entry, selects tab 0 and adds its fragment to
 * R.id.content. Later selections pass through selectTab and switchTab, which hide the old fragment
 * and add or show the new one, while currentTab holds the index of the fragment on screen.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.Bind;

import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.bean.TabMenu;
import com.ralsarex.huijia.wash.ui.base.HuijiaActivity;
import com.ralsarex.huijia.wash.utils.UiHelper;

public abstract class HuijiaTabActivity extends HuijiaActivity implements TabLayout.OnTabSelectedListener {
    @Bind(R.id.tab_menu)
    TabLayout tab_menu;

    private int currentTab = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        tab_menu.setTabMode(TabLayout.MODE_FIXED);
        // The listener is registered before the tabs are added, so selection callbacks during
        // setup reach selectTab with index 0. switchTab then returns early because currentTab is
        // already 0.
        tab_menu.setOnTabSelectedListener(this);
        tab_menu.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorPrimary));
        // getTabMenus is called again here and in switchTab, so it has to return the same fragment
        // instances each time. Otherwise hide would target a fragment that was never added.
        for (int i = 0; i < getTabMenus().length; i++) {
            final TabLayout.Tab tab = tab_menu.newTab();
            View view = createTabView(i);
            tab.setCustomView(view);
            tab_menu.addTab(tab);
        }

        selectTab(currentTab);
        // The first fragment is added here directly, because switchTab skips the index that is
        // already current.
        getSupportFragmentManager().beginTransaction().add(R.id.content, getTabMenus()[currentTab].fragment).commit();
    }

    protected int getLayoutId() {
        return R.layout.activity_huijia_tab;
    }

    protected View createTabView(int idx) {
        return UiHelper.createTabView(this, getTabMenus()[idx].name);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        selectTab(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


    private void switchTab(int idx) {
        // Reselecting the visible tab changes nothing.
        if (idx == currentTab) return;
        final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment newTab = getTabMenus()[idx].fragment;
        Fragment oldTab = getTabMenus()[currentTab].fragment;
        currentTab = idx;
        // A fragment is added on its first visit and shown on later ones. Tabs are hidden rather
        // than replaced, so each fragment keeps its state. commitAllowingStateLoss lets a switch
        // go through even after the activity's state is saved.
        if (!newTab.isAdded()) {
            ft.hide(oldTab).add(
                    R.id.content, newTab).commitAllowingStateLoss();
        } else {
            ft.hide(oldTab).show(newTab).commitAllowingStateLoss();
        }
    }

    /**
     * idx must be below the tab count, since getTabAt returns null otherwise. select() on an
     * unselected tab fires onTabSelected, which calls selectTab again: the inner select() is a
     * reselect and its switchTab does the swap. The outer switchTab then finds idx equal to
     * currentTab and returns.
     */
    public void selectTab(int idx) {
        tab_menu.getTabAt(idx).select();
        switchTab(idx);
    }

    protected abstract TabMenu[] getTabMenus();
}
