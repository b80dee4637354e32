/*
 * Checks that PermissionManager answers a request only once, from the first result forwarded to
 * it, and that a request for permissions already held is answered at once. The callback appends
 * each answer to calls, so the order and the count of answers can be asserted as one string.
 */
package com.ralsarex.framework.permission;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.ralsarex.framework.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class PermissionManagerTest {

    private final StringBuilder calls = new StringBuilder();

    private final PermissionCallback callback = new PermissionCallback() {
        @Override
        public void onGranted() {
            calls.append("granted;");
        }

        @Override
        public void onDenied(String permission) {
            calls.append("denied ").append(permission).append(';');
        }
    };

    @Test
    public void answersOnceFromTheForwardedResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionManager manager = PermissionManager.getInstance();
        String[] both = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};

        manager.requestPermissions(activity, both, callback);
        // With camera granted and storage denied, there is one onDenied naming the storage
        // permission; the second forwarded result, all granted, must not trigger another answer.
        manager.onRequestPermissionsResult(both,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        manager.onRequestPermissionsResult(both, new int[]{0, 0});
        assertEquals("denied android.permission.READ_EXTERNAL_STORAGE;", calls.toString());

        // With both permissions granted on the activity, the new request reports granted without
        // any forwarded result.
        Shadows.shadowOf(activity).grantPermissions(both);
        manager.requestPermissions(activity, both, callback);
        assertEquals("denied android.permission.READ_EXTERNAL_STORAGE;granted;", calls.toString());
    }
}
