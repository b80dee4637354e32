package com.ralsarex.framework.permission;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ralsarex.framework.App;

/**
 * Runs an action once its permissions are granted. May be called from any thread: the action,
 * the request and its answer run on the main thread.
 */
public class PermissionDispatcher {

    private static final PermissionDispatcher instance = new PermissionDispatcher();

    public static PermissionDispatcher getInstance() {
        return instance;
    }

    /**
     * invoke() runs when every permission is granted (at once if they already are), cancel()
     * when one is refused. With no activity to ask from, a missing permission drops the request.
     */
    public void requestPermissionsForInvoke(final Activity activity, final String[] permissions,
            final AfterPermissionGranted action) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (PermissionManager.missing(App.getInstance(), permissions).length == 0) {
                    action.invoke();
                } else if (activity != null) {
                    PermissionManager.getInstance().requestPermissions(activity, permissions,
                            new PermissionCallback() {
                                @Override
                                public void onGranted() {
                                    action.invoke();
                                }

                                @Override
                                public void onDenied(String permission) {
                                    action.cancel(permission);
                                }
                            });
                }
            }
        });
    }
}
