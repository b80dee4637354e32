package com.ralsarex.framework.storage;

import com.ralsarex.framework.App;

import java.io.File;

/**
 * Base directories for the app's files. Both values end with "/".
 */
public class StoragePaths {

    /**
     * The app's internal files directory, used when external storage is not mounted. Set by
     * App.onCreate.
     */
    public static String fallbackDir;

    /**
     * The app's directory named sub on external storage (created if needed), or fallbackDir when
     * there is none.
     */
    public static String getExternalDir(String sub) {
        File dir = App.getInstance().getExternalFilesDir(sub);
        if (dir == null) {
            return fallbackDir;
        }
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }
}
