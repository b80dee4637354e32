/*
 * Works through the process-wide CookieManager, so cookies set here apply to every web view. The
 * stored web view is used only for its per-view third-party cookie switch. Version checks guard
 * the calls that exist only from API 21.
 */
package com.ralsarex.framework.widget.webview;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebView;

/**
 * Copies cookies into a web view's cookie store.
 */
public class CookieSyncHelper {

    private final WebView webView;

    public CookieSyncHelper(WebView webView) {
        this.webView = webView;
    }

    public void setAcceptCookie(boolean accept) {
        CookieManager manager = CookieManager.getInstance();
        manager.setAcceptCookie(accept);
        // setAcceptThirdPartyCookies exists only from API 21; below that, only the global switch
        // applies.
        if (Build.VERSION.SDK_INT >= 21) {
            manager.setAcceptThirdPartyCookies(webView, accept);
        }
    }

    /**
     * cookieHeader is a "k1=v1;k2=v2;" header; each cookie is set for url. "" sets nothing.
     */
    public void setCookies(String url, String cookieHeader) {
        if (TextUtils.isEmpty(cookieHeader)) {
            return;
        }
        CookieManager manager = CookieManager.getInstance();
        // For "a=1; b=2;", split gives "a=1" and " b=2" and drops the trailing empty piece; trim
        // and the empty check skip blanks such as the one in ";;".
        for (String cookie : cookieHeader.split(";")) {
            if (!TextUtils.isEmpty(cookie.trim())) {
                manager.setCookie(url, cookie.trim());
            }
        }
        if (Build.VERSION.SDK_INT >= 21) {
            // flush writes the cookies to persistent storage and exists from API 21.
            manager.flush();
        }
    }
}
