/*
 * Stand-in for the Umeng share SDK's Config (com.umeng.socialize). The old Umeng social API the app
 * calls (ShareAction.withTargetUrl and the three-method UMShareListener) is not served by a public
 * Maven registry, and sharing needs the WeChat/QQ apps and registered platform keys, so the share
 * classes in com.umeng.socialize are a plain stand-in. This one keeps the custom dialog the app sets.
 */
package com.umeng.socialize;

import android.app.Dialog;

public class Config {
    public static Dialog dialog;
}
