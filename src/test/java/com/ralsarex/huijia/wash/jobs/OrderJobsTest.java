/*
 * Robolectric tests that drive the app's main screen, order pool, messages, order lists, order
 * detail, pass-on, push handling and background location reporting against the server returned by
 * server(), logged in through login(). The static helpers share one pattern: each action clicks or
 * broadcasts and then advances the paused main looper, so posted and delayed work runs before the
 * next check. until() polls a condition while advancing the clock. started() drains the queue of
 * started activities, so each test clears it before an action whose screen it then opens with
 * open(). text() flattens a view tree into "a|b|" form, so whole rows and dialogs can be compared
 * as one string.
 */
package com.ralsarex.huijia.wash.jobs;

import static com.ralsarex.huijia.wash.JobTestSupport.PHONE;
import static com.ralsarex.huijia.wash.JobTestSupport.calls;
import static com.ralsarex.huijia.wash.JobTestSupport.login;
import static com.ralsarex.huijia.wash.JobTestSupport.server;
import static com.ralsarex.huijia.wash.JobTestSupport.settle;
import static com.ralsarex.huijia.wash.JobTestSupport.toast;
import static com.ralsarex.huijia.wash.JobTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ralsarex.framework.widget.recyclerview.ListRecyclerAdapter;
import com.ralsarex.huijia.wash.HuijiaApplication;
import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.bean.OrderDetailVO;
import com.ralsarex.huijia.wash.bean.OrderListVO;
import com.ralsarex.huijia.wash.server.StandInServer;
import com.ralsarex.huijia.wash.server.Store;
import com.ralsarex.huijia.wash.ui.activity.CarCheckInfoActivity;
import com.ralsarex.huijia.wash.ui.activity.MainActivity;
import com.ralsarex.huijia.wash.ui.activity.MessageActivity;
import com.ralsarex.huijia.wash.ui.activity.OrderDetailActivity;
import com.ralsarex.huijia.wash.ui.activity.OrderPassOnActivity;
import com.ralsarex.huijia.wash.ui.activity.OrderPassOnPushActivity;
import com.ralsarex.huijia.wash.ui.activity.OrderPushActivity;
import com.ralsarex.huijia.wash.ui.activity.PayMenuActivity;
import com.ralsarex.huijia.wash.ui.activity.ResultInfoActivity;
import com.ralsarex.huijia.wash.ui.dialog.OrderPassOnDialog;
import com.ralsarex.huijia.wash.utils.LocationService;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Main screen, order pool, location, messages, my orders, order detail, pass-on, push. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    /** The address of the fix that JobTestSupport.login() gives the device. */
    static final String HERE = "江苏省南京市玄武区新街口";
    /**
     * Used to deep-copy seeded orders and messages by writing them to JSON and reading them back,
     * so each copy can be changed without touching the seeded object.
     */
    static final Gson GSON = new Gson();

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The texts of the shown text views under a view, one string. */
    static String text(View v) {
        // Null, INVISIBLE and GONE views add nothing, and a hidden group hides all of its
        // children. Any TextView subclass, such as a Button, adds its own text plus "|" and its
        // children are not walked, so two labels "a" and "b" give "a|b|".
        if (v == null || v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder sb = new StringBuilder();
        // The instanceof check in the loop condition makes a plain non-group View return "".
        // Children are appended depth-first in index order, which is the order the expected
        // strings follow.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /**
     * Fragments are looked up by tag, and the tests pass the tab titles as tags. The result is
     * null while that tab's fragment has not been added.
     */
    static Fragment tab(MainActivity main, String name) {
        return main.getSupportFragmentManager().findFragmentByTag(name);
    }

    static boolean shown(MainActivity main, String name) {
        // isVisible() is true only for an added, unhidden fragment whose view is attached and
        // visible, so this separates the shown tab from the hidden ones.
        return tab(main, name) != null && tab(main, name).isVisible();
    }

    /** Waits for the server's answer; the app's clock runs too (its delayed steps). */
    static void until(Callable<Boolean> condition) {
        // Each poll first moves the main looper's clock on by 50 ms. Delayed posts due in that
        // window run, and answers posted back to the main thread are handled before the condition
        // is read.
        waitFor(() -> {
            idle(50);
            return condition.call();
        });
    }

    static void idle(long ms) {
        // The main looper is paused under Robolectric, so nothing queued runs until this advances
        // its clock and runs every task due within the window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void press(View root, int id) {
        root.findViewById(id).performClick();
        // The 100 ms let work the click handler posted run, such as showing a dialog or sending a
        // request, before the caller inspects the screen.
        idle(100);
    }

    static void press(Activity screen, int id) {
        press(screen.getWindow().getDecorView(), id);
    }

    static void press(Dialog dialog, int id) {
        press(dialog.getWindow().getDecorView(), id);
    }

    /** Clicks the tab the way a finger does: on the tab's own view. */
    static void clickTab(TabLayout tabs, int i) {
        ((View) tabs.getTabAt(i).getCustomView().getParent()).performClick();
        // Clicking the custom view's parent goes through TabLayout's own tab view, so the
        // selection listeners fire as they would for a touch. The idle lets the posted fragment
        // switch complete.
        idle(100);
    }

    /** The main screen's tabs (the Orders tab holds a TabLayout with the same id). */
    static TabLayout tabs(MainActivity main) {
        // The TabLayout is found by position, as the third child of the content view's parent,
        // because a lookup by id could return the Orders tab's inner TabLayout. Any change to that
        // layout's child order breaks this.
        return (TabLayout) ((ViewGroup) main.findViewById(R.id.content).getParent()).getChildAt(2);
    }

    static void clickTab(MainActivity main, int i) {
        clickTab(tabs(main), i);
    }

    static RecyclerView recycler(View root) {
        // The RecyclerView sits two levels inside the super_recycler_view widget: it is the first
        // child of that widget's first child.
        return (RecyclerView) ((ViewGroup) ((ViewGroup) root.findViewById(R.id.super_recycler_view)).getChildAt(0)).getChildAt(0);
    }

    /** The list of the sub-tab shown in the Orders tab. */
    static RecyclerView orders(MainActivity main) {
        // The Orders tab's child fragments are its sub-tabs. Only the visible one's list is
        // returned, and the result is null when none is visible yet.
        for (Fragment f : tab(main, "订单").getChildFragmentManager().getFragments()) {
            if (f.isVisible()) return recycler(f.getView());
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static String ids(RecyclerView list) {
        // The unchecked cast assumes the list's adapter holds OrderListVO items. Ids are joined by
        // single spaces and trimmed, so an empty list gives "".
        ListRecyclerAdapter<OrderListVO> adapter = (ListRecyclerAdapter<OrderListVO>) list.getAdapter();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) sb.append(' ').append(adapter.getItem(i).getOrderId());
        return sb.toString().trim();
    }

    /** The row of the order with that id, scrolled into view; null when the list lacks it. */
    static View row(RecyclerView list, String orderId) {
        // The position comes from the id string. An empty list splits into [""], so any real order
        // id gives -1 and the method returns null.
        int i = java.util.Arrays.asList(ids(list).split(" ")).indexOf(orderId);
        if (i < 0) return null;
        // Scrolling and idling lay out the row first. Without this,
        // findViewHolderForAdapterPosition can return null for a position that is off screen.
        list.scrollToPosition(i);
        idle(100);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The screen started last (by an activity or a receiver), checked; forgets the earlier ones. */
    static Intent started(Class<?> screen) {
        // getNextStartedActivity removes the intent it returns. The loop then empties the queue,
        // so later calls see only screens started after this point.
        ShadowApplication shadow = shadowOf(app());
        Intent last = shadow.getNextStartedActivity();
        while (shadow.getNextStartedActivity() != null) ;
        // With a class given, an empty queue fails the test here. With null, the method only
        // clears the queue and returns what it took, which is null when nothing was started; the
        // push test relies on that.
        if (screen != null) assertEquals(screen.getName(), last.getComponent().getClassName());
        return last;
    }

    static <T extends Activity> T open(Class<T> screen) {
        // The activity is built from the captured intent, so its extras, such as the order id,
        // reach it. setup() runs create, start, resume and makes it visible.
        return Robolectric.buildActivity(screen, started(screen)).setup().get();
    }

    /** Opens the Orders tab and the detail of one of its orders from its row. */
    static OrderDetailActivity openDetail(MainActivity main, String orderId) {
        // Index 1 is the Orders tab, following the tab order checked in mainScreenSwitchesTabs.
        clickTab(main, 1);
        until(() -> row(orders(main), orderId) != null);
        // The queue is cleared before the click, so open() picks up the detail screen that the row
        // click starts, not an earlier screen.
        started(null);
        row(orders(main), orderId).performClick();
        OrderDetailActivity detail = open(OrderDetailActivity.class);
        // The pass-on button becomes visible only once the detail has loaded, so the wait marks
        // the server's answer as handled.
        until(() -> detail.findViewById(R.id.btn_pass_on).isShown());
        return detail;
    }

    /**
     * Builds a GPS location and hands it to the shadow LocationManager. simulateLocation makes it
     * the last known location and delivers it to registered listeners. The extras carry the area
     * code and address, and the tests later expect that address on the server.
     */
    static Location fix(double lng, double lat, String adCode, String address) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(lng);
        fix.setLatitude(lat);
        fix.setTime(System.currentTimeMillis());
        Bundle names = new Bundle();
        names.putString("adCode", adCode);
        names.putString("address", address);
        fix.setExtras(names);
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        return fix;
    }

    /** A push as the push SDK broadcasts it: "ap" and the nested "as" JSON in its extra. */
    static void push(String action, String ap, String as, String alert) {
        // "as" is added as a string property, so its JSON travels escaped inside the outer object,
        // in the same form the receiver parses.
        JsonObject extra = new JsonObject();
        extra.addProperty("ap", ap);
        extra.addProperty("as", as);
        // Limiting the broadcast to the app's package means only the app's own receivers get it.
        // The idle afterwards lets the receiver and any screen it starts run.
        app().sendBroadcast(new Intent(action).setPackage(app().getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, extra.toString()).putExtra(JPushInterface.EXTRA_ALERT, alert));
        idle(100);
    }

    @Test
    public void mainScreenSwitchesTabs() {
        server();
        MainActivity main = login();
        until(() -> shown(main, "首页"));
        // The titles give the index order clickTab uses: 0 Home, 1 Orders, 2 Account, 3 My.
        assertEquals("首页|订单|账户|我的|", text(tabs(main)));
        clickTab(main, 1);
        // Checking that the previous tab is hidden confirms the tabs switched, rather than the new
        // tab simply being added on top.
        until(() -> shown(main, "订单") && !shown(main, "首页"));
        clickTab(main, 3);
        until(() -> shown(main, "我的") && !shown(main, "订单"));
        // the Orders list's own button posts OrderEvent: back to the pool
        clickTab(main, 1);
        press(tab(main, "订单").getView(), R.id.btn_order);
        until(() -> shown(main, "首页"));
        // one back press only warns; the app stays
        main.onBackPressed();
        // toast() gives the text of the latest toast. A single back press shows the exit hint and
        // must not finish the screen.
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void orderPoolPagesAndAcceptsAnOrder() {
        StandInServer s = server();
        // The loop runs for i from 10 to 29, which makes 20 copies with ids 1709010010 to
        // 1709010029. With the 3 seeded open orders that is 23, so the first page holds 20 and the
        // second page holds 3.
        for (int i = 10; i < 30; i++) { // a second page of open orders, further away
            // Each copy starts from order 1708010003, so it keeps that order's open status and
            // differs only in id and latitude.
            Store.Order o = GSON.fromJson(GSON.toJson(s.order("1708010003")), Store.Order.class);
            o.orderId = "17090100" + i;
            o.latitude += 0.1;
            s.store().orders.add(o);
        }
        MainActivity main = login();
        RecyclerView list = recycler(tab(main, "首页").getView());
        // 20 is the page size: the first page is full, and the later check for 23 shows that the
        // second page added the remaining 3.
        until(() -> list.getAdapter().getItemCount() == 20);
        assertEquals("标准洗车（轿车）|首单|苏A12345 宝马 白色|2025-06-01 10:00|南京市玄武区中山路1号|146米|25.00|抢单|",
                text(row(list, "1708010001")));
        assertTrue(text(row(list, "1708010002")).startsWith("标准洗车+内饰（轿车）|新品|"));
        assertTrue(text(row(list, "1708010002")).endsWith("|2.1公里|35.00|抢单|"));
        // the second page fails on the network once; scrolling to the end again loads it
        settle();
        // Scrolling to row 19 asks for the next page. cancelAll() then cancels the calls in
        // flight, so that request fails with the network-failure toast. Both steps happen while
        // the test holds the server object's monitor.
        synchronized (s) {
            list.scrollToPosition(19);
            idle(100);
            calls().cancelAll();
        }
        until(() -> "网络连接失败".equals(toast()));
        // Scrolling away and back to the end triggers the load-more a second time, and this time
        // the page arrives.
        list.scrollToPosition(0);
        idle(100);
        list.scrollToPosition(19);
        until(() -> list.getAdapter().getItemCount() == 23);
        // someone else took an order meanwhile: the server's message, and the pool reloads
        s.order("1708010002").orderStatus = 20;
        s.order("1708010002").workerId = "w1002";
        press(row(list, "1708010002"), R.id.btn_order);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // This order has no remark, so the second label is empty and the string ends in "||".
        assertEquals("确认是否接受本订单?||", text(dialog.findViewById(R.id.ll_content)));
        press(dialog, R.id.tbtn_confirm);
        until(() -> "该订单已被抢".equals(toast()) && row(list, "1708010002") == null);
        // accept: remarks and the first-order mark are shown, then the order is the worker's
        press(row(list, "1708010001"), R.id.btn_order);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认是否接受本订单?|备注：车在地下二层|", text(confirm.findViewById(R.id.ll_content)));
        assertTrue(confirm.findViewById(R.id.iv_first_order).isShown());
        press(confirm, R.id.tbtn_confirm);
        // Accepting sets status 20 on the server and switches the app to the Orders tab.
        until(() -> s.order("1708010001").orderStatus == 20 && shown(main, "订单"));
        assertEquals("w1001", s.order("1708010001").workerId);
        until(() -> row(orders(main), "1708010001") != null);
    }

    @Test
    public void homeTabReportsOneFix() {
        StandInServer s = server();
        login(); // the device has a fix at the worker's place
        until(() -> HERE.equals(s.worker(PHONE).address));
        // The city code comes from the location login() set up; later distances depend on this
        // stored location.
        assertEquals("320100", HuijiaApplication.getInstance().getLocation().getCityCode());
        // moved on, with the permission withdrawn; at the next start the worker refuses it: a hint only
        shadowOf(app()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        fix(118.779, 32.060, "320106", "南京市鼓楼区鼓楼广场");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("应用未被授予定位权限", toast());
        // allowed at the next start: the Home tab takes one fix and reports it; distances follow it
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        until(() -> "南京市鼓楼区鼓楼广场".equals(s.worker(PHONE).address));
        assertEquals(118.779, s.worker(PHONE).lng, 1e-6);
        RecyclerView list = recycler(tab(again, "首页").getView());
        // Order 1708010002 showed 2.1 km from the first location. From the new one its distance
        // must read as a three-digit number of metres starting with 1, between 100 and 199 m.
        until(() -> text(row(list, "1708010002")).matches(".*\\|1\\d\\d米\\|.*"));
    }

    @Test
    public void messagesPageClearAndUnreadMark() {
        StandInServer s = server();
        Store.Worker me = s.worker(PHONE);
        // The 20 copies of the first message plus the 2 seeded ones make 22. The first page holds
        // 20 and the second holds 2.
        for (int i = 0; i < 20; i++) { // a second page
            Store.Message m = GSON.fromJson(GSON.toJson(me.messages.get(0)), Store.Message.class);
            m.messageId = "x" + i;
            me.messages.add(m);
        }
        MainActivity main = login();
        ImageView icon = tab(main, "首页").getView().findViewById(R.id.btn_msg);
        // The icon's drawable is compared by the resource it was created from. It switches to the
        // income icon while unread messages exist.
        until(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.icon_msg_income);
        press(icon, R.id.btn_msg);
        ActivityController<MessageActivity> screen =
                Robolectric.buildActivity(MessageActivity.class, started(MessageActivity.class)).setup();
        RecyclerView list = recycler(screen.get().getWindow().getDecorView());
        until(() -> list.getAdapter().getItemCount() == 20);
        assertEquals("系统通知|2025-05-01 09:00|欢迎加入洗车师傅团队|", text(list.findViewHolderForAdapterPosition(0).itemView));
        list.scrollToPosition(19);
        until(() -> list.getAdapter().getItemCount() == 22);
        // scrolling on past the last page loads nothing more
        list.scrollToPosition(21);
        // After the last page, scrolling to the end and idling half a second must not add rows;
        // the count stays at 22.
        idle(500);
        assertEquals(22, list.getAdapter().getItemCount());
        until(() -> "1".equals(me.messages.get(1).messageStatus));
        // Clearing empties both the shown list and the worker's messages on the server.
        press(screen.get(), R.id.btn_clear_msg);
        until(() -> list.getAdapter().getItemCount() == 0);
        assertTrue(me.messages.isEmpty());
        // Destroying the messages screen brings the main screen back into focus, and the icon
        // there returns to the normal drawable once nothing is unread.
        screen.pause().stop().destroy();
        until(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.icon_msg_normal);
    }

    @Test
    public void myOrdersByStatusNavigateAndCall() {
        server();
        MainActivity main = login();
        clickTab(main, 1);
        TabLayout sub = tab(main, "订单").getView().findViewById(R.id.tab_menu);
        // The sub-tab titles set the indices used below: 0 accepted, 1 in service, 2 completed, 3
        // all.
        assertEquals("已接单|服务中|已完成|全部 |", text(sub));
        until(() -> "1708010004".equals(ids(orders(main))));
        assertTrue(text(row(orders(main), "1708010004")).endsWith("洗车地点|南京市玄武区龙蟠路111号|车位号|P3|25.00|联系车主|"));
        // Index 0 is null because the accepted list was already checked above. The "all" list
        // holds the three orders, newest id first.
        String[] expected = {null, "1708010005", "1708010007", "1708010007 1708010005 1708010004"};
        for (int i = 1; i < 4; i++) {
            clickTab(sub, i);
            // The element is copied into a local because the lambda needs an effectively final
            // value.
            String want = expected[i];
            until(() -> want.equals(ids(orders(main))));
        }
        clickTab(sub, 0);
        View row = row(orders(main), "1708010004");
        press(row, R.id.ib_tel);
        // The call button starts a dial intent whose tel: URI holds the order's phone number.
        assertEquals("tel:13900000001", started(null).getDataString());
        // no map app: the code's hint
        shadowOf(app()).checkActivities(true);
        press(row, R.id.ib_nav);
        assertEquals("请安装百度或高德地图", toast());
        // Registering a resolver for this exact geo intent makes the navigation intent resolvable,
        // so the second press starts it. The expected URI holds the order's latitude, longitude
        // and address.
        Intent geo = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:32.088,118.797?q=南京市玄武区龙蟠路111号"));
        ResolveInfo map = new ResolveInfo();
        map.activityInfo = new ActivityInfo();
        map.activityInfo.packageName = map.activityInfo.name = "com.example.map";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(geo, map);
        press(row, R.id.ib_nav);
        assertEquals(geo.getData(), started(null).getData());
        shadowOf(app()).checkActivities(false);
        row.performClick();
        // A row click opens the detail screen, passing the order id in the "id" extra.
        assertEquals("1708010004", open(OrderDetailActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void orderDetailStartsAndEndsService() {
        StandInServer s = server();
        MainActivity main = login();
        OrderDetailActivity detail = openDetail(main, "1708010004");
        assertTrue(text(detail.getWindow().getDecorView()).endsWith("南京市玄武区龙蟠路111号|金额（元）|25.00|开始服务|转单|"));
        // a double tap on start: the server refuses the second one
        press(detail, R.id.btn_start_service);
        press(detail, R.id.btn_start_service);
        until(() -> "订单当前状态不能开始服务".equals(toast()) && detail.findViewById(R.id.btn_end_service).isShown());
        // Status 30 is the in-service state; ending the service later moves it to 40.
        assertEquals(30, s.order("1708010004").orderStatus);
        assertEquals("服务中|", text(detail.findViewById(R.id.tv_service_status)));
        assertFalse(detail.findViewById(R.id.btn_start_service).isShown());
        // Once the order has left the accepted status, the accepted list reloads without it and
        // becomes empty.
        until(() -> ids(orders(main)).isEmpty()); // the accepted list refreshed (CodeEvent 3001)
        press(detail, R.id.btn_check_report);
        Intent report = started(CarCheckInfoActivity.class);
        // The report screen gets the whole order detail as a Serializable extra under
        // "order_detail_vo".
        assertEquals("1708010004", ((OrderDetailVO) report.getSerializableExtra("order_detail_vo")).getOrderId());
        press(detail, R.id.btn_end_service);
        until(() -> detail.findViewById(R.id.btn_take_pay).isShown());
        assertEquals(40, s.order("1708010004").orderStatus);
        press(detail, R.id.btn_take_pay);
        started(PayMenuActivity.class);
    }

    @Test
    public void passOrderOnToAnotherWorker() {
        StandInServer s = server();
        OrderDetailActivity detail = openDetail(login(), "1708010004");
        press(detail, R.id.btn_pass_on);
        OrderPassOnActivity passOn = open(OrderPassOnActivity.class);
        // An empty account is rejected locally with a toast before any request is made.
        press(passOn, R.id.btn_submit);
        assertEquals("请输入要转单的慧驾美车师账号", toast());
        ((EditText) passOn.findViewById(R.id.et_account)).setText("13800000009");
        press(passOn, R.id.btn_submit);
        // The unknown account is refused by the server, and the app shows the server's message in
        // a dialog that is then dismissed.
        until(() -> ShadowDialog.getLatestDialog().isShowing()
                && text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).equals("该师傅账号不存在|"));
        press(ShadowDialog.getLatestDialog(), R.id.tbtn_confirm);
        ((EditText) passOn.findViewById(R.id.et_account)).setText("13800000002");
        press(passOn, R.id.btn_submit);
        // A known account brings up the confirm dialog, which names the order and the receiving
        // worker.
        until(() -> ShadowDialog.getLatestDialog() instanceof OrderPassOnDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("1708010004|李师傅|", text(confirm.findViewById(R.id.fl_content)));
        press(confirm, R.id.tbtn_confirm);
        // Confirming reassigns the order to w1002 on the server, closes the pass-on screen and
        // starts the result screen.
        until(() -> "w1002".equals(s.order("1708010004").workerId) && passOn.isFinishing());
        started(ResultInfoActivity.class);
        assertTrue(detail.isFinishing()); // PassOnEvent
    }

    @Test
    public void pushesOpenScreensAndGrabOrders() {
        StandInServer s = server();
        List<ShadowMediaPlayer> sounds = new ArrayList<>();
        // Every media source is given a 1000 ms duration so the alert sound can be prepared and
        // started. The create listener records each player's shadow.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
        MainActivity main = login();
        // Screens started during login are cleared, so the next open() finds the screen the push
        // starts.
        started(null);
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "p1", "{\"type\":\"p1\",\"orderId\":\"1708010003\"}", "新订单");
        assertEquals(ShadowMediaPlayer.State.STARTED, sounds.get(0).getState());
        // The paused choreographer keeps the order popup's timer from expiring while the test
        // idles.
        ShadowChoreographer.setPaused(true); // no frames: Robolectric would run the 15-s countdown out at the first idle
        OrderPushActivity pop = open(OrderPushActivity.class);
        until(() -> text(pop.findViewById(R.id.tv_productName)).equals("标准洗车（SUV）|"));
        assertEquals("距离 6.62 公里|", text(pop.findViewById(R.id.tv_distance)));
        assertEquals("30.00 元|", text(pop.findViewById(R.id.tv_saleAmount)));
        assertFalse(pop.isFinishing());
        press(pop, R.id.btn_order);
        // Grabbing assigns order 1708010003 to this worker on the server and closes the popup.
        until(() -> "抢单成功".equals(toast()) && pop.isFinishing());
        assertEquals("w1001", s.order("1708010003").workerId);
        // the order alert switched off on the My tab: a new order opens no screen
        clickTab(main, 3);
        // The alert switch on the My tab is turned off, so the next p1 push starts no screen and
        // started(null) returns null.
        press(tab(main, "我的").getView(), R.id.push_alert_switch);
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "p1", "{\"type\":\"p1\",\"orderId\":\"1708010002\"}", "新订单");
        assertNull(started(null));
        // another worker passes an order on: the notice, and the shown order list reloads
        clickTab(main, 1);
        // The grabbed order now appears after 1708010004 in the accepted list.
        until(() -> ids(orders(main)).equals("1708010004 1708010003"));
        // The server gives order 1708010002 to this worker before the p3 push, so the list reload
        // the push causes includes it.
        s.order("1708010002").orderStatus = 20;
        s.order("1708010002").workerId = "w1001";
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "p3", "{\"type\":\"p3\"}", "李师傅将订单1708010002转给了您");
        assertEquals("李师傅将订单1708010002转给了您，请在订单列表中查看该订单！|",
                text(open(OrderPassOnPushActivity.class).findViewById(R.id.tv_msg)));
        until(() -> ids(orders(main)).equals("1708010004 1708010003 1708010002"));
        // The amounts are in cents: a saleAmount of 2500 is shown as 25.00 in the payment dialog.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "p5",
                "{\"type\":\"p5\",\"orderId\":\"1708010007\",\"saleAmount\":2500,\"income\":2000}", "");
        // The payment dialog appears only after a delay, so the clock is moved on 600 ms before it
        // is read.
        idle(600);
        assertEquals("收到顾客付款25.00元|", text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_info)));
        // opened notifications: p2 shows the Account tab, an unknown type the messages
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "p2", "{\"type\":\"p2\"}", "");
        started(MainActivity.class);
        until(() -> shown(main, "账户"));
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "p9", "{\"type\":\"p9\"}", "");
        started(MessageActivity.class);
    }

    @Test
    public void backgroundLocationReportsUntilLogout() throws Exception {
        StandInServer s = server();
        MainActivity main = login();
        // login() started the location service. Its intent is kept so the test can build the
        // service and compare later starts and stops against it.
        Intent start = shadowOf(app()).getNextStartedService();
        assertEquals(LocationService.class.getName(), start.getComponent().getClassName());
        until(() -> HERE.equals(s.worker(PHONE).address)); // the Home tab's fix
        // The reported address is reset to "-" so that only a new report from the service can
        // change it back.
        s.worker(PHONE).address = "-";
        ServiceController<LocationService> service = Robolectric.buildService(LocationService.class, start).create();
        service.startCommand(0, 1);
        until(() -> HERE.equals(s.worker(PHONE).address));
        // the alarm five minutes on starts the next round; an unchanged place is not sent again
        AlarmManager alarms = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        // The service schedules a wakeup alarm on elapsed realtime for its next round. Sending its
        // PendingIntent starts the service again.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.getType());
        alarm.operation.send();
        idle(100);
        assertEquals(start.getComponent(), shadowOf(app()).getNextStartedService().getComponent());
        // The location has not changed since the last report, so the service sends nothing and the
        // address stays "-".
        s.worker(PHONE).address = "-";
        service.startCommand(0, 2);
        idle(1000);
        assertEquals("-", s.worker(PHONE).address);
        // A new simulated location makes the next round report the new address.
        fix(118.728, 32.006, "320105", "南京市建邺区江东中路222号");
        service.startCommand(0, 3);
        until(() -> "南京市建邺区江东中路222号".equals(s.worker(PHONE).address));
        // after logout the alarm stops the service
        clickTab(main, 3);
        press(tab(main, "我的").getView(), R.id.btn_logout);
        // Earlier starts are cleared, so only what the alarm does after logout is counted.
        shadowOf(app()).clearStartedServices();
        // After logout, the alarm's intent stops the service instead of starting another round.
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        idle(100);
        assertEquals(start.getComponent(), shadowOf(app()).getNextStoppedService().getComponent());
        assertNull(shadowOf(app()).getNextStartedService());
    }
}
