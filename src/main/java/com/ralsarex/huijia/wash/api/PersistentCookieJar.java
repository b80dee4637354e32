/*
 * Keeps cookies per host as flat name-value pairs and persists each host's pairs as one string
 * through CookieStore. OkHttp passes response cookies to saveFromResponse, which merges them into
 * the host's map and writes the whole map back. loadForRequest returns an empty list. Outgoing
 * requests get their cookies from getCookieHeader instead, which ApiClient's interceptor calls for
 * each request. One eagerly created instance is shared.
 */
package com.ralsarex.huijia.wash.api;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

import com.ralsarex.framework.storage.CookieStore;
import com.ralsarex.huijia.wash.BuildConfig;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按主机保存cookie
 */
public class PersistentCookieJar implements CookieJar {

    /**
     * Compared after lowercasing and trimming, so " Path" matches. Flags without '=', such as
     * httponly, are skipped earlier and never reach this check.
     */
    private static String[] reservedAttributes = {"domain", "path", "expires",
            "max-age", "discard"};

    private static PersistentCookieJar INSTANCE = new PersistentCookieJar();

    /**
     * Maps host to a map of name to value. It is kept in memory so later responses merge into
     * earlier pairs instead of replacing them.
     */
    private HashMap<String, HashMap<String, String>> cookies;

    private PersistentCookieJar() {
        cookies = new HashMap<>(3);
    }

    public static PersistentCookieJar getInstance() {
        return INSTANCE;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        if (cookies != null) {
            String host = url.host();
            // An existing map is reused, so names from earlier responses survive and a repeated
            // name takes the newer value.
            HashMap<String, String> map = this.cookies.get(host);
            if (map == null) {
                map = new HashMap<>(5);
            }
            for (Cookie cookie : cookies) {
                // The text is the name=value pair followed by attributes. For example, "a=1;
                // path=/; httponly" splits into "a=1", " path=/" and " httponly", and only a=1 is
                // stored. The split limit of 2 keeps any '=' inside a value.
                String text = cookie.toString();
                String[] items = text.split(";");
                for (String item : items) {
                    if (item.contains("=")) {
                        String[] nameValue = item.split("=", 2);
                        if (!isReservedAttribute(nameValue[0])) {
                            map.put(nameValue[0], nameValue[1]);
                        }
                    }
                }
            }
            this.cookies.put(host, map);
            // Persists the merged map rather than only the new cookies, so the stored string holds
            // every pair kept for the host.
            CookieStore.saveCookie(host, toCookieString(map));
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return Collections.emptyList();
    }

    private boolean isReservedAttribute(String key) {
        for (int i = 0; i < reservedAttributes.length; i++) {
            if (reservedAttributes[i].equals(key.toLowerCase().trim()))
                return true;
        }
        return false;
    }

    public String getCookieHeader(URI uri) {
        return CookieStore.getCookie(uri.getHost());
    }

    /**
     * Every pair ends with a semicolon, so {a=1, b=2} gives "a=1;b=2;" in HashMap iteration order.
     * A null or empty map gives "".
     */
    public String toCookieString(HashMap<String, String> cookies) {
        String result = "";
        if (cookies != null) {
            for (Map.Entry<String, String> entry : cookies.entrySet()) {
                result += entry.getKey() + "=" + entry.getValue() + ";";
            }
        }
        return result;
    }

    /**
     * Blanks the stored strings for the hosts of the worker and main base URLs, then empties the
     * in-memory map. It is synchronized with saveFromResponse, so a save cannot interleave with
     * the reset.
     */
    public synchronized void clearCookies() {
        try {
            CookieStore.putCookie(new URL(BuildConfig.fworkerBaseUrl).getHost(), "");
            CookieStore.putCookie(new URL(BuildConfig.baseUrl).getHost(), "");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        cookies.clear();
    }
}
