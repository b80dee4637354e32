/*
 * Stand-in for the Umeng share SDK's WeChat callback activity (see com.umeng.socialize.Config for why
 * Umeng share is a stand-in). The real one receives WeChat's answer to a share and hands it to the
 * share callback. No WeChat app is reached here, so there is no answer to hand on: it closes at once.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
