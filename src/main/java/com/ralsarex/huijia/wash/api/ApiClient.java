/*
 * Builds one shared OkHttpClient and four Retrofit proxies, each bound to its own BuildConfig base
 * URL, and hands them out through a process-wide singleton. Every request from any proxy passes
 * through HeaderInterceptor. It stamps the cookie string stored for the request's host plus device
 * and app identity headers. The singleton is created when the class loads, so
 * HuijiaApplication.getInstance() must already return the application by the first use of
 * ApiClient.
 */
package com.ralsarex.huijia.wash.api;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import com.ralsarex.framework.util.AppUtils;
import com.ralsarex.framework.util.DeviceUtils;
import com.ralsarex.huijia.wash.BuildConfig;
import com.ralsarex.huijia.wash.HuijiaApplication;
import com.ralsarex.huijia.wash.api.converter.ApiConverterFactory;

import java.io.IOException;

import retrofit2.Retrofit;

public class ApiClient {

    private static ApiClient INSTANCE = new ApiClient();

    private final String baseUrl = BuildConfig.baseUrl;
    private final String workerBaseUrl = BuildConfig.fworkerBaseUrl;
    private final String appBaseUrl = BuildConfig.appHttpsUrl;
    private final String userBaseUrl = BuildConfig.userHttpsUrl;

    protected AccountApi accountApi;
    protected WorkerApi workerApi;
    protected BrandApi appApi;
    protected WashApi userApi;

    private OkHttpClient httpClient = new OkHttpClient();

    /**
     * Read once in the constructor and reused as the deviceId header on every request.
     */
    private final String deviceId;

    private ApiClient() {
        deviceId = DeviceUtils.getDeviceId(HuijiaApplication.getInstance());
        // The interceptor and cookie jar are attached before any Retrofit builder runs, so all
        // four proxies share this one configured client.
        httpClient = httpClient.newBuilder()
                .addInterceptor(new HeaderInterceptor())
                .cookieJar(PersistentCookieJar.getInstance())
                .build();
        // All four builders register ApiConverterFactory. Each proxy resolves its relative paths
        // against its own base URL, so an identical path string reaches different hosts depending
        // on which proxy issues it.
        accountApi = new Retrofit.Builder().baseUrl(baseUrl)
                .addConverterFactory(ApiConverterFactory.create()).client(httpClient).build().create(AccountApi
                .class);
        workerApi = new Retrofit.Builder().baseUrl(workerBaseUrl)
                .addConverterFactory(ApiConverterFactory.create()).client(httpClient).build().create(WorkerApi
                .class);
        appApi = new Retrofit.Builder().baseUrl(appBaseUrl).addConverterFactory(ApiConverterFactory
                .create()).client(httpClient).build().create(BrandApi.class);
        userApi = new Retrofit.Builder().baseUrl(userBaseUrl).addConverterFactory(ApiConverterFactory
                .create()).client(httpClient).build().create(WashApi.class);
    }


    public static ApiClient getInstance() {
        return INSTANCE;
    }

    public AccountApi getAccountApi() {
        return accountApi;
    }

    public WorkerApi getWorkerApi() {
        return workerApi;
    }

    public BrandApi getAppApi() {
        return appApi;
    }

    public WashApi getUserApi() {
        return userApi;
    }

    /**
     * An inner, non-static class, so intercept can read deviceId from the enclosing ApiClient.
     */
    class HeaderInterceptor implements Interceptor {

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            PersistentCookieJar cookieJar = PersistentCookieJar.getInstance();
            // The cookie text comes from the store through the jar, keyed by the request's host.
            // header() replaces any Cookie value already on the request instead of adding a second
            // one.
            String cookie = cookieJar.getCookieHeader(request.url().uri());
            // versionName and versionCode are looked up again on every request rather than cached.
            return chain.proceed(request.newBuilder().header("Cookie", cookie).header("isMobile", "true").header("deviceId", deviceId)
                    .header("versionName", AppUtils.getVersionName(HuijiaApplication.getInstance())).
                            header("versionCode", String.valueOf(AppUtils.getVersionCode())).header("clientOS", "Android").build());
        }
    }
}
