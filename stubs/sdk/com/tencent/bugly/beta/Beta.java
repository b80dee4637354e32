/*
 * Stand-in for Tencent Bugly's upgrade module Beta (see com.tencent.bugly.Bugly for why Bugly is a
 * stand-in). No upgrade server is reached, so no newer version is ever known: a manual check tells the
 * user the app is up to date, as the real check does when there is no upgrade.
 */
package com.tencent.bugly.beta;

import android.widget.Toast;

import com.tencent.bugly.Bugly;

public class Beta {

    /**
     * Delay in ms of the automatic check after init; this stand-in makes no automatic check.
     */
    public static long initDelay;

    public static void checkUpgrade() {
        if (Bugly.applicationContext != null) {
            Toast.makeText(Bugly.applicationContext, "已经是最新版本", Toast.LENGTH_SHORT).show();
        }
    }
}
