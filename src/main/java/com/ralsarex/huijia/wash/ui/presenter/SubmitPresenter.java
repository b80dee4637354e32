/*
 * Sends a form's six values plus a fixed "1" to workerApi addServiceArea in a single request, in
 * the order the parameters are declared.
 */
package com.ralsarex.huijia.wash.ui.presenter;

import com.ralsarex.huijia.wash.api.ApiCallback;
import com.ralsarex.huijia.wash.bean.Empty;
import com.ralsarex.huijia.wash.ui.base.BasePresenter;
import com.ralsarex.huijia.wash.ui.base.ContextView;

public class SubmitPresenter extends BasePresenter<SubmitPresenter.SubmitView> {

    public void submitForm(String mobile, String model, String carno, String appointTime,
                           String address, String couponNo) {
        workerApi.addServiceArea(mobile, model, carno, appointTime, address, couponNo, "1")
                .enqueue(new ApiCallback<Empty>(getViewContext()) {
                    @Override
                    public void onSuccess(Empty data) {

                    }
                });
    }

    /**
     * Declares no methods of its own, so a view needs only what ContextView provides.
     */
    public interface SubmitView extends ContextView {

    }
}
