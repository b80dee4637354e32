package com.ralsarex.huijia.wash.api;

import a.ab;
import a.ad;
import a.v;
import a.y;

import com.ralsarex.framework.util.AppUtils;
import com.ralsarex.framework.util.DeviceUtils;
import com.ralsarex.huijia.wash.HuijiaApplication;
import com.ralsarex.huijia.wash.api.converter.ApiConverterFactory;

import java.io.IOException;

import retrofit2.Retrofit;

public class ApiClient {

    private static ApiClient INSTANCE = new ApiClient();

    private final String baseUrl = "https://m.service.example/api/v3/";
    private final String workerBaseUrl = baseUrl + "fworker/rest/";
    private final String appBaseUrl = "https://m.service.example/api/v3/app/rest/";
    private final String userBaseUrl = "https://m.service.example/api/v3/fuser/rest/";

    protected AccountApi accountApi;
    protected WorkerApi workerApi;
    protected BrandApi appApi;
    protected WashApi userApi;

    private y httpClient = new y();

    private final String deviceId;

    private ApiClient() {
        deviceId = DeviceUtils.getDeviceId(HuijiaApplication.getInstance());
        httpClient = httpClient.y().
                b(new HeaderInterceptor())
                .a(PersistentCookieJar.getInstance())
                .c();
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

    class HeaderInterceptor implements v {

        @Override
        public ad a(v.a_2 chain) throws IOException {
            ab request = chain.a();
            PersistentCookieJar cookieJar = PersistentCookieJar.getInstance();
            String cookie = cookieJar.getCookieHeader(request.a().b());
            return chain.a(request.f().b("Cookie", cookie).b("isMobile", "true").b("deviceId", deviceId)
                    .b("versionName", AppUtils.getVersionName(HuijiaApplication.getInstance())).
                            b("versionCode", String.valueOf(AppUtils.getVersionCode())).b("clientOS", "Android").d());
        }
    }
}
