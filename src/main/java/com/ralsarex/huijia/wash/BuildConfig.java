package com.ralsarex.huijia.wash;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.ralsarex.huijia.wash";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "official";
    public static final int VERSION_CODE = 146;
    public static final String VERSION_NAME = "v1.3.16";
    public static final String fworkerBaseUrl = server("http://m.carwash.example/api/v3/fworker/rest/");
    public static final String baseUrl = server("http://m.carwash.example/api/v3/");
    public static final boolean enableNetworkLog = false;
    public static final String appHttpsUrl = server("https://m.carwash.example/api/v3/app/rest/");
    public static final String userHttpsUrl = server("https://m.carwash.example/api/v3/fuser/rest/");

    /**
     * The JVM system property huijia.server (an origin such as http://127.0.0.1:8080), when set,
     * replaces the origin of the server URLs above; without it they stay as given.
     */
    private static String server(String url) {
        String origin = System.getProperty("huijia.server");
        return origin == null || origin.isEmpty() ? url
                : url.replaceFirst("^https?://m\\.carwash\\.example", origin);
    }
}
