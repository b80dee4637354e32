/*
 * Copies cookies held by the app's HTTP cookie store into a WebView for a given URL.
 */
package com.ralsarex.huijia.wash.utils;

import android.text.TextUtils;
import android.webkit.WebView;

import com.ralsarex.framework.widget.webview.CookieSyncHelper;
import com.ralsarex.huijia.wash.api.PersistentCookieJar;

import java.net.URI;
import java.net.URISyntaxException;

public class WebViewHelper {

    /**
     * 同步部分Cookie
     */
    public static void syncCookies(WebView webView, String url){
        if(!TextUtils.isEmpty(url)){
            CookieSyncHelper recorder = new CookieSyncHelper(webView);
            recorder.setAcceptCookie(true);
            try {
                URI uri = new URI(url);
                // The Cookie header is built from PersistentCookieJar for this URI. A malformed
                // URL is logged and skipped, and an empty URL does nothing.
                recorder.setCookies(url, PersistentCookieJar.getInstance().getCookieHeader(uri));
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
    }
}
