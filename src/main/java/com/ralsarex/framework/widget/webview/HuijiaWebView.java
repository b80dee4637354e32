package com.ralsarex.framework.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView with JavaScript on, whose user agent the app can extend.
 */
public class HuijiaWebView extends WebView {

    public HuijiaWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }

    /**
     * Appends text to the current user agent, so pages still see the browser's own.
     */
    public void setUserAgentString(String text) {
        WebSettings settings = getSettings();
        settings.setUserAgentString(settings.getUserAgentString() + " " + text);
    }
}
