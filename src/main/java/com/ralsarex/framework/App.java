package com.ralsarex.framework;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ralsarex.framework.storage.StoragePaths;

/**
 * Base application: keeps the instance that the context-free helpers use, and counts the
 * activities that are created and not yet destroyed.
 */
public class App extends Application {

    private static App instance;

    private int liveActivities;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        StoragePaths.fallbackDir = getFilesDir().getAbsolutePath() + "/";
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                liveActivities++;
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                liveActivities--;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /**
     * True while at least one activity of this app is created and not destroyed.
     */
    public boolean hasLiveActivities() {
        return liveActivities > 0;
    }
}
