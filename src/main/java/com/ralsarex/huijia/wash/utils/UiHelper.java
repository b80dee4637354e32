/*
 * Static helpers that screens use to launch activities, validate and shape text input, build a
 * photo file Uri and read the cached location. They keep no state of their own; each one works
 * only on the Context, view or cache it is given.
 */
package com.ralsarex.huijia.wash.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralsarex.framework.cache.CacheUtils;
import com.ralsarex.framework.util.ToastUtils;
import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.bean.Location;
import com.ralsarex.huijia.wash.ui.activity.LoginActivity;

import java.io.File;

public class UiHelper {
    public static void startActivity(Context c, Class<? extends Activity> cls) {
        // Passing null extras makes the shared method skip putExtras.
        startActivityWithExtras(c, cls, null);
    }

    public static void startActivityByName(Context c, String name){
        try {
            // The name must be a fully qualified class name. An unknown name only prints the stack
            // trace, and no activity starts.
            c.startActivity(new Intent(c, Class.forName(name)));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void startIntent(Context c, Intent intent){
        c.startActivity(intent);
    }

    public static void startActivityWithExtras(Context c, Class<? extends Activity> cls,
                                               Bundle extras) {
        Intent intent = new Intent(c, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        c.startActivity(intent);
    }

    public static void startLoginActivity(Context c) {
        Intent intent = new Intent(c, LoginActivity.class);
        // If LoginActivity is already in the task, CLEAR_TOP finishes the activities above it, and
        // SINGLE_TOP passes the intent to that existing instance instead of creating a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        c.startActivity(intent);
    }

    public static View createTabView(Context ctx, String sTxt) {
        // With a null root, the layout params from the XML root are not applied until the view is
        // added to a parent.
        TextView tabView = (TextView) LayoutInflater.from(ctx).inflate(R.layout.view_tab_text, null);
        tabView.setText(sTxt);
        return tabView;
    }

    /**********************************
     * 验证工具
     **********************************/
    public static boolean checkNotEmpty(CharSequence value, String toast){
        // TextUtils.isEmpty is true for null and for length 0; text made only of spaces counts as
        // filled.
        boolean result = !TextUtils.isEmpty(value);
        if(!result)
        ToastUtils.show(toast);
        return result;
    }

    /**********************************
     * data utils
     **********************************/
    /**
     * 拍照，生成临时图片路径
     * */
    public static Uri createImageUri() {
        // Only the path is built; no file is created. The name is the current time in milliseconds
        // plus ".jpg", so two calls in the same millisecond give the same Uri.
        return Uri.fromFile(new File(Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .toString() + File.separator + System.currentTimeMillis() + ".jpg"));
    }

    /***********************************************
     * UI控制
     ***********************************************/
    /**
     * 实现输入框Edit输入小数位的限制
     * */
    public static void addDecimalLimitWatcher(final EditText editText) {
        // Each setText below fires this watcher again. The second pass sees text that is already
        // corrected and changes nothing more.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // For "12.345" the dot is at index 2 and 6-1-2 = 3 digits follow it, so the
                    // text is cut to subSequence(0, 5), giving "12.34", with the cursor at the
                    // end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0.", with the cursor placed after the dot at position 2.
                if (s.toString().trim().equals(".")) {
                    s = "0" + s;
                    editText.setText(s);
                    editText.setSelection(2);
                }

                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    // A leading zero must be followed by a dot: "05" is cut back to "0", while
                    // "0." and "0.5" are kept.
                    if (!s.toString().substring(1, 2).equals(".")) {
                        editText.setText(s.subSequence(0, 1));
                        editText.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 读取缓存的定位信息
     * */
    public static Location getCachedLocation() {
        // The value cached under "location" must be a Location, or the cast throws.
        return (Location) CacheUtils.lastCache().get("location");
    }
}
