package com.ralsarex.huijia.wash;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.ralsarex.huijia.wash.bean.OrderDetailVO;
import com.ralsarex.huijia.wash.bean.PhoneCheckVO;
import com.ralsarex.huijia.wash.bean.ValetCreatOrderRequestVO;
import com.ralsarex.huijia.wash.bean.WorkerAccountVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** Every activity of the manifest opens with the extras its callers give. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void everyActivityOpensWithItsCallersExtras() throws Exception {
        JobTestSupport.server();
        JobTestSupport.login();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // GET_ACTIVITIES is what fills the activities array; without that flag the array comes
        // back null and the loop would throw.
        ActivityInfo[] screens = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(pkg, PackageManager.GET_ACTIVITIES).activities;
        OrderDetailVO order = new OrderDetailVO();
        // The order carries the same id as the "order_id" extra, so screens that read either one
        // see the same order.
        order.set("orderId", "1708010006");
        for (ActivityInfo screen : screens) {
            // setClassName gives an explicit component, so each declared activity is started
            // directly, including ones no intent filter reaches.
            Intent intent = new Intent().setClassName(pkg, screen.name)
                    .putExtra("id", "1708010004")
                    .putExtra("order_id", "1708010006")
                    .putExtra("order_detail_vo", order)
                    .putExtra("text", "完成")
                    .putExtra("qr_code", "HJCARD0001")
                    .putExtra("url", BuildConfig.baseUrl + "page/h_pro")
                    .putExtra("data_object", new WorkerAccountVO())
                    .putExtra("custom_info", new PhoneCheckVO())
                    .putExtra("custom_order", new ValetCreatOrderRequestVO())
                    .putExtra("product_list", new ArrayList<>())
                    .putExtra("city_code", "320100")
                    .putExtra("custom_id", "c2001");
            // Class.forName returns Class<?>, so the cast to an Activity subclass cannot be
            // checked; entries from the activities list are all Activity classes.
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(screen.name);
            // setup() drives the activity through create, start, post-create, resume and visible
            // before get() returns it.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // The condition is already true, so this only gives waitFor its one pass before the
            // check.
            JobTestSupport.waitFor(() -> true);
            assertNotNull(screen.name, activity.getWindow().getDecorView());
        }
    }
}
