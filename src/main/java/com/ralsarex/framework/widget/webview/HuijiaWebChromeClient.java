package com.ralsarex.framework.widget.webview;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Chrome client of the given web view; the platform's defaults apply.
 */
public class HuijiaWebChromeClient extends WebChromeClient {

    public HuijiaWebChromeClient(WebView webView) {
    }
}
