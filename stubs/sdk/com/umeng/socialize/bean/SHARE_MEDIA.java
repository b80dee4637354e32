/*
 * Stand-in for the Umeng share SDK's SHARE_MEDIA (see com.umeng.socialize.Config for why Umeng share
 * is a stand-in): the platforms the app lists, with the word the share board shows and the
 * PlatformConfig entry whose keys they share with.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN_CIRCLE("朋友圈", "weixin"),
    WEIXIN("微信", "weixin"),
    QZONE("QQ空间", "qq"),
    QQ("QQ", "qq");

    public final String showWord;
    public final String configName;

    SHARE_MEDIA(String showWord, String configName) {
        this.showWord = showWord;
        this.configName = configName;
    }
}
