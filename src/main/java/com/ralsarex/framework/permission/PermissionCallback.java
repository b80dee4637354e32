package com.ralsarex.framework.permission;

/**
 * Result of a permission request.
 */
public interface PermissionCallback {

    /**
     * Every requested permission is granted.
     */
    void onGranted();

    /**
     * permission is the first one refused (null when the request was interrupted).
     */
    void onDenied(String permission);
}
