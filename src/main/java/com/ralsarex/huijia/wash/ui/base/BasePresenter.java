/*
 * Base for presenters: it takes four API handles from the ApiClient singleton when constructed,
 * and holds the attached view between attachView and detachView so that async callbacks can check
 * for null before touching it.
 */
package com.ralsarex.huijia.wash.ui.base;

import android.content.Context;

import com.ralsarex.huijia.wash.api.AccountApi;
import com.ralsarex.huijia.wash.api.ApiClient;
import com.ralsarex.huijia.wash.api.BrandApi;
import com.ralsarex.huijia.wash.api.WashApi;
import com.ralsarex.huijia.wash.api.WorkerApi;

public abstract class BasePresenter<V extends ContextView> implements Presenter<V> {
    protected final String defaultCode = "0000";
    protected V view;

    protected AccountApi accountApi;
    protected WorkerApi workerApi;
    protected WashApi userApi;
    protected BrandApi appApi;


    public BasePresenter() {
        accountApi = ApiClient.getInstance().getAccountApi();
        workerApi = ApiClient.getInstance().getWorkerApi();
        userApi = ApiClient.getInstance().getUserApi();
        appApi = ApiClient.getInstance().getAppApi();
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
        // Returns null once the view is detached, so callbacks built after detachView get no
        // Context.
        return view != null ? view.getContext() : null;
    }

}
