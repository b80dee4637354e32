/*
 * Hosts four tab pages, HomeFragment, OrderFragment, AccountFragment and MyFragment, in a
 * TabLayout, and switches them by hiding and showing fragments in R.id.content rather than
 * replacing them. Switches made by code go through selectTabDelayed, which selects a tab 80 ms
 * later. That selection, like a user tap, reaches onTabSelected, which stores selectedIndex and
 * runs refreshFragments. EventBus events for login, pushes, orders and codes decide which tab
 * opens, and selectedIndex survives recreation through the saved instance state. On creation it
 * also starts LocationService and has MainPresenter load user info, data and state.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.ralsarex.framework.util.ToastUtils;
import com.ralsarex.huijia.wash.HuijiaApplication;
import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.bean.TabMenu;
import com.ralsarex.huijia.wash.event.CodeEvent;
import com.ralsarex.huijia.wash.event.LoginEvent;
import com.ralsarex.huijia.wash.event.LogoutEvent;
import com.ralsarex.huijia.wash.event.OrderEvent;
import com.ralsarex.huijia.wash.event.OrderStatusChangedEvent;
import com.ralsarex.huijia.wash.event.PushEvent;
import com.ralsarex.huijia.wash.ui.base.HuijiaActivity;
import com.ralsarex.huijia.wash.ui.base.HuijiaFragment;
import com.ralsarex.huijia.wash.ui.dialog.CommisionTipDialog;
import com.ralsarex.huijia.wash.ui.fragment.AccountFragment;
import com.ralsarex.huijia.wash.ui.fragment.HomeFragment;
import com.ralsarex.huijia.wash.ui.fragment.MyFragment;
import com.ralsarex.huijia.wash.ui.fragment.OrderFragment;
import com.ralsarex.huijia.wash.ui.presenter.MainPresenter;
import com.ralsarex.huijia.wash.utils.LocationService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class MainActivity extends HuijiaActivity implements TabLayout.OnTabSelectedListener, MainPresenter.MainView {

    @Bind(R.id.tab_menu)
    TabLayout tab_menu;

    /**
     * Every numeric tab index relies on this fixed order: 0 HomeFragment, 1 OrderFragment, 2
     * AccountFragment, 3 MyFragment. It is null until initTabMenus runs in onCreate.
     */
    private TabMenu[] tabMenus = null;
    /**
     * Index into tabMenus of the tab whose fragment is shown; it starts at 0 and is saved under
     * the key index.
     */
    private int selectedIndex = 0;

    private MainPresenter presenter = new MainPresenter();
    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always show it.
     */
    private long lastBackPressTime = 0;

    private CommisionTipDialog commisionTipDialog;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        presenter.attachView(this);
        // Created once here and reused for every p5 push.
        commisionTipDialog = new CommisionTipDialog(this);
        //开启定位服务
        LocationService.activity = this;
        startService(new Intent(this, LocationService.class));

        // Must run before the tabs are added below, because createTabView reads names and icons
        // from tabMenus.
        initTabMenus();

        if (savedInstanceState != null) {
            // -1 is the default for a missing key, so a bundle without index leaves selectedIndex
            // at 0.
            if (savedInstanceState.getInt("index", -1) != -1) {
                selectedIndex = savedInstanceState.getInt("index", -1);
            }
        }

        tab_menu.setTabMode(TabLayout.MODE_FIXED);
        tab_menu.setOnTabSelectedListener(this);
        tab_menu.setSelectedTabIndicatorHeight(0);// 不显示下标
        for (int i = 0; i < tabMenus.length; i++) {
            // One custom tab view per TabMenu, added in array order, so a tab's position equals
            // its tabMenus index.
            tab_menu.addTab(tab_menu.newTab().setCustomView(createTabView(i)));
        }

        //选中当前
        selectTabDelayed(selectedIndex);
        // User info is fetched only when the application has no logged-in user cached.
        if (HuijiaApplication.getInstance().getLoginUser() == null) {
            presenter.loadUserInfo();
        }
        presenter.initData();
        presenter.initState();
    }

    private void initTabMenus() {
        // Each fragment is first looked up by its tab name, so after recreation the fragments the
        // FragmentManager restored are reused instead of being added a second time;
        // refreshFragments adds them under that same name as tag.
        tabMenus = new TabMenu[]{
        new TabMenu("首页", R.drawable.home_tab_index, R.drawable.home_tab_index_press, findOrCreateFragment(HomeFragment.class, "首页")),
        new TabMenu("订单", R.drawable.order_tab_index, R.drawable.order_tab_index_press, findOrCreateFragment(OrderFragment.class, "订单")),
        new TabMenu("账户", R.drawable.account_tab_index, R.drawable.account_tab_index_press, findOrCreateFragment(AccountFragment.class, "账户")),
        new TabMenu("我的", R.drawable.my_tab_index, R.drawable.my_tab_index_press, findOrCreateFragment(MyFragment.class, "我的"))};
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Returns the fragment registered under tag, or a new instance from the public no-argument
     * constructor; if reflection fails, the stack trace is printed and null is returned. The cast
     * to T is unchecked.
     */
    private <T extends HuijiaFragment> T findOrCreateFragment(
            Class<T> clazz, String tag) {
        HuijiaFragment fragment = (HuijiaFragment) getSupportFragmentManager()
                .findFragmentByTag(tag);
        try {
            if (fragment == null) {
                fragment = clazz.newInstance();
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
            fragment = null;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            fragment = null;
        }
        return (T) fragment;
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("index", selectedIndex);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getInt without a default gives 0 when the key is absent. The tab is reselected only when
        // the restored index differs from the one onCreate already read, so the same bundle does
        // not schedule a second selection.
        int currentIndex = savedInstanceState.getInt("index");
        if (selectedIndex != currentIndex) {
            selectedIndex = savedInstanceState.getInt("index");
            selectTabDelayed(selectedIndex);
        }
    }

    @Override
    public void onEvent(CodeEvent event) {
        // LOOK_ACCOUNT_INCOME opens tab 2, the AccountFragment tab.
        if (event.code == CodeEvent.LOOK_ACCOUNT_INCOME) {
            selectTabDelayed(2);
        }
    }

    @Subscribe
    public void onEvent(LoginEvent loginEvent) {
        // Refreshes all four fragments, including ones not yet added to the FragmentManager.
        for (TabMenu tabMenu : tabMenus) {
            tabMenu.fragment.refresh();
        }
    }

    @Subscribe
    public void onEvent(LogoutEvent logoutEvent) {
        for (TabMenu tabMenu : tabMenus) {
        }
    }

    @Subscribe
    public void onEvent(OrderEvent orderEvent) {
        // Any OrderEvent opens tab 0, the HomeFragment tab.
        selectTabDelayed(0);
    }

    @Subscribe
    public void onEvent(PushEvent pushEvent) {
        // Push type p2 opens the AccountFragment tab; p5 carries a JSON body with integer
        // saleAmount and income and may show the commission dialog.
        if ("p2".equals(pushEvent.type)) {
            selectTabDelayed(2);
        } else if ("p5".equals(pushEvent.type)) {
            if (!TextUtils.isEmpty(pushEvent.asString)) {
                try {
                    JSONObject jsonObject = new JSONObject(pushEvent.asString);
                    // getInt throws if a key is missing or is not a number; the catch below prints
                    // the error and no dialog appears.
                    final int saleAmount = jsonObject.getInt("saleAmount");
                    final int income = jsonObject.getInt("income");
                    // The dialog shows only for a positive income, 500 ms later, through a Handler
                    // on the calling thread's looper.
                    if (income > 0) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                commisionTipDialog.showAmounts(saleAmount, income);
                            }
                        }, 500L);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    @Subscribe
    public void onOrderStatusChangedEvent(OrderStatusChangedEvent event) {
        // Only a successful custom order submission opens tab 1, the OrderFragment tab. Other
        // codes, such as the CODE_SWITCH_DAIKE that selectTabDelayed posts, are ignored here, so
        // that post does not loop back into another selection.
        if (event.code == OrderStatusChangedEvent.CODE_SUBMIT_CUSTOM_ORDER_SUCCESS) {
            selectTabDelayed(1);
        }
    }

    private View createTabView(int pos) {
        // Inflated without a parent; the name and icon come from tabMenus[pos], so pos must be 0
        // to 3.
        View v = LayoutInflater.from(this).inflate(R.layout.activity_main_tab, null);
        TextView name = v.findViewById(R.id.tv_name);
        name.setText(tabMenus[pos].name);
        ImageView icon = v.findViewById(R.id.iv_icon);
        icon.setImageDrawable(tabMenus[pos].icon);
        return v;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Reached both from user taps and from select() in selectTabDelayed; getPosition matches
        // the tabMenus index because the tabs were added in array order.
        selectedIndex = tab.getPosition();
        refreshFragments();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    private void switchTab(int pos) {
        HuijiaFragment curFragment;
        HuijiaFragment nextFragment;
        nextFragment = tabMenus[pos].fragment;
        if (pos == selectedIndex) {
            if (!nextFragment.isVisible()) {
                showFragment(nextFragment);
            }
        } else {
            curFragment = tabMenus[selectedIndex].fragment;
            selectedIndex = pos;
            getSupportFragmentManager().beginTransaction().hide(curFragment)
                    .commitAllowingStateLoss();
            showFragment(nextFragment);
        }
    }

    private void showFragment(HuijiaFragment fragment) {
        String name = tabMenus[selectedIndex].name;
        if (fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().show(fragment)
                    .commitAllowingStateLoss();
            fragment.refresh();
        } else {
            getSupportFragmentManager().beginTransaction().add(R.id.content, fragment, name)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * 激活当前Tab,如果有必要则加入fragment
     */
    private void refreshFragments() {
        // Of all fragments, only the one at selectedIndex stays visible. A fragment that was
        // hidden calls refresh when shown again; one added for the first time does not.
        for (int i = 0; i < tabMenus.length; i++) {
            TabMenu tabMenu = tabMenus[i];
            HuijiaFragment fragment = tabMenu.fragment;
            if (selectedIndex == i) {
                if (!fragment.isVisible()) {
                    if (fragment.isAdded()) {
                        // commitAllowingStateLoss lets these show, add and hide transactions run
                        // even after onSaveInstanceState, at the cost of their not being kept in
                        // that saved state.
                        getSupportFragmentManager().beginTransaction().show(fragment)
                                .commitAllowingStateLoss();
                        fragment.refresh();
                    } else {
                        // The tag is the tab name, which is the tag findOrCreateFragment looks up
                        // after recreation.
                        getSupportFragmentManager().beginTransaction().add(R.id.content, fragment, tabMenu.name)
                                .commitAllowingStateLoss();
                    }
                }
            } else {
                if (fragment.isVisible()) {
                    getSupportFragmentManager().beginTransaction().hide(fragment)
                            .commitAllowingStateLoss();
                }
            }
        }
    }

    @Override
    public void selectTabDelayed(final int index) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tab_menu.getTabAt(index).select();
                EventBus.getDefault().post(new OrderStatusChangedEvent(OrderStatusChangedEvent.CODE_SWITCH_DAIKE));
            }
        }, 80);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this view from the presenter when the activity is destroyed.
        presenter.detachView();
    }

    @Override
    public void onBackPressed() {
        // A press more than 2000 ms after the last toast shows the toast again and restarts the
        // window. A press within the window sends the task to the back instead of finishing. For
        // example, presses at 10,000 ms and 11,500 ms are 1,500 ms apart, so the second press
        // moves the task to the back.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtils.show("再按一次退出程序");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            moveTaskToBack(true);
        }
    }
}
