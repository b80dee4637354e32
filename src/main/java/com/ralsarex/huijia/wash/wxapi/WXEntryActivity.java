/*
 * Declares no members; WXCallbackActivity supplies all of its behavior.
 */
package com.ralsarex.huijia.wash.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity{
}
