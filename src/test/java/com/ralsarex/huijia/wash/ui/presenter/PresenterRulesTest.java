package com.ralsarex.huijia.wash.ui.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;

import com.ralsarex.framework.cache.CacheManager;
import com.ralsarex.framework.storage.PreferenceUtils;
import com.ralsarex.huijia.wash.HuijiaApplication;
import com.ralsarex.huijia.wash.bean.OrderListVO;
import com.ralsarex.huijia.wash.bean.User;
import com.ralsarex.huijia.wash.server.StandInServer;
import com.ralsarex.huijia.wash.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Presenter rules that no screen test takes apart: the login steps with the wrong-password branch,
 * and the end of the home order pool's paging.
 */
@RunWith(RobolectricTestRunner.class)
public class PresenterRulesTest {

    private static final String PHONE = "13800000001", PASSWORD = "123456";

    private StandInServer server;

    @Before
    public void startServer() {
        server = StandInServer.startOnce();
        server.reset();
    }

    @Test
    public void loginAsksForPictureCodeAfterWrongPasswordThenLogsIn() throws Exception {
        LoginView view = new LoginView();
        LoginPresenter presenter = new LoginPresenter();
        presenter.attachView(view);

        presenter.login(PHONE, "wrong", "", true);
        await(() -> view.graphCode != null);
        assertNull(HuijiaApplication.getInstance().getLoginUser());

        presenter.login(PHONE, PASSWORD, server.lastGraphCode(), true);
        await(() -> view.loggedIn);
        assertEquals(PHONE, HuijiaApplication.getInstance().getLoginUser().getPhone());
        User cached = (User) CacheManager.getInstance().getObject("user");
        assertEquals(PASSWORD, cached.getPassword());
        assertTrue(PreferenceUtils.getBoolean("auto_login", false));
    }

    @Test
    public void orderPoolPagesAppendUntilTheLastPage() throws Exception {
        LoginView login = new LoginView();
        LoginPresenter loginPresenter = new LoginPresenter();
        loginPresenter.attachView(login);
        loginPresenter.login(PHONE, PASSWORD, "", true);
        await(() -> login.loggedIn);

        Store store = server.store();
        for (int i = 0; i < 25; i++) {
            Store.Order o = new Store.Order();
            o.orderId = "99000" + i;
            o.orderStatus = 10;
            o.orderSource = "0";
            o.cityCode = "320100";
            o.productName = "标准洗车";
            o.latitude = 32.05;
            o.longitude = 118.79;
            store.orders.add(o);
        }
        int open = 0;
        for (Store.Order o : store.orders) if (o.orderStatus == 10 && "320100".equals(o.cityCode)) open++;
        final int all = open;

        ListView view = new ListView();
        OrderListPresenter presenter = new OrderListPresenter();
        presenter.attachView(view);
        presenter.loadFirstPage();
        await(() -> view.orders != null && view.orders.size() == 20);
        presenter.loadNextPage();
        await(() -> view.orders.size() == all);
        assertEquals(0, view.ends);

        presenter.loadNextPage();
        assertEquals(1, view.ends);
        assertEquals(all, view.orders.size());
    }

    /**
     * Lets the main looper run the answers from the server until the condition holds.
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static class LoginView implements LoginPresenter.SplashView {
        Bitmap graphCode;
        boolean loggedIn;

        @Override
        public Context getContext() {
            return RuntimeEnvironment.getApplication();
        }

        @Override
        public void showGraphCode(Bitmap bitmap) {
            assertNotNull(bitmap);
            graphCode = bitmap;
        }

        @Override
        public void onLoginSuccess() {
            loggedIn = true;
        }
    }

    private static class ListView implements OrderListPresenter.OrderListView {
        ArrayList<OrderListVO> orders;
        int ends;

        @Override
        public Context getContext() {
            return RuntimeEnvironment.getApplication();
        }

        @Override
        public void showOrders(ArrayList<OrderListVO> data) {
            orders = data;
        }

        @Override
        public void onLoadEnd() {
            ends++;
        }

        @Override
        public void onLoadStart() {
        }

        @Override
        public void onLoadError() {
        }

        @Override
        public void showMessage(String msg) {
        }

        @Override
        public void showPaymentFlag(boolean flag) {
        }

        @Override
        public void onCancelFailed() {
        }

        @Override
        public void onCancelled() {
        }
    }
}
