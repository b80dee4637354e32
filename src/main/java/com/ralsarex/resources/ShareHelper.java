/*
 * Opens the SDK's share board for a host Activity and sends a title, text, target URL and image to
 * whichever platform the user taps. A helper is built through create, which binds one reusable
 * ShareAction limited to the four listed platforms in that display order. share or
 * shareWithImageUrl then checks the input, picks the image, installs a board click callback and
 * opens the board. Each tap builds a fresh ShareAction whose outcome reaches shareListener as a
 * toast. initPlatforms and setDialog are static and change only SDK-wide settings.
 */
package com.ralsarex.resources;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.Log;
import com.umeng.socialize.utils.ShareBoardlistener;

/**
 * 友盟分享助手
 *
 */
public class ShareHelper {

    /**
     * 显示顺序 WEIXIN_CIRCLE—朋友圈 WEIXIN—微信 QZONE—QQ空间 QQ—QQ
     */
    final SHARE_MEDIA[] platforms = new SHARE_MEDIA[]{
            SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.QZONE,
            SHARE_MEDIA.QQ,
    };
    /**
     * Every per-tap ShareAction uses this listener. It reads the activity field only when a
     * callback fires, so it still works although this initializer runs before the constructor
     * assigns activity.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(activity, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(activity, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            // The toast only names the platform, so the stack trace on standard error is where the
            // cause appears.
            t.printStackTrace();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(activity, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Set once in the constructor and used for toasts, images, the board and each per-tap
     * ShareAction.
     */
    private Activity activity;
    /**
     * Used only to show the board. Each share call replaces its click callback, so after two calls
     * the board's taps send the second call's content.
     */
    private ShareAction shareAction;

    private ShareHelper(Activity activity) {
        // This is a static SDK flag, so it turns off SDK logging for the whole process, not just
        // for this helper.
        Log.LOG = false;
        this.activity = activity;
        // 初始化分享action
        shareAction = new ShareAction(activity)
                .setDisplayList(platforms);
    }

    /**
     * This is the only way to get an instance, since the constructor is private.
     */
    public static ShareHelper create(Activity activity) {
        return new ShareHelper(activity);
    }

    /**
     * 分享
     *
     * @param shareTitle       分享标题
     * @param shareDescription 分享描述
     * @param shareURL         分享URL
     * @param bitmap           要分享的图片
     */
    public void share(final String shareTitle, final String shareDescription, final String shareURL,
                      Bitmap bitmap) {

        // 分享详情与分享URL必填
        if (TextUtils.isEmpty(shareDescription) || TextUtils.isEmpty(shareURL)) {
            // Thrown before any image is decoded or the board opens. The title is not checked here
            // because it has a fallback.
            throw new RuntimeException("分享详情或分享URL不能为空");
        }

        // 分享图片(默认LOGO)
        final UMImage media = new UMImage(activity, bitmap == null ? BitmapFactory.decodeResource(activity.getResources(),
                R.drawable.share_umeng_icon) : bitmap);

        // Reusing the field's action means this call overwrites any earlier click callback before
        // open shows the board.
        shareAction
                .setShareboardclickCallback(new ShareBoardlistener() {
                    // Runs when the user taps a platform. It captures the final parameters and
                    // media, so every tap on this board sends the same content.
                    @Override
                    public void onclick(SnsPlatform s, SHARE_MEDIA platform) {
                        // ShareAction对象一次性使用
                        ShareAction shareAction = new ShareAction(activity)
                                .setPlatform(platform)
                                .withText(shareDescription)
                                .withTargetUrl(shareURL)
                                .withMedia(media)
                                .setCallback(shareListener);
                        // For WEIXIN_CIRCLE the description serves as the title. With title "A"
                        // and description "B", WEIXIN_CIRCLE gets "B" while WEIXIN, QZONE and QQ
                        // get "A".
                        if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                            shareAction.withTitle(shareDescription);
                        } else {
                            // A null or empty shareTitle falls back to the fixed default title.
                            shareAction.withTitle(TextUtils.isEmpty(shareTitle) ? "慧驾" : shareTitle);
                        }
                        // The outcome comes back through shareListener as a success, failure or
                        // cancel toast.
                        shareAction.share();
                    }
                })
                .open();
    }


    /**
     * 分享
     *
     * @param shareTitle       分享标题
     * @param shareDescription 分享描述
     * @param shareURL         分享URL
     * @param imageURL         分享图片链接 {@link UMImage}
     */
    public void shareWithImageUrl(final String shareTitle, final String shareDescription, final String shareURL,
                                  String imageURL) {
        // 分享详情与分享URL必填
        if (TextUtils.isEmpty(shareDescription) || TextUtils.isEmpty(shareURL)) {
            // Same check as in share, so an empty description or URL fails before any image is
            // created.
            throw new RuntimeException("分享详情或分享URL不能为空");
        }
        final UMImage media;
        // A non-empty imageURL is passed to UMImage as an image link. A null or empty one uses the
        // bundled default bitmap, as share does for a null bitmap.
        if (!TextUtils.isEmpty(imageURL)) {
            media = new UMImage(activity, imageURL);
        } else {
            // 分享图片(默认LOGO)
            media = new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(),
                    R.drawable.share_umeng_icon));
        }

        // Same board flow as share; only the media differs.
        shareAction
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform s, SHARE_MEDIA platform) {
                        // ShareAction对象一次性使用
                        ShareAction shareAction = new ShareAction(activity)
                                .setPlatform(platform)
                                .withText(shareDescription)
                                .withTargetUrl(shareURL)
                                .withMedia(media)
                                .setCallback(shareListener);
                        // Same title rule as share: the description for WEIXIN_CIRCLE, otherwise
                        // shareTitle or the default.
                        if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                            shareAction.withTitle(shareDescription);
                        } else {
                            shareAction.withTitle(TextUtils.isEmpty(shareTitle) ? "慧驾" : shareTitle);
                        }
                        shareAction.share();
                    }
                })
                .open();
    }

    /**
     * 初始化友盟分享平台
     */
    public static void initPlatforms() {
        // 添加微信分享
        PlatformConfig.setWeixin(ShareKeys.WEIXIN_APP_ID, ShareKeys.WEIXIN_APP_ID);
        // 添加新浪分享
        PlatformConfig.setSinaWeibo(ShareKeys.SINA_APP_ID, ShareKeys.SINA_APP_SECRET);
        // 添加QQ分享
        PlatformConfig.setQQZone(ShareKeys.QQ_APP_ID, ShareKeys.QQ_APP_KEY);
    }

    /**
     * @param dialog 自定义Dialog
     */
    public static void setDialog(Dialog dialog) {
        // This is a static SDK setting, so it applies to every later share from any helper.
        Config.dialog = dialog;
    }
}
