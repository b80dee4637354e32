/*
 * Submits a worker's bank card details in one workerApi request and calls the view's onSaved when
 * the request succeeds.
 */
package com.ralsarex.huijia.wash.ui.presenter;

import com.ralsarex.huijia.wash.api.ApiCallback;
import com.ralsarex.huijia.wash.bean.Empty;
import com.ralsarex.huijia.wash.ui.base.BasePresenter;
import com.ralsarex.huijia.wash.ui.base.ContextView;

public class CompanyInfoPresenter extends BasePresenter<CompanyInfoPresenter.CompanyInfoView> {

    public void bindBankCard(String accountHolder, String idCardNo, String bankCardType,
                                String bankName, String bankCardNo, String openingBank) {

        // The six values go to bindBankCard unchanged and in the same order as the method's
        // parameters; no field is checked for emptiness here.
        workerApi.bindBankCard(accountHolder, idCardNo, bankCardType, bankName, bankCardNo, openingBank)
                .enqueue(new ApiCallback<Empty>(getViewContext()) {
                    @Override
                    public void onSuccess(Empty data) {
                        view.onSaved();
                    }
                });
    }

    public interface CompanyInfoView extends ContextView {
        void onSaved();
    }
}
