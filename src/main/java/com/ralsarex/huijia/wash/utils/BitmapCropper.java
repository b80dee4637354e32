/*
 * Scales and center-crops a Bitmap to an exact output size. scaleCenterCrop picks a starting scale
 * and always adds FLAG_FILL before calling cropOrScale. cropOrScale rescales by aspect ratio, cuts
 * the centered region of the target size and, when FLAG_RECYCLE is set, recycles the bitmaps it
 * does not return.
 */
package com.ralsarex.huijia.wash.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;

public class BitmapCropper {
    /**
     * Bit flags combined with |; only FLAG_RECYCLE is public, so callers can ask for the input
     * bitmap to be recycled.
     */
    private static final int FLAG_NONE = 0;

    private static final int FLAG_FILL = 1;

    public static final int FLAG_RECYCLE = 2;

    /**
     * 居中裁剪
     * @param bitmap   Bitmap
     * @param outWidth 输出图像宽度
     * @param outHeight 输出图像高度
     * @return 裁剪后的图像
     */
    public static Bitmap scaleCenterCrop(Bitmap bitmap, int outWidth, int outHeight) {
        return scaleCenterCrop(bitmap, outWidth, outHeight, FLAG_NONE);
    }

    /**
     * 居中裁剪
     * @param bitmap   Bitmap
     * @param outWidth 输出图像宽度
     * @param outHeight 输出图像高度
     * @param flags    标记后操作
     * @return 裁剪后的图像
     */
    public static Bitmap scaleCenterCrop(Bitmap bitmap, int outWidth, int outHeight, int flags) {
        if (bitmap == null) {
            return null;
        }
        float scale;
        // Portrait sources match the output width, others the height; cropOrScale then replaces
        // this scale with its own.
        if (bitmap.getWidth() < bitmap.getHeight()) {
            scale = (float) outWidth / bitmap.getWidth();
        } else {
            scale = (float) outHeight / bitmap.getHeight();
        }
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        return cropOrScale(matrix, bitmap, outWidth, outHeight, FLAG_FILL | flags);
    }

    private static Bitmap cropOrScale(Matrix scaler, Bitmap source, int outWidth, int outHeight,
            int flags) {
        boolean scaleUp = (flags & FLAG_FILL) != 0;
        boolean recycle = (flags & FLAG_RECYCLE) != 0;
        int deltaX = source.getWidth() - outWidth;
        int deltaY = source.getHeight() - outHeight;
        if (!scaleUp && (deltaX < 0 || deltaY < 0)) {
            /**
             * In this branch the source is smaller than the target in at least one dimension,
             * so it is drawn centered into the target without scaling.
             */
            // 在原始图像 截图
            Bitmap b2 = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b2);
            // A source narrower than the target gives a negative deltaX, so copying starts at x 0;
            // a 100-wide source drawn into 200 lands at dstX 50.
            int deltaXHalf = Math.max(0, deltaX / 2);
            int deltaYHalf = Math.max(0, deltaY / 2);
            Rect src = new Rect(deltaXHalf, deltaYHalf, deltaXHalf
                    + Math.min(outWidth, source.getWidth()), deltaYHalf
                    + Math.min(outHeight, source.getHeight()));
            int dstX = (outWidth - src.width()) / 2;
            int dstY = (outHeight - src.height()) / 2;
            Rect dst = new Rect(dstX, dstY, outWidth - dstX, outHeight - dstY);
            c.drawBitmap(source, src, dst, null);
            if (recycle) {
                source.recycle();
            }
            return b2;
        }
        float bitmapWidthF = source.getWidth();
        float bitmapHeightF = source.getHeight();
        float bitmapAspect = bitmapWidthF / bitmapHeightF;
        float viewAspect = (float) outWidth / (float) outHeight;

        // A source wider than the target's aspect ratio is fitted by height so that its width
        // overflows and gets cropped: 1000x800 into 400x400 scales by 0.5 to 500x400.
        if (bitmapAspect > viewAspect) {
            float scale = outHeight / bitmapHeightF;
            // A scale from 0.9 to 1 skips resampling, and the source is only cropped at its own
            // size.
            if (scale < .9F || scale > 1F) {
                scaler.setScale(scale, scale);
            } else {
                scaler = null;
            }
        } else {
            float scale = outWidth / bitmapWidthF;
            if (scale < .9F || scale > 1F) {
                scaler.setScale(scale, scale);
            } else {
                scaler = null;
            }
        }

        Bitmap b1;
        if (scaler != null) {
            b1 = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), scaler, true);
        } else {
            b1 = source;
        }

        // The source is recycled only when a scaled copy has replaced it, so b1 is never a
        // recycled bitmap.
        if (recycle && b1 != source) {
            source.recycle();
        }

        // Continuing 500x400 into 400x400, dx1 is 100, so the crop starts at x 50.
        int dx1 = Math.max(0, b1.getWidth() - outWidth);
        int dy1 = Math.max(0, b1.getHeight() - outHeight);

        Bitmap b2 = Bitmap.createBitmap(b1, dx1 / 2, dy1 / 2, outWidth, outHeight);

        // createBitmap may return b1 itself; b1 is recycled only when a distinct bitmap came back,
        // and then only if recycling was requested or b1 is an intermediate copy.
        if (b2 != b1) {
            if (recycle || b1 != source) {
                b1.recycle();
            }
        }

        return b2;
    }
}
