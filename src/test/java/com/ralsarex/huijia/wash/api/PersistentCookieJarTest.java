package com.ralsarex.huijia.wash.api;

import static org.junit.Assert.assertEquals;

import com.ralsarex.huijia.wash.BuildConfig;
import com.ralsarex.huijia.wash.server.StandInServer;

import java.net.URI;
import java.util.Arrays;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PersistentCookieJarTest {

    @Test
    public void keepsCookiesPerHostAndClearsTheServersOnLogout() {
        StandInServer.startOnce(); // BuildConfig's URLs are made once: with the setting, as in the other tests
        PersistentCookieJar jar = PersistentCookieJar.getInstance();
        // Cookies saved under fworkerBaseUrl are read back under baseUrl and appHttpsUrl, so the
        // test relies on all three having the same host.
        HttpUrl server = HttpUrl.parse(BuildConfig.fworkerBaseUrl + "login/after");
        HttpUrl other = HttpUrl.parse("http://other.example/x");
        // The jar is a singleton, so cookies left by earlier tests are cleared before counting.
        jar.clearCookies();

        jar.saveFromResponse(server, Arrays.asList(
                Cookie.parse(server, "JSESSIONID=abc123; Path=/; HttpOnly")));
        // A second save with a new name is added beside the first one, not in its place.
        jar.saveFromResponse(server, Arrays.asList(Cookie.parse(server, "lang=zh; Path=/")));
        jar.saveFromResponse(other, Arrays.asList(Cookie.parse(other, "JSESSIONID=zzz; Path=/")));

        String header = jar.getCookieHeader(URI.create(BuildConfig.baseUrl));
        // Each cookie ends with ';', and split drops the trailing empty part: "JSESSIONID=abc123;
        // lang=zh;" gives 2. Order is not fixed, hence contains.
        assertEquals(2, header.split(";").length);
        assertEquals(true, header.contains("JSESSIONID=abc123;"));
        assertEquals(true, header.contains("lang=zh;"));
        // The same cookie name under another host is kept apart with its own value.
        assertEquals("JSESSIONID=zzz;", jar.getCookieHeader(URI.create("http://other.example/")));

        jar.clearCookies();
        // After clearing, the server's host returns an empty header.
        assertEquals("", jar.getCookieHeader(URI.create(BuildConfig.appHttpsUrl)));
        assertEquals("JSESSIONID=zzz;", jar.getCookieHeader(URI.create("http://other.example/")));
    }
}
