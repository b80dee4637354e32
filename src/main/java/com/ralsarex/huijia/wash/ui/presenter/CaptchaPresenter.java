/*
 * Fetches a picture captcha as raw bytes and hands it to the view as a decoded Bitmap. The type
 * argument picks one of three endpoints, and each branch decodes the whole response array with
 * BitmapFactory before calling showCaptcha.
 */
package com.ralsarex.huijia.wash.ui.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ralsarex.huijia.wash.api.ApiCallback;
import com.ralsarex.huijia.wash.ui.base.BasePresenter;
import com.ralsarex.huijia.wash.ui.base.ContextView;

public class CaptchaPresenter extends BasePresenter<CaptchaPresenter.CaptchaView> {

    /**
     * Type 1 uses workerApi, while 2 and 3 use two accountApi endpoints. Any other value requests
     * nothing.
     */
    public void loadCaptcha(int type) {

        if (type == 2) {
            accountApi.getGraphCodeImage()
                    .enqueue(new ApiCallback<byte[]>(getViewContext(), false) {
                        @Override
                        public void onSuccess(byte[] data) {
                            // The full byte array is decoded from offset 0. BitmapFactory returns
                            // null for bytes it cannot read as an image, and that null is what the
                            // view then receives.
                            view.showCaptcha(BitmapFactory.decodeByteArray(data, 0, data.length));
                        }
                    });
        } else if (type == 1) {
            workerApi.getGraphCode()
                    .enqueue(new ApiCallback<byte[]>(getViewContext(), false) {
                        @Override
                        public void onSuccess(byte[] data) {
                            view.showCaptcha(BitmapFactory.decodeByteArray(data, 0, data.length));
                        }
                    });
        } else if (type == 3) {
            accountApi.getRestGraphCode()
                    .enqueue(new ApiCallback<byte[]>(getViewContext(), false) {
                        @Override
                        public void onSuccess(byte[] data) {
                            view.showCaptcha(BitmapFactory.decodeByteArray(data, 0, data.length));
                        }
                    });
        }

    }

    /**
     * The decoded image is the only callback; this view declares no failure method.
     */
    public interface CaptchaView extends ContextView {
        void showCaptcha(Bitmap bitmap);
    }
}
