/*
 * Builds fixed file paths for temporary media under external storage, or under a fallback
 * directory when external storage is not mounted, and drives camera capture through them.
 * getTempFilePath and getNamedFilePath both build a base directory plus the package's last name
 * segment, create that folder, and append a file name chosen by type. takePhoto deletes the old
 * temp image, then asks a camera app to write to that same path. loadCapturedBitmap later reads it
 * back. The two photo calls must use the same type 0 path for the result to be found.
 */
package com.ralsarex.huijia.wash.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import com.ralsarex.framework.util.ToastUtils;
import com.ralsarex.huijia.wash.R;

import java.io.File;

public class MediaFileUtil {

    /**
     * 请求图库图片
     */
    public static final int REQUEST_CODE_PICK_IMAGE = 0x14;

    /**
     * 请求照片
     */
    public static final int REQUEST_CODE_CAPTURE_PHOTO = 0x1E;


    /**
     * sd卡是否挂载
     */
    public static boolean isSdCardMounted() {
        // Only the fully mounted state counts; MEDIA_MOUNTED_READ_ONLY is a different constant, so
        // read-only storage also goes to the fallback directory.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * 获取临时文件路径
     *
     * @param type 0-图片  1-语音
     */

    public static String getTempFilePath(Context ctx, int type) {
        String s = "";
        // Temp files go under the "camera" external directory, while getNamedFilePath uses "temp",
        // so the two methods never share a folder.
        if (!isSdCardMounted()) {
            s = com.ralsarex.framework.storage.StoragePaths.fallbackDir;
        } else {
            s = com.ralsarex.framework.storage.StoragePaths.getExternalDir("camera");
        }
        String packageName = ctx.getPackageName();
        String dirName = "temp";
        try {
            // Takes the last package segment, e.g. "com.ralsarex.huijia.wash" gives "wash". A name
            // with no dot is used whole.
            dirName = packageName.substring(packageName.lastIndexOf(".") + 1,
                    packageName.length());
        } catch (Exception e) {
        }

        // The folder name is appended to the base with no separator added. Each branch creates the
        // folder if needed and appends a fixed file name, so repeated calls give the same path and
        // each new capture or recording overwrites the last one. Any type other than 0 or 1 gets
        // temp.txt.
        if (type == 1) {
            s += dirName;
            File file = new File(s);
            if (!file.exists())
                file.mkdirs();
            s += "/record.mp3";
        } else if (type == 0) { // 拍照临时路径
            s += dirName;
            File file = new File(s);
            if (!file.exists())
                file.mkdirs();
            s += "/image.jpg";
        } else {
            s += dirName;
            File file = new File(s);
            if (!file.exists())
                file.mkdirs();
            s += "/temp.txt";
        }
        return s;
    }

    /**
     * 获取指定名字文件路径
     *
     * @param type 0-图片  1-语音  2-文件
     */

    public static String getNamedFilePath(Context ctx, int type, String name) {
        String s = "";
        if (!isSdCardMounted()) {
            s = com.ralsarex.framework.storage.StoragePaths.fallbackDir;
        } else {
            s = com.ralsarex.framework.storage.StoragePaths.getExternalDir("temp");
        }
        String packageName = ctx.getPackageName();
        String dirName = "temp";
        try {
            dirName = packageName.substring(packageName.lastIndexOf(".") + 1,
                    packageName.length());
        } catch (Exception e) {
        }

        // The name is appended as given, with no check for separators or illegal characters. For
        // example, name "a1" with type 1 ends in "/a1.mp3", and any type other than 0 or 1 gets
        // ".txt".
        if (type == 1) {
            s += dirName;
            File file = new File(s);
            if (!file.exists())
                file.mkdirs();
            s += "/" + name + ".mp3";
        } else if (type == 0) { // 拍照临时路径
            s += dirName;
            File file = new File(s);
            if (!file.exists())
                file.mkdirs();
            s += "/" + name + ".jpg";
        } else {
            s += dirName;
            File file = new File(s);
            if (!file.exists())
                file.mkdirs();
            s += "/" + name + ".txt";
        }

        return s;
    }

    /**
     * 删除临时文件
     *
     * @param type 0-图片  1-语音
     */
    public static void deleteTempFile(Context ctx, int type) {
        // getTempFilePath also creates the folder, so the folder still exists after this delete.
        // The result of delete is ignored.
        String filepath = getTempFilePath(ctx, type);
        File file = new File(filepath);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * 调用拍照
     */
    public static void takePhoto(Activity activity) {
        // Removing the old image first means that a cancelled capture leaves no file, so
        // loadCapturedBitmap returns null rather than a stale photo.
        MediaFileUtil.deleteTempFile(activity, 0);
        String pathName = MediaFileUtil.getTempFilePath(activity, 0);
        LogUtil.error("takePhoto", "mediaInfo.tempImgPath =" + pathName);
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        Bundle bundle = new Bundle();
        // The file URI given as EXTRA_OUTPUT tells the camera app to write the full image to the
        // temp path instead of returning a thumbnail.
        bundle.putParcelable(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(pathName)));
        intent.putExtras(bundle);
        try {
            // If no installed app handles ACTION_IMAGE_CAPTURE this call throws. The catch turns
            // that into the no_app toast.
            activity.startActivityForResult(intent, REQUEST_CODE_CAPTURE_PHOTO);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(activity.getResources().getString(R.string.no_app));
        }
    }

    /**
     * 加载拍照得到的bitmap
     */
    public static Bitmap loadCapturedBitmap(Activity activity, MediaInfo mediaInfo) {
        // 开启垃圾回收
        System.gc();
        // The path is the same fixed type 0 path that takePhoto passed to the camera. When the
        // file is missing, for example after a cancelled capture, the method returns null.
        String pathName = MediaFileUtil.getTempFilePath(activity, 0);
        Bitmap result = null;
        File file = new File(pathName);
        if (file.exists()) {
            result = BitmapUtil.loadScaledBitmap(activity, pathName, 300,
                    200);
        }
        return result;
    }

}
