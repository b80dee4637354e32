package com.ralsarex.huijia.wash.jobs;

import static com.ralsarex.huijia.wash.JobTestSupport.click;
import static com.ralsarex.huijia.wash.JobTestSupport.login;
import static com.ralsarex.huijia.wash.JobTestSupport.next;
import static com.ralsarex.huijia.wash.JobTestSupport.toast;
import static com.ralsarex.huijia.wash.JobTestSupport.type;
import static com.ralsarex.huijia.wash.JobTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.amap.api.maps2d.MapView;
import com.ralsarex.huijia.wash.HuijiaApplication;
import com.ralsarex.huijia.wash.JobTestSupport;
import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.bean.SortModel;
import com.ralsarex.huijia.wash.bean.ValetCreatOrderRequestVO;
import com.ralsarex.huijia.wash.server.StandInServer;
import com.ralsarex.huijia.wash.server.Store;
import com.ralsarex.huijia.wash.ui.activity.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Valet ordering, from MyFragment's entry through the three steps, and each step's own rule. */
@RunWith(RobolectricTestRunner.class)
public class ValetOrderJobsTest {

    /**
     * Set before each test in setUp; assertions read server.store() to see the customers, cars,
     * brands and orders the screens created.
     */
    private StandInServer server;

    /** The worker stands at Xinjiekou, Nanjing (JobTestSupport.login gives the fix). */
    @Before
    public void setUp() {
        server = JobTestSupport.server();
    }

    @Test
    public void valetOrderWithNewCarAndAddress() {
        MainActivity main = located();
        TabLayout tabs = main.findViewById(R.id.tab_menu);
        // Tab 3 is expected to hold tv_pay_now, the valet entry; after the order the app itself
        // switches to tab 1, as asserted near the end.
        tabs.getTabAt(3).select();
        // The button is awaited twice: first until the tab's view exists, then until it is shown,
        // because clicking a hidden view would start nothing.
        View payNow = waitView(main, R.id.tv_pay_now);
        waitFor(() -> payNow.getVisibility() == View.VISIBLE);
        click(main, R.id.tv_pay_now);

        DaikeXiadanOneActivity one = next(main, DaikeXiadanOneActivity.class);
        type(one, R.id.et_phone, "13900000001");
        click(one, R.id.btn_next);
        DaikeXiadanTwoActivity two = next(one, DaikeXiadanTwoActivity.class);
        TextView carInfo = two.findViewById(R.id.tv_car_info);
        // Step two shows the car of the customer found by this phone; waiting for the text shows
        // the lookup has finished.
        waitFor(() -> carInfo.getText().toString().equals("苏A12345 宝马 白色"));

        click(two, R.id.tv_car_info);
        CustomCarListActivity cars = next(two, CustomCarListActivity.class);
        click(cars, R.id.btn_add_car);
        EditCarActivity edit = next(cars, EditCarActivity.class);
        click(edit, R.id.tv_car_brand);
        MyAddCarOneActivity brands = next(edit, MyAddCarOneActivity.class);
        AdapterView<?> brandList = brands.findViewById(R.id.lv_brand);
        // Seven brands come from the server; searching "本" leaves two, and position 1 is the brand
        // later shown as 本田.
        waitFor(() -> brandList.getCount() == 7);
        click(brands, R.id.hide_search);
        type(brands, R.id.et_search, "本");
        assertEquals(2, brandList.getCount());
        brandList.performItemClick(null, 1, 1);
        result(edit, brands);
        click(edit, R.id.et_license);
        // The plate field first opens a popup for the province, then a dialog keyboard for the
        // rest, so 苏 plus B67890 gives 苏B67890.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "苏");
        View keys = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (String k : new String[]{"B", "6", "7", "8", "9", "0"}) tap(keys, k);
        click(edit, R.id.tv_car_color);
        // The colour picker is a DialogFragment found by its tag; grid position 1 is the colour
        // that later reads 银.
        AdapterView<?> colors = ((DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("颜色选择"))
                .getView().findViewById(R.id.color_grid);
        colors.performItemClick(null, 1, 1);
        click(edit, R.id.btn_finish);
        AdapterView<?> carList = cars.findViewById(R.id.lv_car_list);
        // Two rows mean the new car was saved and the list reloaded; position 1 is the new car,
        // whose choice is handed back to step two.
        waitFor(() -> carList.getCount() == 2);
        carList.performItemClick(null, 1, 1);
        result(two, cars);
        assertEquals("苏B67890 本田 银", carInfo.getText().toString());

        click(two, R.id.tv_service_address);
        AddAddressWithMapActivity map = next(two, AddAddressWithMapActivity.class);
        // Advances the main looper's clock by three seconds so the map screen's delayed work runs
        // before the nearby list is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        RecyclerView near = waitView(map, R.id.rv_address_list);
        waitFor(() -> near.getAdapter().getItemCount() == 3);
        // the map's location layer shows the fix
        assertEquals(32.042, ((MapView) map.findViewById(R.id.map_view)).getMap().getMyLocation().getLatitude(), 1e-9);
        // Row 2 of the three nearby places is 夫子庙, stored as 贡院街152号 in the order below.
        row(near, 2);
        result(two, map);
        assertEquals("夫子庙", ((TextView) two.findViewById(R.id.tv_service_address)).getText().toString());
        click(two, R.id.btn_next);

        DaikexiadanSelectServiceActivity three = next(two, DaikexiadanSelectServiceActivity.class);
        serviceAndTime(three);
        click(three, R.id.rb_accept_auto);
        click(three, R.id.btn_next);

        // Success finishes all three steps; after a further 100 ms the home screen is on tab 1.
        waitFor(() -> "代客下单成功".equals(toast()));
        assertTrue(one.isFinishing() && two.isFinishing() && three.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, tabs.getSelectedTabPosition());
        // The newest order is the store's last; two cars and two addresses show the added car and
        // address were kept for the customer.
        Store.Order order = server.store().orders.get(server.store().orders.size() - 1);
        Store.Customer customer = server.store().customers.get(0);
        assertEquals(2, customer.cars.size());
        assertEquals(2, customer.addresses.size());
        assertEquals("w1001", order.workerId);
        assertEquals("1", order.orderSource);
        // With rb_accept_auto checked the order goes to this worker, w1001, with status 20; the
        // pooled order below has status 10 and no worker.
        assertEquals(20, order.orderStatus);
        assertEquals("标准洗车（SUV）", order.productName);
        assertEquals("苏B67890 本田 银", order.carInfo);
        assertEquals("贡院街152号", order.location);
        // Slot position 4 on day 1 in serviceAndTime gives the 10:00 time.
        assertTrue(order.appointTime.endsWith(" 10:00"));

        // 系统派单, the default: the same customer's next order goes to the pool, which Home lists
        DaikexiadanSelectServiceActivity again = Robolectric.buildActivity(DaikexiadanSelectServiceActivity.class,
                three.getIntent()).setup().get();
        serviceAndTime(again);
        click(again, R.id.btn_next);
        waitFor(again::isFinishing);
        Store.Order pooled = server.store().orders.get(server.store().orders.size() - 1);
        assertTrue(pooled.orderStatus == 10 && pooled.workerId == null);
        tabs.getTabAt(0).select();
        // The pooled order must then appear in the home tab's list, read through OrderJobsTest's
        // helpers.
        RecyclerView pool = OrderJobsTest.recycler(OrderJobsTest.tab(main, "首页").getView());
        waitFor(() -> OrderJobsTest.ids(pool).contains(pooled.orderId));
    }

    /** Step three's service (the SUV wash) and the second day's 10:00. */
    private static void serviceAndTime(DaikexiadanSelectServiceActivity three) {
        // Group row 0 opens a second ProductListActivity; picking row 2 there finishes both lists
        // and names the SUV wash on step three.
        click(three, R.id.tv_select_service);
        ProductListActivity products = next(three, ProductListActivity.class);
        RecyclerView groups = products.findViewById(R.id.rv_product);
        waitFor(() -> groups.getAdapter().getItemCount() == 2);
        row(groups, 0);
        ProductListActivity sub = next(products, ProductListActivity.class);
        row(sub.findViewById(R.id.rv_product), 2);
        assertTrue(products.isFinishing() && sub.isFinishing());
        assertEquals("标准洗车（SUV）", ((TextView) three.findViewById(R.id.tv_select_service)).getText().toString());
        click(three, R.id.tv_select_time);
        OrderAppointTimeActivity time = next(three, OrderAppointTimeActivity.class);
        TextView minutes = time.findViewById(R.id.tv_service_time);
        // The duration label loads for the chosen product; waiting for it makes sure the slot grid
        // is ready before day and slot are picked.
        waitFor(() -> minutes.getText().toString().equals("约45分钟"));
        AdapterView<?> slots = time.findViewById(R.id.gv_time);
        click(time, R.id.rb_day_1);
        slots.performItemClick(null, 4, 4);
        click(time, R.id.btn_ok);
        result(three, time);
    }

    @Test
    public void stepOneRefusesAShortPhone() {
        DaikeXiadanOneActivity one = Robolectric.buildActivity(DaikeXiadanOneActivity.class).setup().get();
        // Seven digits are refused before any request: a toast and no next screen.
        type(one, R.id.et_phone, "1390000");
        click(one, R.id.btn_next);
        assertEquals("请输入正确的手机号码", toast());
        assertNull(shadowOf(one).getNextStartedActivity());
    }

    @Test
    public void stepTwoRefusesANewCustomerWithoutCar() {
        located();
        DaikeXiadanOneActivity one = Robolectric.buildActivity(DaikeXiadanOneActivity.class).setup().get();
        type(one, R.id.et_phone, "13912345678");
        click(one, R.id.btn_next);
        DaikeXiadanTwoActivity two = next(one, DaikeXiadanTwoActivity.class);
        // An unknown phone makes the server add a second customer; once it exists, step two has no
        // car to offer.
        waitFor(() -> server.store().customers.size() == 2);
        click(two, R.id.btn_next);
        assertEquals("请选择或添加客户车辆", toast());
        assertNull(shadowOf(two).getNextStartedActivity());
    }

    @Test
    public void newCarRefusesAShortPlateAndAKnownOne() {
        // Starts the car editor straight away for customer c2001 with a hot-brand pick, skipping
        // the search.
        EditCarActivity edit = Robolectric.buildActivity(EditCarActivity.class,
                new Intent().putExtra("custom_id", "c2001")).setup().get();
        click(edit, R.id.tv_car_brand);
        MyAddCarOneActivity brands = next(edit, MyAddCarOneActivity.class);
        AdapterView<?> hot = waitView(brands, R.id.gv_hot_brand);
        hot.performItemClick(null, 0, 0);
        result(edit, brands);
        click(edit, R.id.et_license);
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "苏");
        View keys = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // "<--" deletes the last character, so A123 typed after 苏 leaves 苏A12, which is too short.
        for (String k : new String[]{"A", "1", "2", "3", "<--"}) tap(keys, k);
        assertEquals("苏A12", ((TextView) edit.findViewById(R.id.et_license)).getText().toString());
        click(edit, R.id.btn_finish);
        assertEquals("请输入正确车牌号", toast());
        assertTrue(!edit.isFinishing() && server.store().customers.get(0).cars.size() == 1);
        // Typing 345 makes 苏A12345, a plate this customer already has; the server refuses it and
        // the car count stays at 1.
        for (String k : new String[]{"3", "4", "5"}) tap(keys, k); // the customer's car again: refused, the screen stays
        click(edit, R.id.tv_car_color);
        ((AdapterView<?>) ((DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("颜色选择"))
                .getView().findViewById(R.id.color_grid)).performItemClick(null, 1, 1);
        click(edit, R.id.btn_finish);
        waitFor(() -> "该车辆已添加".equals(toast()));
        assertTrue(!edit.isFinishing() && server.store().customers.get(0).cars.size() == 1);
    }

    @Test
    public void brandLetterBarJumpsToTheLettersFirstBrand() {
        // Two brands whose initials are digits go into the '#' group, listed last, so the list
        // grows from 7 to 9 with them at positions 7 and 8.
        for (String initial : new String[]{"7", "9"}) { // non-letter initials: the '#' group, last, in server order
            Store.Brand brand = new Store.Brand();
            brand.brandId = "b" + initial;
            brand.brandName = initial + "号";
            brand.initial = initial;
            brand.imagePath = "";
            server.store().brands.add(brand);
        }
        MyAddCarOneActivity brands = Robolectric.buildActivity(MyAddCarOneActivity.class).setup().get();
        AdapterView<?> list = brands.findViewById(R.id.lv_brand);
        waitFor(() -> list.getCount() == 9);
        assertEquals("7号", ((SortModel) list.getItemAtPosition(7)).getName());
        assertEquals("9号", ((SortModel) list.getItemAtPosition(8)).getName());
        View bar = brands.findViewById(R.id.sb_side);
        // The bar is split into 27 equal bands; 3.5/27 of its height is the centre of the fourth
        // band, which should select 大众's row.
        float y = bar.getHeight() * 3.5f / 27;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("大众", ((SortModel) list.getItemAtPosition(list.getSelectedItemPosition())).getName());
    }

    @Test
    public void addressSearchRefusesAnUnknownPlace() {
        located();
        AddAddressWithMapActivity map = Robolectric.buildActivity(AddAddressWithMapActivity.class,
                new Intent().putExtra("intent_source", 1)).setup().get();
        click(map, R.id.et_search_key);
        type(map, R.id.et_search_key, "火星基地");
        click(map, R.id.btn_search);
        waitFor(() -> "未搜索到相关地址".equals(toast()));
        assertTrue(!map.isFinishing());
    }

    @Test
    public void addressMapOpensBeforeAnyLocationFix() {
        // No login has run, so the app has no fix yet; the map screen must still open rather than
        // finish.
        assertNull(HuijiaApplication.getInstance().getLocation());
        AddAddressWithMapActivity map = Robolectric.buildActivity(AddAddressWithMapActivity.class,
                new Intent().putExtra("intent_source", 1)).setup().get();
        assertTrue(!map.isFinishing());
    }

    @Test
    public void stepThreeRefusesAnOrderWithoutProduct() {
        DaikexiadanSelectServiceActivity three = Robolectric.buildActivity(DaikexiadanSelectServiceActivity.class,
                new Intent().putExtra("custom_order", new ValetCreatOrderRequestVO()).putExtra("city_code", "320100"))
                .setup().get();
        click(three, R.id.btn_next);
        assertEquals("请先选择服务类型", toast());
        // The empty request has no product, so the click is refused and the store is expected to
        // still hold 8 orders.
        assertEquals(8, server.store().orders.size());
    }

    @Test
    public void appointmentTimeRefusesNoSlot() {
        OrderAppointTimeActivity time = Robolectric.buildActivity(OrderAppointTimeActivity.class,
                new Intent().putExtra("productIds", "p01")).setup().get();
        TextView minutes = time.findViewById(R.id.tv_service_time);
        // Product p01 takes about 40 minutes; OK without a chosen slot is refused and the screen
        // stays.
        waitFor(() -> minutes.getText().toString().equals("约40分钟"));
        click(time, R.id.btn_ok);
        assertEquals("请选择时间", toast());
        assertTrue(!time.isFinishing());
    }

    /** Logs in and waits for the home screen's location fix. */
    private static MainActivity located() {
        MainActivity main = login();
        // login returns once the home screen is up; the application's location is filled in later,
        // so it is awaited here.
        waitFor(() -> HuijiaApplication.getInstance().getLocation() != null);
        return main;
    }

    @SuppressWarnings("unchecked")
    private static <V extends View> V waitView(Activity a, int id) {
        // Views inflated later, such as a tab's content, are polled until present; the cast is to
        // whatever view type the caller assigns.
        waitFor(() -> a.findViewById(id) != null);
        return (V) a.findViewById(id);
    }

    /** Hands the finished screen's result back to the screen that started it. */
    private static void result(Activity caller, Activity callee) {
        // The callee must have called finish; receiveResult passes its result code and data to the
        // caller as if it returned, and idling runs the caller's handling.
        assertTrue(callee.isFinishing());
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the key that shows this text (or the parent that listens). */
    private static void tap(View root, String text) {
        View v = find(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View v, String text) {
        // Depth-first search in child order, returning the first TextView whose text matches
        // exactly, or null if none does.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    private static void row(RecyclerView list, int position) {
        // A RecyclerView binds holders only during layout; a fixed 1000 by 5000 layout makes the
        // wanted row exist, so findViewHolderForAdapterPosition does not return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
