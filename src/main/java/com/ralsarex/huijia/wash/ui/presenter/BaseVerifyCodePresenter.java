package com.ralsarex.huijia.wash.ui.presenter;

import com.ralsarex.huijia.wash.api.ApiCallback;
import com.ralsarex.huijia.wash.bean.Empty;
import com.ralsarex.huijia.wash.bean.WcwWorkerAreaConfigVO;
import com.ralsarex.huijia.wash.bean.WorkerVO;
import com.ralsarex.huijia.wash.ui.base.BasePresenter;
import com.ralsarex.huijia.wash.ui.base.ContextView;

/**
 * Worker registration: the SMS code is sent once the picture code checks out, and the application
 * carries that SMS code.
 */
public class BaseVerifyCodePresenter extends BasePresenter<BaseVerifyCodePresenter.BaseVerifyCodeView> {

    /**
     * Checks the picture code of the phone; the server then sends the SMS code.
     */
    public void sendCode(String phone, String graphCode) {
        workerApi.checkGraphCode(phone, graphCode).enqueue(new ApiCallback<Empty>(getViewContext()) {
            @Override
            public void onSuccess(Empty data) {
                if (view != null) view.onCodeSent();
            }
        });
    }

    public void sendVerifyCode(String phone, String graphCode) {
        sendCode(phone, graphCode);
    }

    /**
     * The area configuration already sits in the worker's list.
     */
    public void submitApply(WorkerVO worker, WcwWorkerAreaConfigVO config) {
        workerApi.addWorker(worker).enqueue(new ApiCallback<Empty>(getViewContext()) {
            @Override
            public void onSuccess(Empty data) {
                if (view != null) view.onApplySuccess();
            }
        });
    }

    /**
     * Implemented by RegisterActivity (code sent, applied) and ForgetPwdActivity (code sent,
     * password reset).
     */
    public interface BaseVerifyCodeView extends ContextView {
        void onCodeSent();

        default void onApplySuccess() {
        }

        default void onVerified() {
        }
    }
}
