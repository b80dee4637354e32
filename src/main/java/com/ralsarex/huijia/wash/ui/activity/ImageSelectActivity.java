/*
 * Presents a bottom dialog that lets the user pick an image from the gallery or take a photo, and
 * returns the image's file path to the caller. Each choice first asks for a runtime permission
 * through PermissionManager, then starts the gallery or camera app. The image Uri comes back in
 * onActivityResult and is resolved to a path by getPathFromUri. The path is returned as the "data"
 * extra with RESULT_OK. imageUri is shared between the camera launch and its result, and it is
 * saved in the instance state so it survives recreation. Dismissing the dialog finishes the
 * activity, and onActivityResult always ends in finish().
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;

import com.ralsarex.framework.permission.PermissionCallback;
import com.ralsarex.framework.permission.PermissionManager;
import com.ralsarex.framework.util.Logger;
import com.ralsarex.framework.util.ToastUtils;
import com.ralsarex.huijia.wash.ui.base.HuijiaActivity;
import com.ralsarex.huijia.wash.ui.dialog.BottomDialog;
import com.ralsarex.huijia.wash.ui.view.ButtonStyle;
import com.ralsarex.huijia.wash.utils.UiHelper;

import java.io.FileNotFoundException;

public class ImageSelectActivity extends HuijiaActivity{

    private BottomDialog bottomDialog;

    /**
     * Request codes that tell gallery results (1) from camera results (2) in onActivityResult.
     */
    private static final int PICK_IMAGE_REQUEST = 1;
    private static final int CAPTURE_IMAGE_REQUEST = 2;
    /**
     * Holds the camera's output target before capture, and later the picked or captured image;
     * restored in onCreate and saved in onSaveInstanceState.
     */
    private Uri imageUri;
    public static final int REQUEST_CODE = 9881;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the activity is recreated while the camera app is in front, the new instance needs
        // the Uri the camera is writing to, so it is read back here.
        if (savedInstanceState != null) {
            imageUri = savedInstanceState.getParcelable("imageUri");
        }
        bottomDialog = new BottomDialog(this);
        // Closing the dialog closes the whole screen; when no result was set, the caller gets the
        // default RESULT_CANCELED.
        bottomDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        bottomDialog.addButton("相册选择", ButtonStyle.SOLID, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //动态申请读写权限
                PermissionManager.getInstance().requestPermissions(ImageSelectActivity.this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        //请求权限成功
                        //这里调用系统相册时直接调用它的隐性action
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setType("image/*");
                        try {
                            startActivityForResult(intent,PICK_IMAGE_REQUEST);
                        } catch (ActivityNotFoundException e) {
                            ToastUtils.show("没有打开程序的应用");
                        }
                    }

                    @Override
                    public void onDenied(String permission) {
                        //请求权限失败
                        ToastUtils.show("应用未被授予读写SDK权限");
                    }
                });

            }
        });

        bottomDialog.addButton("拍照", ButtonStyle.STROKE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                /*
                                    动态申请摄像头权限
                                 */
                PermissionManager.getInstance().requestPermissions(ImageSelectActivity.this, new String[]{Manifest.permission.CAMERA}, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        //请求权限成功
                        imageUri = UiHelper.createImageUri();
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT,imageUri);
                        //android 7.0以上需要加这句代码
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }
                        startActivityForResult(intent,CAPTURE_IMAGE_REQUEST);
                    }

                    @Override
                    public void onDenied(String permission) {
                        //请求权限失败
                        boolean show = ActivityCompat.shouldShowRequestPermissionRationale(ImageSelectActivity.this, Manifest.permission.CAMERA);//能否提示用户开启拍照权限
                        if(!show){
                            ToastUtils.show("应用未被授予开启摄像头权限");
                        }
                    }
                });
            }
        });

        // Posting to a Handler on the main looper defers show() until after onCreate has returned.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                bottomDialog.show();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate; a null Uri is stored as-is.
        outState.putParcelable("imageUri", imageUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK skips straight to finish(), leaving the caller's result unset.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case PICK_IMAGE_REQUEST:
                    // Gallery result: the Uri of the picked image, normally with the content
                    // scheme.
                    imageUri = data.getData();
                    break;
                case CAPTURE_IMAGE_REQUEST:
                    try {
                        // Camera result: the file at imageUri's path is inserted into MediaStore
                        // and a media scan is broadcast so galleries see it. A
                        // FileNotFoundException is only printed, and the path is still returned
                        // below.
                        MediaStore.Images.Media.insertImage(getContentResolver(),imageUri.getPath(),"","");
                        // KITKAT and up use the single-file scan broadcast; older versions send
                        // ACTION_MEDIA_MOUNTED with the Uri.
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            intent.setData(imageUri);
                            this.sendBroadcast(intent);
                        }else{
                            this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,imageUri));
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    break;
            }
            //使用getPath去解析uri不一定准确，可以使用cursor拿到图片路径
            if(imageUri!=null && !TextUtils.isEmpty(imageUri.getPath())){
                Intent intent = new Intent();
                String path = getPathFromUri(this,imageUri);
                intent.putExtra("data",path);
                Logger.log("---path----"+path);
                setResult(RESULT_OK,intent);
            }
        }
        finish();
    }

    /**
     * 根据Uri获取真实路径
     * @return  The file path of selected file,
     *              which may be null
     */
    public  String getPathFromUri(final Context context, final Uri uri) {
        String filePath = null;
        if (null != uri) {
            String scheme = uri.getScheme();
            if (null == scheme)
                filePath = uri.getPath();
            else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
                filePath = uri.getPath();
            }
            else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null);
                if (null != cursor) {
                    if (cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        if (index > -1)
                            filePath = cursor.getString(index);
                    }
                    // The cursor is closed after reading whether or not a row was found.
                    cursor.close();
                }
            }
        }
        return filePath;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards every permission result to PermissionManager so the callbacks registered by the
        // dialog buttons run; requestCode is not passed on.
        PermissionManager.getInstance().onRequestPermissionsResult(permissions,grantResults);
    }
}
