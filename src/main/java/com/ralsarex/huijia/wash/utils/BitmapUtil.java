package com.ralsarex.huijia.wash.utils;

import android.content.Context;
import android.graphics.Bitmap;

public class BitmapUtil {

    /**
     * The picture at path, scaled down to fit within maxWidth x maxHeight, or null if it cannot be
     * decoded.
     */
    public static Bitmap loadScaledBitmap(Context context, String path, int maxWidth, int maxHeight) {
        return ImageUtils.decodeScaled(path, maxWidth, maxHeight);
    }
}
