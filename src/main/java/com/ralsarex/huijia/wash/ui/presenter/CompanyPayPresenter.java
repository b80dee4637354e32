/*
 * Handles a company payment screen with two separate requests. submitPay sends the payment object
 * and calls onPaid on success. uploadImages compresses local photos, uploads them together as one
 * multipart map, and hands the list of paths the server returns back to the view.
 */
package com.ralsarex.huijia.wash.ui.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ralsarex.framework.util.ToastUtils;
import com.ralsarex.huijia.wash.api.ApiCallback;
import com.ralsarex.huijia.wash.bean.CompanyPayVO;
import com.ralsarex.huijia.wash.ui.base.BasePresenter;
import com.ralsarex.huijia.wash.ui.base.ContextView;
import com.ralsarex.huijia.wash.utils.ImageUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CompanyPayPresenter extends BasePresenter<CompanyPayPresenter.CompanyPayView> {

    public void submitPay(CompanyPayVO payVO) {
        workerApi.payByCompany(payVO)
                .enqueue(new ApiCallback<JsonObject>(getViewContext()) {
                    @Override
                    public void onSuccess(JsonObject data) {
                        if (view != null) {
                            view.onPaid();
                        }
                    }
                });
    }

    /**
     * Paths whose file does not exist are skipped. If none remain, a toast asks the user to try
     * again and no request is sent.
     */
    public void uploadImages(ArrayList<String> paths) {

        Map<String, RequestBody> images = new HashMap<>();

        for (String path : paths) {
            File file = new File(path);
            if (file.exists()) {
                // Each image is passed through ImageUtils.compress with 800 and 800 as arguments
                // and sent as image/jpeg.
                RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"),
                        ImageUtils.compress(path, 800, 800));
                // 以 multipart 文件名形式作为 key
                images.put("files\"; filename=\"" + file.getName(), body);
            }
        }

        if (images.size() == 0) {
            ToastUtils.show("没有选中的图片，请重新操作");
            return;
        }

        userApi.uploadEvaluateAttachment(images)
                .enqueue(new ApiCallback<JsonArray>(getViewContext()) {
                    @Override
                    public void onSuccess(JsonArray data) {

                        if (view != null && data != null) {
                            // The JSON array is converted to a list of strings through a
                            // TypeToken, because a generic list type cannot be given to Gson as a
                            // plain class.
                            Type type = new TypeToken<ArrayList<String>>() {
                            }.getType();

                            ArrayList<String> paths = new Gson().fromJson(data, type);
                            view.showUploadedImages(paths);
                        }
                    }
                });

    }

    public interface CompanyPayView extends ContextView {
        void showUploadedImages(ArrayList<String> paths);

        void onPaid();
    }
}
