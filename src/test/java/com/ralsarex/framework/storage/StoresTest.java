package com.ralsarex.framework.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.ralsarex.framework.App;
import com.ralsarex.framework.cache.CacheUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class StoresTest {

    @Test
    public void prefsAndPreferenceUtilsShareOneStore() {
        PreferenceUtils.putBoolean("push_order_alert", false);
        assertFalse(Prefs.getBoolean("push_order_alert", true));
        assertNull(Prefs.getString("client_id"));
    }

    @Test
    public void objectCacheIsWhatLastCacheReadsAndSurvivesANewInstance() {
        ObjectCache.getInstance().put("location", "Beijing");
        assertEquals("Beijing", CacheUtils.lastCache().get("location"));
        assertEquals("Beijing", new ObjectCache("object_cache").get("location"));
        assertNull(CacheUtils.lastCache().get("last_user"));
    }

    @Test
    public void cookieStoreAnswersEmptyNeverNull() {
        assertEquals("", CookieStore.getCookie("m.carwash.example"));
        CookieStore.saveCookie("m.carwash.example", "JSESSIONID=a1;");
        assertEquals("JSESSIONID=a1;", CookieStore.getCookie("m.carwash.example"));
        CookieStore.putCookie("m.carwash.example", "");
        assertEquals("", CookieStore.getCookie("m.carwash.example"));
    }
}
