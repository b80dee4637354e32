/*
 * Process-wide application object that records itself as the static instance on creation. It then
 * starts the push SDK and keeps its registration ID, and sets up logging, image loading, sharing
 * platforms and crash/update reporting. It holds the session state other classes read through
 * getInstance(): the logged-in user, sign info and location. The registration ID and location fall
 * back to locally stored copies when the in-memory value is empty or null. getInstance() returns
 * null until onCreate has assigned it.
 */
package com.ralsarex.huijia.wash;

import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.ralsarex.framework.App;
import com.ralsarex.framework.image.ImageLoader;
import com.ralsarex.framework.storage.ObjectCache;
import com.ralsarex.framework.storage.Prefs;
import com.ralsarex.framework.util.Logger;
import com.ralsarex.huijia.wash.bean.Location;
import com.ralsarex.huijia.wash.bean.SignInfoVO;
import com.ralsarex.huijia.wash.bean.User;
import com.ralsarex.huijia.wash.constant.PrefKeys;
import com.ralsarex.huijia.wash.common.ErrorIgnoringHandler;
import com.ralsarex.huijia.wash.utils.UiHelper;
import com.ralsarex.resources.ShareHelper;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;

public class HuijiaApplication extends App {

    private static HuijiaApplication instance;

    private String clientId;

    private User user;

    private Location location;

    private SignInfoVO signInfo;

    public static HuijiaApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the SDK setup below; PushReceiver calls getInstance().isLoggedIn(),
        // which needs this field to be set.
        instance = this;

        JPushInterface.init(this);
        // The registration ID can still be empty right after init, so only a non-empty one
        // overwrites the saved copy, keeping the last known value for getClientId().
        clientId = JPushInterface.getRegistrationID(this);
        if (!TextUtils.isEmpty(clientId)) {
            Prefs.putString(PrefKeys.clientId, clientId);
        }
        JPushInterface.setDebugMode(true);

        initFramework();
        ImageLoader.init(this);
        ShareHelper.initPlatforms();

        // 初始化腾讯Bugly
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        // 延迟2秒再检查更新
        Beta.initDelay = 2000;
    }

    /**
     * Not getUser(): Android's ContextWrapper has a getUser() of its own (a UserHandle).
     */
    public User getLoginUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public SignInfoVO getSignInfo() {
        return signInfo;
    }

    public void setSignInfo(SignInfoVO signInfo) {
        this.signInfo = signInfo;
    }

    public boolean isLoggedIn() {
        // Login state is only whether a User is held in memory; nothing here restores it from
        // storage.
        return user != null;
    }

    /**
     * 获取极光推送分配的注册ID，为空时取本地保存的值
     */
    public String getClientId() {
        return TextUtils.isEmpty(clientId) ? Prefs.getString(PrefKeys.clientId) : clientId;
    }

    /**
     * 初始化Framework配置
     */
    private void initFramework() {
        Logger.setHandler(new ErrorIgnoringHandler());
    }

    public Location getLocation() {
        // When no location has been set in this process, the value comes from
        // UiHelper.getCachedLocation() instead.
        return location == null ? UiHelper.getCachedLocation() : location;
    }

    public void setLocation(Location location) {
        this.location = location;
        // A null argument clears only the field and leaves the cached entry, so getLocation() then
        // falls back to the cached location.
        if (location != null) {
            ObjectCache.getInstance().put(PrefKeys.location, location);
        }
    }

}
