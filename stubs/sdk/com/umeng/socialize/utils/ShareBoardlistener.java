/*
 * Stand-in for the Umeng share SDK's share board listener (see com.umeng.socialize.Config for why
 * Umeng share is a stand-in).
 */
package com.umeng.socialize.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

public interface ShareBoardlistener {
    void onclick(SnsPlatform snsPlatform, SHARE_MEDIA platform);
}
