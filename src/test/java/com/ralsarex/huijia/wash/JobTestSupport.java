package com.ralsarex.huijia.wash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.ralsarex.huijia.wash.api.ApiClient;
import com.ralsarex.huijia.wash.server.StandInServer;
import com.ralsarex.huijia.wash.ui.activity.LoginActivity;
import com.ralsarex.huijia.wash.ui.activity.MainActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/** What the job tests share: the stand-in server, waiting for its answers, logging in through the app. */
public final class JobTestSupport {

    public static final String PHONE = "13800000001", PASSWORD = "123456";

    private JobTestSupport() {
    }

    /**
     * The stand-in server with its seed data again. Each test begins as a new process would: the
     * screens of earlier tests in this JVM are never destroyed, so the event bus they registered
     * with is dropped, and ButterKnife's click guard, which a click re-arms through the looper of
     * its test, is armed.
     */
    public static StandInServer server() {
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        StandInServer server = StandInServer.startOnce();
        server.reset();
        return server;
    }

    /** Runs the main looper until the condition holds: the server's answers arrive on the main thread. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) return;
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }

    /** Waits for the activity to start the next screen, and creates it from that intent. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, started[0]).setup().get();
        settle();
        return activity;
    }

    /** Runs the main looper until no request to the server is under way and nothing is left to run now. */
    public static void settle() {
        Dispatcher calls = calls();
        waitFor(() -> calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** The app's requests to the server under way. */
    public static Dispatcher calls() {
        try {
            Field client = ApiClient.class.getDeclaredField("httpClient");
            client.setAccessible(true);
            return ((OkHttpClient) client.get(ApiClient.getInstance())).dispatcher();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Gives the device a position fix at the seeded worker's place, as its location provider would. */
    public static void locate() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.Location fix = new android.location.Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(32.042);
        fix.setLongitude(118.784);
        fix.setTime(System.currentTimeMillis());
        Bundle place = new Bundle();
        place.putString("city", "南京市");
        place.putString("cityCode", "025");
        place.putString("adCode", "320102");
        place.putString("address", "江苏省南京市玄武区新街口");
        place.putString("street", "中山路");
        fix.setExtras(place);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    /** Logs the seeded worker in through the login screen and returns the main screen it opens. */
    public static MainActivity login() {
        locate();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_user_name, PHONE);
        type(login, R.id.et_password, PASSWORD);
        click(login, R.id.btn_login);
        return next(login, MainActivity.class);
    }
}
