package com.ralsarex.huijia.wash.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ralsarex.framework.util.ToastUtils;
import com.ralsarex.huijia.wash.api.converter.ApiConverterFactory.ApiException;
import com.ralsarex.huijia.wash.ui.dialog.LoadingDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback of every server request. A success gives onSuccess the envelope's data; a refusal,
 * an HTTP error status, an answer that is not the envelope (code "200") and a network failure
 * (code "-1") go to onFailure(code, message). The context may be null.
 */
public abstract class ApiCallback<T> implements Callback<T> {

    private LoadingDialog loading;

    public ApiCallback(Context context) {
        this(context, true);
    }

    public ApiCallback(Context context, boolean showLoading) {
        if (showLoading && context instanceof Activity && !((Activity) context).isFinishing()) {
            loading = LoadingDialog.showLoading(context);
        }
    }

    public abstract void onSuccess(T data);

    /**
     * Dismisses the loading dialog and shows the message.
     */
    public void onFailure(String code, String message) {
        dismissLoading();
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(message);
        }
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        dismissLoading();
        if (response.isSuccessful()) {
            onSuccess(response.body());
        } else {
            onFailure(String.valueOf(response.code()), response.message());
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        dismissLoading();
        if (t instanceof ApiException) {
            onFailure(((ApiException) t).code, t.getMessage());
        } else {
            onFailure("-1", "网络连接失败");
        }
    }

    private void dismissLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        loading = null;
    }
}
