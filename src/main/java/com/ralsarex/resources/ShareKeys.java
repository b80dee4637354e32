/*
 * Holds the app keys that initPlatforms passes to the SDK for each share platform.
 */
package com.ralsarex.resources;

/**
 * 友盟分享KEY
 *
 */

public interface ShareKeys {
    String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
    String QQ_APP_ID = "YOUR_QQ_APP_ID";
    String QQ_APP_KEY = "YOUR_QQ_APP_KEY";
    String SINA_APP_ID = "YOUR_SINA_APP_ID";
    String SINA_APP_SECRET = "YOUR_SINA_APP_SECRET";
}
