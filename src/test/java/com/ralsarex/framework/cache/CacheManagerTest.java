/*
 * Checks on the shared CacheManager that an entry stays readable within its time to live, is gone
 * after it, and is gone at once after being removed.
 */
package com.ralsarex.framework.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ralsarex.framework.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class CacheManagerTest {

    @Test
    public void entriesLiveForTheirTtlOrUntilRemoved() throws InterruptedException {
        CacheManager cache = CacheManager.getInstance();
        // Twenty minutes in milliseconds outlasts the test, whereas the 20 ms sleep below is long
        // enough for the 1 ms entry to expire.
        cache.put("car_check_report_7", "draft", 20 * 60 * 1000);
        cache.put("short", "gone soon", 1);
        Thread.sleep(20);
        assertEquals("draft", cache.getObject("car_check_report_7"));
        assertNull(cache.getObject("short"));
        cache.remove("car_check_report_7");
        assertNull(cache.getObject("car_check_report_7"));
    }
}
