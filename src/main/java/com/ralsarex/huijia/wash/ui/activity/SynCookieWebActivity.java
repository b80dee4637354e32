/*
 * Shows a web page in a HuijiaWebView after copying cookies into it for the page's address.
 * onCreate configures the view with DOM storage, an app-version user agent, a JavaScript bridge
 * named linkage, and title and navigation clients. It then calls loadPage, which fixes the url
 * field that the back handling and the login handler read later. A LoginEvent re-syncs cookies and
 * reloads, and subclasses can supply a fallback address through getDefaultUrl.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralsarex.framework.util.ToastUtils;
import com.ralsarex.framework.widget.webview.HuijiaWebChromeClient;
import com.ralsarex.framework.widget.webview.HuijiaWebView;
import com.ralsarex.framework.widget.webview.HuijiaWebViewClient;
import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.common.JsBridge;
import com.ralsarex.huijia.wash.event.LoginEvent;
import com.ralsarex.huijia.wash.ui.base.HuijiaActivity;
import com.ralsarex.huijia.wash.utils.TextHelper;
import com.ralsarex.huijia.wash.utils.WebViewHelper;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class SynCookieWebActivity extends HuijiaActivity {
    @Bind(R.id.web_view)
    HuijiaWebView mWebView;

    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        // Changes the default locale for the whole process, not just for this screen.
        Locale.setDefault(Locale.CHINA);

        WebSettings settings = mWebView.getSettings();
        settings.setDomStorageEnabled(true);
        mWebView.setUserAgentString("from=android app_version=" + ToastUtils.getVersion(this));
        // Page scripts call into JsBridge through the JavaScript object named linkage.
        mWebView.addJavascriptInterface(new JsBridge(this), "linkage");

        WebChromeClient chromeClient = new HuijiaWebChromeClient(mWebView) {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Titles that are empty or start with http, as a bare address would, are kept off
                // the bar.
                if (!TextUtils.isEmpty(title) && !title.startsWith("http")) {
                    setBarTitle(title);
                }
            }
        };
        mWebView.setWebChromeClient(chromeClient);

        WebViewClient webViewClient = new HuijiaWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Swaps the en_US marker for zh_CN in the link before the base client handles it.
                // Only the parameter changes, not the url field.
                if (url != null && url.contains("en_US")) {
                    url = url.replace("en_US", "zh_CN");
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Reaching an about: page, such as the about:blank that clearWebView loads, closes
                // the activity.
                if (url.startsWith("about")) {
                    finish();
                } else {
                    String title = mWebView.getTitle();
                    if (!TextUtils.isEmpty(title) && !title.startsWith("http")) {
                        setBarTitle(title);
                    }
                    Map<String, Object> map = new HashMap<>(2);
                    map.put("title", title);
                    map.put("url", SynCookieWebActivity.this.url);
                }
            }
        };
        mWebView.setWebViewClient(webViewClient);

        loadPage();
    }

    protected void loadPage() {
        // Takes the url extra, falling back to getDefaultUrl (null in this class) as
        // TextHelper.firstNonEmpty chooses.
        url = TextHelper.firstNonEmpty(getIntent().getStringExtra("url"), getDefaultUrl());

        // 同步cookies到WebView
        WebViewHelper.syncCookies(mWebView, url);
        // Cookies are synced for the address before fromstate=app is appended. The stored url
        // keeps the appended form, and onEvent later syncs against that form.
        url = TextHelper.appendQueryParam(url, "fromstate=app");
        Map<String, String> headers = new HashMap<>();
        // Asks for Chinese content on this load, matching the zh_CN rewrite applied to links.
        headers.put("Accept-Language", "zh_CN");
        mWebView.loadUrl(url, headers);
    }

    protected String getDefaultUrl() {
        return null;
    }

    @OnClick(R.id.view_refresh)
    public void refresh() {
        mWebView.reload();
    }

    @Override
    protected void onDestroy() {
        // Blanks the page and wipes the cache and history before destroy releases the view. super
        // runs last so the view still exists during cleanup.
        clearWebView();
        mWebView.destroy();
        super.onDestroy();
    }

    private void clearWebView() {
        mWebView.loadUrl("about:blank");
        mWebView.clearCache(true);
        mWebView.clearHistory();
    }

    @Subscribe
    public void onEvent(LoginEvent event) {
        // After a login, cookies are copied again for the current url and the page reloads so it
        // sees the new session.
        WebViewHelper.syncCookies(mWebView, url);
        mWebView.reload();
    }

    @OnClick(R.id.back)
    public void toBack() {
        // Any url containing alipay closes the screen at once instead of stepping back through the
        // web history.
        if (url.contains("alipay")) {
            finish();
        } else {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        /**
         * 控制返回键和音量键
         */
        AudioManager am;
        am = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Back with web history behaves like toBack. The volume keys adjust the music stream,
        // showing the volume panel with a sound. Back with no history finishes and returns false.
        // Other keys get the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            if (url.contains("alipay")) {
                finish();
            } else {
                mWebView.goBack();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            am.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            am.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
            return true;

        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);

    }
}
