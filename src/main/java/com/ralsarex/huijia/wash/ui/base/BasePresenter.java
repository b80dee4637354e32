package com.ralsarex.huijia.wash.ui.base;

import android.content.Context;

import com.ralsarex.huijia.wash.api.AccountApi;
import com.ralsarex.huijia.wash.api.ApiClient;
import com.ralsarex.huijia.wash.api.BrandApi;
import com.ralsarex.huijia.wash.api.WashApi;
import com.ralsarex.huijia.wash.api.WorkerApi;

/**
 * view is set between attachView and detachView only. Callbacks must check it for null.
 */
public abstract class BasePresenter<V extends ContextView> implements Presenter<V> {
    protected final String defaultCode = "0000";
    protected V view;

    protected AccountApi commonApi;
    protected WorkerApi addressApi;
    protected WashApi userApi;
    protected BrandApi orderApi;


    public BasePresenter() {
        commonApi = ApiClient.getInstance().getAccountApi();
        addressApi = ApiClient.getInstance().getWorkerApi();
        userApi = ApiClient.getInstance().getUserApi();
        orderApi = ApiClient.getInstance().getAppApi();
    }

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    protected Context getViewContext() {
        // Returns null when detached, so requests started without a view get a null context.
        return view != null ? view.getContext() : null;
    }

}
