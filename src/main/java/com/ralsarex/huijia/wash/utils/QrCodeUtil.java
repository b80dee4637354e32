/*
 * Encodes text as a QR code with ZXing and copies the module matrix into a square ARGB_8888
 * Bitmap. The one-argument overload calls the two-argument form with 800 pixels, and a width of 0
 * also means 800.
 */
package com.ralsarex.huijia.wash.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ralsarex.framework.exception.QrcodeGenerateException;

import java.util.Hashtable;

/**
 * 二维码工具函数
 */
public class QrCodeUtil {

    /**
     * 默认宽度 高度 800*800
     */
    private static final int DEFAULT_SIZE = 800;

    /**
     * 生成二维码
     */
    public static Bitmap createQrBitmap(String content, int width) throws QrcodeGenerateException {
        if(width == 0){
            width = DEFAULT_SIZE;
        }
        try {
            // Null or empty content is rejected before encoding.
            if (content == null || "".equals(content) || content.length() < 1) {
                throw new QrcodeGenerateException("qRCode can't be null");
            }
            // 生成二维矩阵
            Hashtable<EncodeHintType, String> hints = new Hashtable<>();
            // The UTF-8 hint makes non-ASCII text, such as Chinese, encode as UTF-8 bytes.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            BitMatrix matrix = new QRCodeWriter().encode(
                    content, BarcodeFormat.QR_CODE, width, width, hints);
            // Row-major buffer: pixel (x, y) sits at y*width+x; set modules become opaque black
            // and all others opaque white.
            int[] pixels = new int[width * width];
            for (int y = 0; y < width; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, width);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            throw new QrcodeGenerateException("qrcode  generate fail");
        }
    }

    /**
     * 生成二维码
     */
    public static Bitmap createQrBitmap(String content) throws QrcodeGenerateException {
        return QrCodeUtil.createQrBitmap(content, DEFAULT_SIZE);
    }
}
