/*
 * Base for screens that switch child fragments with a fixed tab strip. Subclasses supply the
 * TabMenu array: each entry's name becomes a tab, and its fragment fills R.id.content.
 * selectedIndex is shared by setup, showTab and getCurrentFragment and names the fragment on
 * screen. When the tab changes, fragments are hidden rather than removed, so each one keeps its
 * state and is added to the child manager only the first time it is chosen.
 */
package com.ralsarex.huijia.wash.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.Bind;

import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.bean.TabMenu;
import com.ralsarex.huijia.wash.ui.base.HuijiaFragment;
import com.ralsarex.huijia.wash.utils.UiHelper;

/**
 * Fragment base class: 用TAB按钮切换子Fragment
 * selectedIndex 的初始值就是第一次要显示的页面
 */
public abstract class HuijiaTabFragment extends HuijiaFragment implements TabLayout.OnTabSelectedListener {

    @Bind(R.id.tab_menu)
    TabLayout tab_menu;

    /**
     * A subclass may set this before onViewCreated to open on another tab, e.g. 2 selects the
     * third tab and adds its fragment first.
     */
    protected int selectedIndex = 0;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tab_menu.setTabMode(TabLayout.MODE_FIXED);
        tab_menu.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorPrimary));

        //--------add menu at tab
        for (int i = 0; i < getTabMenus().length; i++) {
            tab_menu.addTab(tab_menu.newTab().setCustomView(createTabView(i)));
        }
        // Registered after the tabs are added, so the automatic selection of the first tab does
        // not show its fragment ahead of selectedIndex.
        tab_menu.setOnTabSelectedListener(this);

        // During setup the index equals selectedIndex, so the showTab inside selectTab does
        // nothing, and the explicit add below is what puts the first fragment on screen.
        selectTab(selectedIndex);
        getChildFragmentManager().beginTransaction().add(R.id.content, getTabMenus()[selectedIndex].fragment).commitAllowingStateLoss();
    }

    protected View createTabView(int position) {
        return UiHelper.createTabView(getActivity(), getTabMenus()[position].name);
    }

    public View getSelectedTabView() {
        return tab_menu.getTabAt(selectedIndex).getCustomView();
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

    //show menu at content panel
    private void showTab(int index) {
        if (index != selectedIndex) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            HuijiaFragment toFragment = getTabMenus()[index].fragment;
            HuijiaFragment fromFragment = getTabMenus()[selectedIndex].fragment;
            // The outgoing fragment is read before selectedIndex changes; swapping these lines
            // would hide the wrong fragment.
            selectedIndex = index;
            if (!toFragment.isAdded())
                ft.hide(fromFragment).add(R.id.content, toFragment).commitAllowingStateLoss();
            else {
                ft.hide(fromFragment).show(toFragment).commitAllowingStateLoss();
                // Only a fragment that was already added gets refresh, so returning to a tab
                // reloads its content; a fragment added for the first time is left to its own
                // lifecycle.
                toFragment.refresh();
            }
        }
    }

    public void selectTab(int index) {
        tab_menu.getTabAt(index).select();
        showTab(index);
    }

    protected HuijiaFragment getCurrentFragment() {
        return getTabMenus()[selectedIndex].fragment;
    }

    abstract protected TabMenu[] getTabMenus();
}
