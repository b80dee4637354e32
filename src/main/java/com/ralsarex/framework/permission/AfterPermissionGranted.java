package com.ralsarex.framework.permission;

/**
 * What PermissionDispatcher runs once its permissions are granted, or cancels.
 */
public interface AfterPermissionGranted {

    void invoke();

    /**
     * permission is the first one refused.
     */
    void cancel(String permission);
}
