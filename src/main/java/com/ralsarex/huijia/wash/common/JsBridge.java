package com.ralsarex.huijia.wash.common;

import android.webkit.JavascriptInterface;

import com.ralsarex.huijia.wash.ui.activity.SynCookieWebActivity;
import com.ralsarex.huijia.wash.utils.UiHelper;

/**
 * The web pages' bridge to the app, named "linkage" in JavaScript. A page that needs the
 * worker's session calls linkage.login(); after the login, SynCookieWebActivity copies the new
 * session cookie into the WebView and reloads the page.
 */
public class JsBridge {

    private final SynCookieWebActivity activity;

    public JsBridge(SynCookieWebActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void login() {
        UiHelper.startLoginActivity(activity);
    }
}
