package com.ralsarex.huijia.wash;

public final class Permissions {

    public final static class JPushPermission {
        /**
         * Built from applicationId, so changing the application ID changes this permission name.
         */
        public static final String jpushMessagePermission = BuildConfig.applicationId + ".permission.JPUSH_MESSAGE";

    }
}
