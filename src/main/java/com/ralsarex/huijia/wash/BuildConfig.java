package com.ralsarex.huijia.wash;

public final class BuildConfig {
    public static final boolean debug = false;
    public static final String applicationId = "com.ralsarex.huijia.wash";
    public static final String buildType = "release";
    public static final String flavor = "official";
    public static final int versionCode = 146;
    public static final String versionName = "v1.3.16";
    public static final String fworkerBaseUrl = "http://m.carwash.example/api/v3/fworker/rest/";
    public static final String baseUrl = "http://m.carwash.example/api/v3/";
    public static final boolean enableNetworkLog = false;
    public static final String appHttpsUrl = "https://m.carwash.example/api/v3/app/rest/";
    public static final String userHttpsUrl = "https://m.carwash.example/api/v3/fuser/rest/";
}
