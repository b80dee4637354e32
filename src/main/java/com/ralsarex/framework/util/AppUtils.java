package com.ralsarex.framework.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ralsarex.framework.App;

public class AppUtils {

    /**
     * True while one of the app's activities is created and not destroyed, whatever context is
     * given.
     */
    public static boolean isAppAlive(Context context) {
        return App.getInstance() != null && App.getInstance().hasLiveActivities();
    }

    /**
     * The manifest's versionName, "" when it has none (never null).
     */
    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * The manifest's versionCode, 0 when unknown.
     */
    public static int getVersionCode() {
        PackageInfo info = packageInfo(App.getInstance());
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
