package com.ralsarex.framework.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions on behalf of an activity and reports the answer to one pending
 * callback. A FragmentActivity's answer reaches it through a hidden fragment, so it arrives even
 * when the activity does not forward onRequestPermissionsResult; activities that forward it
 * (and fragments whose host passes it on) deliver it the same way, once.
 */
public class PermissionManager {

    static final int REQUEST_CODE = 0x7e;

    private static final PermissionManager instance = new PermissionManager();

    private PermissionCallback pending;

    public static PermissionManager getInstance() {
        return instance;
    }

    /**
     * Calls onGranted at once when every permission is already granted; otherwise asks the user
     * and answers from onRequestPermissionsResult. A later request replaces an unanswered one.
     */
    public void requestPermissions(final Activity activity, String[] permissions,
            PermissionCallback callback) {
        final String[] missing = missing(activity, permissions);
        if (missing.length == 0) {
            callback.onGranted();
            return;
        }
        pending = callback;
        if (activity instanceof FragmentActivity) {
            // Posted, so that no fragment transaction is started while one is running.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ResultFragment.request((FragmentActivity) activity, missing);
                }
            });
        } else {
            ActivityCompat.requestPermissions(activity, missing, REQUEST_CODE);
        }
    }

    public void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        PermissionCallback callback = pending;
        pending = null;
        if (callback != null) {
            deliver(callback, permissions, grantResults);
        }
    }

    static String[] missing(Context context, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing.toArray(new String[0]);
    }

    static void deliver(PermissionCallback callback, String[] permissions, int[] grantResults) {
        if (permissions.length == 0) {
            callback.onDenied(null);
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length
                    || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                callback.onDenied(permissions[i]);
                return;
            }
        }
        callback.onGranted();
    }

    /**
     * Hidden fragment that makes the request, so that the answer comes back to it.
     */
    public static class ResultFragment extends Fragment {
        private static final String TAG = "com.ralsarex.framework.permission";

        static void request(FragmentActivity activity, String[] permissions) {
            if (activity.isFinishing()) {
                return;
            }
            FragmentManager manager = activity.getSupportFragmentManager();
            Fragment fragment = manager.findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new ResultFragment();
                manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
            }
            fragment.requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions,
                int[] grantResults) {
            getInstance().onRequestPermissionsResult(permissions, grantResults);
        }
    }
}
