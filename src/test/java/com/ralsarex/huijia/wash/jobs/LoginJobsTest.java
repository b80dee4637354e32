/*
 * Drives the app's start-up and account screens from end to end under Robolectric, against the
 * server that JobTestSupport hands out. Each test builds a screen, types and clicks through the
 * JobTestSupport helpers, and moves on with next(), which is given the current screen and the
 * class expected to open from it. Tests also read and change the server's worker record and its
 * last picture and SMS codes, both to feed the app and to check what it sent. Robolectric does not
 * route activity results on its own, so result() hands them back by hand. Main-looper time is
 * pushed forward wherever the code under test waits on a timer.
 */
package com.ralsarex.huijia.wash.jobs;

import static com.ralsarex.huijia.wash.JobTestSupport.PASSWORD;
import static com.ralsarex.huijia.wash.JobTestSupport.PHONE;
import static com.ralsarex.huijia.wash.JobTestSupport.click;
import static com.ralsarex.huijia.wash.JobTestSupport.login;
import static com.ralsarex.huijia.wash.JobTestSupport.next;
import static com.ralsarex.huijia.wash.JobTestSupport.toast;
import static com.ralsarex.huijia.wash.JobTestSupport.type;
import static com.ralsarex.huijia.wash.JobTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.ralsarex.framework.storage.PreferenceUtils;
import com.ralsarex.huijia.wash.HuijiaApplication;
import com.ralsarex.huijia.wash.JobTestSupport;
import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.api.ApiClient;
import com.ralsarex.huijia.wash.api.PersistentCookieJar;
import com.ralsarex.huijia.wash.server.StandInServer;
import com.ralsarex.huijia.wash.server.Store;
import com.ralsarex.huijia.wash.ui.activity.ApplyResultActivity;
import com.ralsarex.huijia.wash.ui.activity.CitiesActivity;
import com.ralsarex.huijia.wash.ui.activity.ForgetPwdActivity;
import com.ralsarex.huijia.wash.ui.activity.LoginActivity;
import com.ralsarex.huijia.wash.ui.activity.MainActivity;
import com.ralsarex.huijia.wash.ui.activity.RegisterActivity;
import com.ralsarex.huijia.wash.ui.activity.ServiceAreaSetActivity;
import com.ralsarex.huijia.wash.ui.activity.SplashActivity;
import com.ralsarex.huijia.wash.ui.activity.SynCookieWebActivity;
import com.ralsarex.huijia.wash.ui.activity.UpdatePwdActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Start-up, log in, register, reset and change the password, log out. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * A new server is taken from JobTestSupport in setUp before every test, and the assertions
     * read worker records from it.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = JobTestSupport.server();
        // The fine location permission is granted before any screen is built, so the
        // location-driven screens in registerAsAWorker get a fix without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** A fresh install goes to the login screen, a kept login to the main screen, a stale one back to login. */
    @Test
    public void startUpRoutesByTheKeptLogin() {
        Context app = RuntimeEnvironment.getApplication();
        // The application's client id must equal the registration id that the push library reports
        // for the same context.
        assertEquals(JPushInterface.getRegistrationID(app), HuijiaApplication.getInstance().getClientId());
        // The launcher entry in the manifest is resolved, rather than SplashActivity being built
        // directly, so the test also checks which screen the launcher opens.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = splash(launch);
        assertEquals("v1.3.16", text(splash, R.id.tv_version));
        // Nothing is kept yet, so the splash routes to the login screen.
        next(splash, LoginActivity.class);

        login();
        // Clearing the in-memory user makes the next splash rely only on the login kept on disk,
        // as after a process restart.
        HuijiaApplication.getInstance().setUser(null); // a new process holds no user
        next(splash(launch), MainActivity.class);
        assertEquals(PHONE, HuijiaApplication.getInstance().getLoginUser().getPhone());

        // the password was changed elsewhere: the kept one is refused and the login screen opens
        HuijiaApplication.getInstance().setUser(null);
        // Only the server's copy of the password changes, so the kept one no longer matches and
        // the automatic login is refused.
        server.worker(PHONE).password = "999999";
        next(splash(launch), LoginActivity.class);
        assertFalse(HuijiaApplication.getInstance().isLoggedIn());
    }

    /** The splash is drawn and stays, with nothing else opened, until its minimum time has passed. */
    private static SplashActivity splash(Intent launch) {
        // setup() takes the splash through create, start and resume. The null next-started
        // activity proves the splash waits instead of routing at once.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertNull(shadowOf(splash).getNextStartedActivity());
        // 1500 ms of main-looper time runs the delayed routing, and callers then check the screen
        // that opened with next().
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return splash;
    }

    /** The checks, a wrong password brings up the picture code, the right one logs in and binds the push id. */
    @Test
    public void logInAfterAWrongPassword() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With both fields empty, only the user-name check fires. The password check is reached
        // only once a phone has been typed.
        click(login, R.id.btn_login);
        assertEquals("用户名不能为空", toast());
        type(login, R.id.et_user_name, PHONE);
        click(login, R.id.btn_login);
        assertEquals("密码不能为空", toast());
        type(login, R.id.et_password, "000000");
        // The wrong password goes to the server, whose refusal shows the picture-code row. waitFor
        // is used because the reply arrives asynchronously.
        click(login, R.id.btn_login);
        View codeRow = login.findViewById(R.id.fl_graph_code);
        waitFor(codeRow::isShown);
        assertEquals("密码错误", toast());
        assertNotNull(((ImageView) login.findViewById(R.id.iv_graph_code)).getDrawable());

        // The right password alone is now refused on the client, because the picture-code field is
        // still empty.
        type(login, R.id.et_password, PASSWORD);
        click(login, R.id.btn_login);
        assertEquals("图形验证码不能为空", toast());
        // The server's last issued picture code is typed, so this attempt passes both checks.
        type(login, R.id.et_graph_code, server.lastGraphCode());
        click(login, R.id.btn_login);
        MainActivity main = next(login, MainActivity.class);
        assertEquals(4, ((TabLayout) main.findViewById(R.id.tab_menu)).getTabCount());
        // The push registration id is bound to the worker as part of the login.
        assertEquals(JPushInterface.getRegistrationID(main), server.worker(PHONE).clientId);
        // A direct synchronous API call succeeds, which shows that the login's session is shared
        // with ApiClient.
        assertEquals("张师傅", ApiClient.getInstance().getWorkerApi().getSignInfo().execute().body().getWorkerName());
        // a registration id that the push service hands out later is bound through PushReceiver
        main.sendBroadcast(new Intent(JPushInterface.ACTION_REGISTRATION_ID).setPackage(main.getPackageName())
                .putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "reg-2"));
        waitFor(() -> "reg-2".equals(server.worker(PHONE).clientId));

        // A freshly built login screen is prefilled with the phone of the last login.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(PHONE, text(again, R.id.et_user_name));
    }

    /** City, service area, the checks, SMS code behind a picture code, the application; the agreement page. */
    @Test
    public void registerAsAWorker() {
        // The fix carries a city name and code that are not among the served cities, so tapping
        // the located label later brings the no-service toast.
        locate(32.042, 118.784, "杭州市", "330100"); // located in a city without the service
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_register);
        RegisterActivity reg = next(login, RegisterActivity.class);
        // Submitting an empty form stops at the city check first.
        click(reg, R.id.btn_submit);
        assertEquals("请选择城市", toast());

        click(reg, R.id.btn_city);
        CitiesActivity cities = next(reg, CitiesActivity.class);
        ListView list = (ListView) cities.findViewById(R.id.list);
        // The list rows and the located label both load asynchronously, so the test waits for the
        // four rows and the located city together.
        waitFor(() -> list.getCount() == 4 && "杭州市".equals(text(cities, R.id.tv_location)));
        click(cities, R.id.tv_location);
        assertEquals("此城市未开通服务", toast());
        // Position 2 is the third row, whose city then shows on the button and whose id 320100 is
        // stored on the applicant.
        list.performItemClick(null, 2, 0);
        result(reg, cities);
        assertEquals("所在城市：南京", text(reg, R.id.btn_city));

        click(reg, R.id.tv_location);
        ServiceAreaSetActivity area = next(reg, ServiceAreaSetActivity.class);
        // Three seconds of looper time let the map centre on the fix. The address label ends with
        // the same suffix once the centre has been geocoded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> text(area, R.id.tv_address).endsWith("附近"));
        click(area, R.id.btn_ok);
        result(reg, area);

        type(reg, R.id.et_name, "李师傅");
        // A 17-character id number is refused. The same number with a trailing X, making 18
        // characters, is accepted below.
        type(reg, R.id.et_idCard, "32010219900101123");
        type(reg, R.id.et_phone, "13900000009");
        click(reg, R.id.btn_submit);
        assertEquals("身份证号码不正确，请重新输入", toast());
        type(reg, R.id.et_idCard, "32010219900101123X");

        // Asking for the SMS code first opens the picture-code dialog, which enterGraphCode fills
        // in.
        click(reg, R.id.btn_getCode);
        // The watcher is attached before the code request completes, so every countdown label is
        // recorded.
        List<String> shown = new ArrayList<>(); // the looper runs the whole countdown at once
        ((TextView) reg.findViewById(R.id.btn_getCode)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(Editable s) { shown.add(s.toString()); }
        });
        enterGraphCode();
        waitFor(() -> "短信验证码发送成功，请注意查收".equals(toast()));
        // Asserting both the first label and the total count of 61 pins down where the countdown
        // starts and how long it runs.
        assertEquals("59 秒后重发", shown.get(0));
        assertEquals(61, shown.size());
        type(reg, R.id.et_msg_code, server.lastSmsCode("13900000009"));
        click(reg, R.id.btn_submit);
        ApplyResultActivity result = next(reg, ApplyResultActivity.class);
        click(result, R.id.btn_ok);
        // Confirming on the result screen also finishes the registration screen beneath it.
        assertTrue(reg.isFinishing());
        Store.Worker applicant = server.worker("13900000009");
        assertEquals("李师傅", applicant.workerName);
        assertEquals("320100", applicant.cityId);
        // The applicant record holds the picked city's id and exactly the one service area that
        // was set.
        assertEquals(1, applicant.areas.size());

        // A fresh registration screen is built only to test the agreement link in its footer text.
        RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        TextView protocol = (TextView) again.findViewById(R.id.tv_protocol);
        assertTrue(protocol.getText().toString().startsWith("点击“提交申请”按钮代表我已阅读并同意《"));
        ((Spanned) protocol.getText()).getSpans(0, protocol.length(), ClickableSpan.class)[0].onClick(protocol);
        SynCookieWebActivity web = next(again, SynCookieWebActivity.class);
        assertTrue(web.getIntent().getStringExtra("url").endsWith("page/p_reg"));
    }

    /** The SMS code behind a picture code; a wrong SMS code is refused; the new password logs in. */
    @Test
    public void resetAForgottenPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_forget_pwd);
        ForgetPwdActivity forget = next(login, ForgetPwdActivity.class);
        type(forget, R.id.et_phone, PHONE);
        click(forget, R.id.btn_msgCode);
        enterGraphCode();
        waitFor(() -> "短信验证码发送成功，请注意查收".equals(toast()));
        String sms = server.lastSmsCode(PHONE);
        // The wrong code is chosen to differ from the real one: 111111 when the SMS code is
        // 000000, and 000000 otherwise.
        type(forget, R.id.et_msg_code, sms.equals("000000") ? "111111" : "000000");
        type(forget, R.id.et_pwd, "abc123");
        type(forget, R.id.et_pwd_ensure, "abc124");
        click(forget, R.id.btn_ok);
        // The mismatch is caught on the client, so the toast is read at once, without waitFor.
        assertEquals("两次密码输入不一致，请重新输入", toast());
        type(forget, R.id.et_pwd_ensure, "abc123");
        click(forget, R.id.btn_ok);
        // The wrong SMS code is refused by the server, so the toast arrives asynchronously.
        waitFor(() -> "短信验证码错误".equals(toast()));
        type(forget, R.id.et_msg_code, sms);
        click(forget, R.id.btn_ok);
        waitFor(forget::isFinishing);
        // Logging in with the new password proves that the server stored it.
        logIn("abc123");
    }

    /** From the My tab; a wrong old password is refused; the new password logs in. */
    @Test
    public void changePassword() {
        MainActivity main = myTab();
        click(main, R.id.layout_change_pwd);
        UpdatePwdActivity update = next(main, UpdatePwdActivity.class);
        // The wrong old password is refused by the server, so its toast is awaited.
        type(update, R.id.et_old_pwd, "000000");
        type(update, R.id.et_pwd, "abc123");
        type(update, R.id.et_pwd_ensure, "abc123");
        click(update, R.id.btn_ok);
        waitFor(() -> "原密码错误".equals(toast()));
        type(update, R.id.et_old_pwd, PASSWORD);
        click(update, R.id.btn_ok);
        waitFor(update::isFinishing);
        logIn("abc123");
    }

    /** The session ends, cookies go, automatic login is off, the login screen shows the last phone. */
    @Test
    public void logOut() {
        MainActivity main = myTab();
        URI uri = URI.create(server.origin());
        // A session cookie must exist before logging out, so that its later removal means
        // something.
        assertTrue(PersistentCookieJar.getInstance().getCookieHeader(uri).contains("JSESSIONID"));
        click(main, R.id.btn_logout);
        LoginActivity login = next(main, LoginActivity.class);
        assertEquals(PHONE, text(login, R.id.et_user_name));
        assertTrue(main.isFinishing());
        // The cookies are cleared asynchronously, so the test waits until the header is empty.
        waitFor(() -> PersistentCookieJar.getInstance().getCookieHeader(uri).isEmpty());
        assertNull(server.worker(PHONE).clientId);
        // The default of true means this passes only if false was actually written.
        assertFalse(PreferenceUtils.getBoolean("auto_login", true));
        // a new start no longer logs in by itself
        next(splash(null), LoginActivity.class);
    }

    /**
     * Logs in, then opens tab index 3 by clicking the tab's view as a user would. The logout
     * button being shown proves that the tab's content is up.
     */
    private static MainActivity myTab() {
        MainActivity main = login();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tab_menu);
        ((View) tabs.getTabAt(3).getCustomView().getParent()).performClick();
        waitFor(() -> main.findViewById(R.id.btn_logout) != null && main.findViewById(R.id.btn_logout).isShown());
        return main;
    }

    /**
     * Builds a fresh login screen and logs in with PHONE and the given password. It fails unless
     * the main screen opens.
     */
    private static void logIn(String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_user_name, PHONE);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_login);
        next(login, MainActivity.class);
    }

    /**
     * Uses the most recent dialog, so it must be called right after the action that opens the
     * picture-code dialog. The first confirm is made with an empty field to check the prompt.
     * idle() runs the click's posted work before the toast is read. The server's last code is then
     * typed and confirmed.
     */
    private void enterGraphCode() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        waitFor(() -> ((ImageView) dialog.findViewById(R.id.iv_graph_code)).getDrawable() != null);
        View ok = dialog.findViewById(R.id.btn_ok);
        ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入图形验证码", toast());
        ((EditText) dialog.findViewById(R.id.et_graph_code)).setText(server.lastGraphCode());
        ok.performClick();
    }

    /** Hands the finished screen's result to the screen that started it for a result. */
    private static void result(Activity caller, Activity finished) {
        // Robolectric does not deliver activity results by itself. The finished screen's starting
        // intent is passed along so that its request code is matched.
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }

    /**
     * Sets a GPS fix at the given coordinates, with extras naming the city and city code. The time
     * is now, so the fix counts as current.
     */
    private static void locate(double lat, double lng, String city, String cityCode) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        Bundle names = new Bundle();
        names.putString("city", city);
        names.putString("cityCode", cityCode);
        fix.setExtras(names);
        shadowOf(lm).simulateLocation(fix);
    }

    /**
     * Reads a TextView's text by id. It throws ClassCastException if the view is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
