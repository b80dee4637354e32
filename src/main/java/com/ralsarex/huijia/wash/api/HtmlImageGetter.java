/*
 * Supplies drawables for images that Html finds in markup. getDrawable returns an empty
 * placeholder at once and fills it in when ImageHelper delivers the bitmap. Until then the
 * placeholder draws nothing and keeps empty bounds. Afterwards it takes the bitmap's intrinsic
 * size.
 */
package com.ralsarex.huijia.wash.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;

import com.ralsarex.huijia.wash.common.ImageHelper;

public class HtmlImageGetter implements Html.ImageGetter {

    private Context context;

    public HtmlImageGetter(Context context) {
        this.context = context;
    }

    @Override
    public Drawable getDrawable(String source) {
        // One placeholder per image: each loaded bitmap goes to the placeholder of its own source.
        final PlaceholderDrawable drawable = new PlaceholderDrawable(null);
        ImageHelper.getInstance().loadBitmap(source, new ImageHelper.BitmapCallback() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                // Passing the context's resources lets BitmapDrawable scale for screen density,
                // which also sets the intrinsic size that setImage copies into the bounds.
                drawable.setImage(new BitmapDrawable(context.getResources(), bitmap));
            }
        });
        return drawable;
    }

    class PlaceholderDrawable extends BitmapDrawable {
        private Drawable image;

        public PlaceholderDrawable(Drawable drawable) {
            setImage(drawable);
        }

        /**
         * A null drawable is ignored, so the constructor's call with null leaves image unset. The
         * inner image and the placeholder both get the same bounds, and the placeholder's bounds
         * are what a span laying out the text reads.
         */
        public void setImage(Drawable drawable) {
            if (drawable != null) {
                image = drawable;
                image.setBounds(0, 0, image.getIntrinsicWidth(),
                        image.getIntrinsicHeight());
                setBounds(0, 0, image.getIntrinsicWidth(),
                        image.getIntrinsicHeight());
            }
        }

        /**
         * Drawing is delegated to the loaded image, because the BitmapDrawable base of the
         * placeholder holds no bitmap.
         */
        @Override
        public void draw(Canvas canvas) {
            if (image != null) {
                image.draw(canvas);
            }
        }
    }
}
