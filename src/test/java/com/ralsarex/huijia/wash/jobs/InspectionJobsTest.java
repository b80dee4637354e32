/*
 * Fills in and submits the vehicle inspection report of order IN_SERVICE. setUp starts the server,
 * logs in, opens the order's detail screen and waits for the report button. open() taps that
 * button and waits until no loading dialog is showing. Rows are found by their label: find
 * searches the window for an item_name or tv_province_name TextView with that exact text. row
 * takes the label's parent, and value takes the item_value inside it. tap clicks and then idles
 * the main looper, so each step's UI changes are done before the next step. Drafts live in
 * CacheManager under KEY.
 */
package com.ralsarex.huijia.wash.jobs;

import static com.ralsarex.huijia.wash.JobTestSupport.click;
import static com.ralsarex.huijia.wash.JobTestSupport.login;
import static com.ralsarex.huijia.wash.JobTestSupport.next;
import static com.ralsarex.huijia.wash.JobTestSupport.server;
import static com.ralsarex.huijia.wash.JobTestSupport.toast;
import static com.ralsarex.huijia.wash.JobTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ralsarex.framework.cache.CacheManager;
import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.bean.CarCheckItem;
import com.ralsarex.huijia.wash.bean.CarCheckReport;
import com.ralsarex.huijia.wash.bean.SortModel;
import com.ralsarex.huijia.wash.common.AppEventBus;
import com.ralsarex.huijia.wash.event.CodeEvent;
import com.ralsarex.huijia.wash.server.StandInServer;
import com.ralsarex.huijia.wash.ui.activity.CarCheckInfoActivity;
import com.ralsarex.huijia.wash.ui.activity.MyAddCarOneActivity;
import com.ralsarex.huijia.wash.ui.activity.OrderDetailActivity;
import com.ralsarex.huijia.wash.ui.dialog.LoadingDialog;
import com.ralsarex.huijia.wash.utils.TextHelper;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The vehicle inspection report of an order in service. */
@RunWith(RobolectricTestRunner.class)
public class InspectionJobsTest {

    /**
     * KEY is where a draft of this order is cached. The second test preloads it; the first checks
     * that it is removed after a successful submit.
     */
    private static final String IN_SERVICE = "1708010005", KEY = "car_check_report_" + IN_SERVICE;

    private StandInServer server;
    private Application app;
    private OrderDetailActivity detail;
    /**
     * Codes of the CodeEvents that onEvent receives while this test is registered on the event
     * bus.
     */
    private final List<Integer> codes = new ArrayList<>();

    @Before
    public void setUp() {
        server = server();
        app = RuntimeEnvironment.getApplication();
        login();
        detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(app, OrderDetailActivity.class).putExtra("id", IN_SERVICE)).setup().get();
        // The report button is shown only once the order has loaded.
        waitFor(() -> detail.findViewById(R.id.btn_check_report).isShown());
    }

    /** Every kind of input, a draft kept on back, one missing required item refused, then the report is sent. */
    @Test
    public void fullReportReachesServerAfterOneMissingItemRefused() {
        CarCheckInfoActivity check = open();
        assertEquals("宝马", value(check, "车辆").getText().toString()); // ${carBrand} from the order
        tap(value(check, "车牌号码")); // province keys, then letters and digits
        // The plate field opens a PopupWindow of province names; picking 苏 then shows a keyboard
        // dialog for letters and digits.
        PopupWindow provinces = shadowOf(app).getLatestPopupWindow();
        press(provinces.getContentView(), "苏");
        View keys = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Types 苏A12345.
        for (String key : new String[]{"A", "1", "2", "3", "4", "5"}) press(keys, key);
        tab(check, 1);
        tab(check, 0); // the group is drawn anew; the plate is corrected in the new field
        tap(value(check, "车牌号码"));
        // The keyboard view from the first dialog is pressed again. "<--" removes the last
        // character (苏A1234), and pressing 5 restores 苏A12345.
        press(keys, "<--");
        assertEquals("苏A1234", value(check, "车牌号码").getText().toString());
        press(keys, "5");
        tap(value(check, "车辆品牌"));
        MyAddCarOneActivity brands = next(check, MyAddCarOneActivity.class);
        ListView list = brands.findViewById(R.id.lv_brand);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
        int at = 1;
        while (!"奔驰".equals(((SortModel) list.getAdapter().getItem(at)).getName())) at++;
        list.performItemClick(null, at, 0);
        // The brand list's result is handed to the report screen by hand.
        shadowOf(check).receiveResult(shadowOf(check).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                shadowOf(brands).getResultIntent());
        tap(value(check, "上牌时间"));
        // tv_ok takes the date picker's default. The sent registerDate is expected to be February
        // of last year.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        value(check, "行驶里程").setText("123456789");
        assertEquals("1234567", value(check, "行驶里程").getText().toString()); // at most inputLength digits
        // Back stores the draft and finishes the screen.
        click(check, R.id.back);
        assertTrue(check.isFinishing());

        check = open(); // the draft is back
        assertEquals("苏A12345", value(check, "车牌号码").getText().toString());
        tab(check, 1);
        // Option indexes are sent one higher: index 1 for 前大灯 gives headLight "2", and index 0 for
        // 胎纹 gives "1".
        option(check, "前大灯", 1);
        tab(check, 2);
        // Each wheel's radio button switches the tyre fields to that wheel. The same pressure and
        // tread then fill Lf, Rf, Lb and Rb.
        for (int wheel : new int[]{R.id.rb_left_front, R.id.rb_right_front, R.id.rb_left_back, R.id.rb_right_back}) {
            tap(check.findViewById(wheel));
            value(check, "胎压").setText("230.5");
            option(check, "胎纹", 0);
        }
        tab(check, 3);
        ViewGroup tags = row(check, "建议服务").findViewById(R.id.rl_suggest_service);
        for (int i = 0; i < 3; i++) tap(tags.getChildAt(i)); // the third is one over the maximum
        click(check, R.id.tv_submit);
        // A missing item is reported as group name, '-', item name.
        assertEquals("检测结论-检测结论", toast());
        value(check, "检测结论").setText("车况良好");
        // Registered just before the submit that succeeds, and unregistered once SERVICE_END has
        // been seen.
        AppEventBus.getInstance().register(this);
        click(check, R.id.tv_submit);
        waitFor(check::isFinishing);
        waitFor(() -> codes.contains(CodeEvent.SERVICE_END));
        AppEventBus.getInstance().unregister(this);

        // The whole sent report is compared field by field, in order. suggestService has only the
        // first two tags.
        JsonObject sent = server.order(IN_SERVICE).inspection;
        String year = (Calendar.getInstance().get(Calendar.YEAR) - 1) + "-02";
        assertEquals("{\"orderId\":\"" + IN_SERVICE + "\",\"carNum\":\"苏A12345\",\"carBrand\":\"奔驰\",\"registerDate\":\""
                + year + "\",\"mileage\":\"1234567\",\"headLight\":\"2\",\"tirePressureLf\":\"230.5\",\"tireTreadLf\":\"1\","
                + "\"tirePressureRf\":\"230.5\",\"tireTreadRf\":\"1\",\"tirePressureLb\":\"230.5\",\"tireTreadLb\":\"1\","
                + "\"tirePressureRb\":\"230.5\",\"tireTreadRb\":\"1\",\"suggestService\":\"01,02\",\"checkResult\":\"车况良好\"}",
                sent.toString());
        // The service has ended: orderStatus is 40.
        assertEquals(40, server.order(IN_SERVICE).orderStatus); // the service ended
        // After a successful submit, the draft is gone from the cache.
        assertNull(CacheManager.getInstance().getObject(KEY));
    }

    /** Submit stops at the first invalid group: its first missing item, its one-of rule, a tyre's sub-item; a valid group's label is marked. */
    @Test
    public void validationStopsAtFirstInvalidGroup() {
        // A draft built from the asset template with plate, brand and registration date filled in
        // and mileage left empty. open() then loads this draft.
        CarCheckReport draft = new Gson().fromJson(TextHelper.readAssetText(app, "car_check_item.json"), CarCheckReport.class);
        List<CarCheckItem> vehicle = draft.getCarCheckInfoList().get(0).getCarCheckItemList();
        vehicle.get(1).setValue("苏A12345");
        vehicle.get(2).setValue("奔驰");
        vehicle.get(3).setValue("2020-05");
        CacheManager.getInstance().put(KEY, draft, 60000);
        CarCheckInfoActivity check = open();
        click(check, R.id.tv_submit);
        assertEquals("车辆信息-行驶里程", toast());
        // The first group's tab label is not white while the group is invalid, and turns white
        // once it is valid.
        TextView label = (TextView) ((ViewGroup) check.findViewById(R.id.rl_tab_title)).getChildAt(0);
        assertTrue(label.getCurrentTextColor() != Color.WHITE);
        value(check, "行驶里程").setText("8000");
        assertEquals(Color.WHITE, label.getCurrentTextColor()); // the group is valid now
        click(check, R.id.tv_submit);
        // Neither of the two items is filled, so the one-of rule for the group is reported.
        assertEquals("[外观检查前大灯,车身漆面]必须填写一项", toast());
        tab(check, 1);
        option(check, "前大灯", 2); // 未检 fills nothing
        click(check, R.id.tv_submit);
        assertEquals("[外观检查前大灯,车身漆面]必须填写一项", toast());
        option(check, "车身漆面", 0);
        click(check, R.id.tv_submit);
        // A tyre item is reported as group, wheel, item.
        assertEquals("轮胎检查-左前轮-胎压", toast());
        tab(check, 2);
        value(check, "胎压").setText("230");
        click(check, R.id.tv_submit);
        assertEquals("轮胎检查-左前轮-胎纹", toast());
        // Nothing reached the server.
        assertNull(server.order(IN_SERVICE).inspection);
    }

    /** The form survives a recreation from its saved state, newer than the cached draft. */
    @Test
    public void savedStateWinsOverCachedDraft() {
        // 8000 is kept as a draft by back and shows up again in the new screen. Then 9000 is typed
        // and the screen recreated: the recreated screen shows 9000 from its saved state, not 8000
        // from the draft.
        CarCheckInfoActivity check = open();
        value(check, "行驶里程").setText("8000");
        click(check, R.id.back);
        ActivityController<CarCheckInfoActivity> again = Robolectric.buildActivity(CarCheckInfoActivity.class,
                new Intent(app, CarCheckInfoActivity.class).putExtra("order_detail_vo", check.getIntent().getSerializableExtra("order_detail_vo"))).setup();
        assertEquals("8000", value(again.get(), "行驶里程").getText().toString());
        value(again.get(), "行驶里程").setText("9000");
        again.recreate();
        // Lets the recreated activity finish its work before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("9000", value(again.get(), "行驶里程").getText().toString());
    }

    @Subscribe
    public void onEvent(CodeEvent event) {
        codes.add(event.code);
    }

    private CarCheckInfoActivity open() {
        click(detail, R.id.btn_check_report);
        CarCheckInfoActivity check = next(detail, CarCheckInfoActivity.class);
        // Done once the newest dialog is not a showing LoadingDialog.
        waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof LoadingDialog) || !ShadowDialog.getLatestDialog().isShowing());
        return check;
    }

    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The children of rl_tab_title are the group tabs, in group order.
     */
    private static void tab(Activity check, int group) {
        tap(((ViewGroup) check.findViewById(R.id.rl_tab_title)).getChildAt(group));
    }

    /**
     * Taps the radio button at that index inside the row's radio wrapper.
     */
    private static void option(Activity check, String name, int index) {
        tap(((ViewGroup) row(check, name).findViewById(R.id.item_radio_wrapper)).getChildAt(index));
    }

    private static TextView value(Activity check, String name) {
        return row(check, name).findViewById(R.id.item_value);
    }

    /**
     * Fails with the label in the message when no row has it.
     */
    private static View row(Activity check, String name) {
        View found = find(check.getWindow().getDecorView(), name);
        if (found == null) throw new AssertionError("no row " + name);
        return (View) found.getParent();
    }

    /**
     * Depth-first; returns the first match. Keyboard keys use the tv_province_name id, so press
     * finds them this way too.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && (v.getId() == R.id.item_name || v.getId() == R.id.tv_province_name)
                && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void press(View keyboard, String key) {
        // The key's label is found, and its parent view is tapped.
        tap((View) find(keyboard, key).getParent());
    }
}
