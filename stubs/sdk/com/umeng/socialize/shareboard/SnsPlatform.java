/*
 * Stand-in for the Umeng share SDK's SnsPlatform (see com.umeng.socialize.Config for why Umeng share
 * is a stand-in): the share board entry that was chosen.
 */
package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SnsPlatform {

    public final SHARE_MEDIA mPlatform;
    public final String mShowWord;

    public SnsPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        mShowWord = platform.showWord;
    }
}
