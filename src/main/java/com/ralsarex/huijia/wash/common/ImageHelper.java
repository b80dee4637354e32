package com.ralsarex.huijia.wash.common;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.ralsarex.framework.App;
import com.ralsarex.framework.image.ImageLoader;

/**
 * Shows images from URLs through the framework's ImageLoader.
 */
public class ImageHelper {

    private static final ImageHelper INSTANCE = new ImageHelper();

    public interface BitmapCallback {
        void onBitmapLoaded(Bitmap bitmap);
    }

    public static ImageHelper getInstance() {
        return INSTANCE;
    }

    public void displayImage(String url, ImageView view) {
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.getInstance().loadImage(url, view);
        }
    }

    /**
     * Shows placeholderRes until the image has loaded, and for good when url is empty or fails.
     */
    public void displayImageOrPlaceholder(String url, ImageView view, int placeholderRes) {
        view.setImageResource(placeholderRes);
        displayImage(url, view);
    }

    /**
     * Hands the loaded bitmap to callback on the main thread; nothing is called when it fails.
     */
    public void loadBitmap(String url, final BitmapCallback callback) {
        if (!TextUtils.isEmpty(url)) {
            // The loader delivers into a view; this one passes the bitmap on instead of showing it.
            ImageLoader.getInstance().loadImage(url, new ImageView(App.getInstance()) {
                @Override
                public void setImageBitmap(Bitmap bitmap) {
                    callback.onBitmapLoaded(bitmap);
                }
            });
        }
    }
}
