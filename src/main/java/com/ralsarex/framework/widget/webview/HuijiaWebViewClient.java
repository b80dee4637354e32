package com.ralsarex.framework.widget.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links in the web view: the url given (which a subclass may have rewritten) is loaded.
 */
public class HuijiaWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
