package com.ralsarex.framework.permission;

import android.support.v4.app.Fragment;

/**
 * Asks for runtime permissions from a fragment, whose onRequestPermissionsResult passes the
 * answer to handleResult. Keeps one pending callback, replaced by a later request.
 */
public class PermissionHelper {

    private static final PermissionHelper instance = new PermissionHelper();

    private PermissionCallback pending;

    public static PermissionHelper getInstance() {
        return instance;
    }

    /**
     * Calls onGranted at once when every permission is already granted.
     */
    public void request(Fragment fragment, String[] permissions, PermissionCallback callback) {
        String[] missing = PermissionManager.missing(fragment.getActivity(), permissions);
        if (missing.length == 0) {
            callback.onGranted();
            return;
        }
        pending = callback;
        fragment.requestPermissions(missing, PermissionManager.REQUEST_CODE);
    }

    public void handleResult(String[] permissions, int[] grantResults) {
        PermissionCallback callback = pending;
        pending = null;
        if (callback != null) {
            PermissionManager.deliver(callback, permissions, grantResults);
        }
    }
}
