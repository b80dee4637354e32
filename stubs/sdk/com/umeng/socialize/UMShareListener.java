/*
 * Stand-in for the Umeng share SDK's UMShareListener, in the three-method form of the old API the app
 * implements (see Config for why Umeng share is a stand-in).
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
