package com.ralsarex.framework.util;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.ralsarex.framework.App;

public class ResourceUtil {

    /**
     * The drawable with its bounds set to its intrinsic size, ready for
     * TextView.setCompoundDrawables.
     */
    public static Drawable getDrawable(int resId) {
        Drawable drawable = ContextCompat.getDrawable(App.getInstance(), resId);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }
}
