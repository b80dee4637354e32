package com.ralsarex.huijia.wash;

public final class Permissions {

    public final static class JPushPermission {
        /**
         * Built from APPLICATION_ID, so changing the application ID changes this permission name.
         */
        public static final String jpushMessagePermission = BuildConfig.APPLICATION_ID + ".permission.JPUSH_MESSAGE";

    }
}
