/*
 * Stand-in for Tencent Bugly's entry class (com.tencent.bugly:crashreport_upgrade:1.3.4). The served
 * AAR does not run under Robolectric: loading com.tencent.bugly.Bugly fails with a VerifyError
 * ("Expecting a stackmap frame", Bugly.getAppChannel), and Beta with the same error in another of its
 * classes, so any app start would crash. Crash reports and upgrade checks need the Bugly server and a
 * real app id besides. This plain stand-in keeps what the app calls: init remembers the application
 * for Beta's upgrade check.
 */
package com.tencent.bugly;

import android.content.Context;

public class Bugly {

    public static Context applicationContext;

    public static void init(Context context, String appId, boolean debug) {
        applicationContext = context.getApplicationContext();
    }
}
