package com.ralsarex.huijia.wash.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import com.ralsarex.huijia.wash.bean.CodeMessage;
import com.ralsarex.huijia.wash.bean.SignInfoVO;
import com.ralsarex.huijia.wash.bean.User;
import com.ralsarex.huijia.wash.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Call;

/**
 * The API layer (ApiClient, its header interceptor, PersistentCookieJar, the converter and
 * ApiCallback) against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiSessionTest {

    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInServer.startOnce();
        server.reset();
    }

    @Test
    public void loginStepsKeepOneSessionUntilItsCookieIsCleared() {
        AccountApi account = ApiClient.getInstance().getAccountApi();
        WorkerApi worker = ApiClient.getInstance().getWorkerApi();
        String ticket = ((CodeMessage) ok(account.getLoginTicket())).getVal();
        ok(account.loginRemote("0", ticket, "13800000001", "123456"));
        ok(account.login("13800000001", "123456", ""));
        User user = (User) ok(worker.loginAfter("android", "v1.0", "reg-1"));
        assertEquals("w1001", user.getUserId());
        assertEquals("reg-1", server.worker("13800000001").clientId);
        assertEquals("张师傅", ((SignInfoVO) ok(worker.getSignInfo())).getWorkerName());

        PersistentCookieJar.getInstance().clearCookies();
        Object[] refused = call(worker.getSignInfo());
        assertEquals("401", refused[0]);
        assertEquals("请先登录", refused[1]);
    }

    @Test
    public void pictureCodeIsAPngOfTheCodeTheSessionIsCheckedAgainst() {
        WorkerApi worker = ApiClient.getInstance().getWorkerApi();
        byte[] png = (byte[]) ok(worker.getGraphCode());
        Bitmap picture = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(120, picture.getWidth());

        ok(worker.checkGraphCode("13700000009", server.lastGraphCode()));
        assertNotNull(server.lastSmsCode("13700000009"));
    }

    private Object ok(Call<?> call) {
        Object[] result = call(call);
        assertEquals("refused: " + result[1], "ok", result[0]);
        return result[1];
    }

    /** Runs the call through an ApiCallback: {"ok", data} or {code, message}. */
    private <T> Object[] call(Call<T> call) {
        final Object[] result = new Object[2];
        call.enqueue(new ApiCallback<T>(null, false) {
            @Override
            public void onSuccess(T data) {
                result[0] = "ok";
                result[1] = data;
            }

            @Override
            public void onFailure(String code, String message) {
                result[0] = code;
                result[1] = message;
            }
        });
        for (long end = System.currentTimeMillis() + 10000; result[0] == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        return result;
    }
}
