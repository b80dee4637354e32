package com.ralsarex.huijia.wash.ui.presenter;

import com.ralsarex.huijia.wash.api.ApiCallback;
import com.ralsarex.huijia.wash.bean.Empty;
import com.ralsarex.huijia.wash.ui.base.BasePresenter;
import com.ralsarex.huijia.wash.ui.base.ContextView;

public class CompanyInfoPresenter extends BasePresenter<CompanyInfoPresenter.CompanyInfoView> {

    public void saveCompanyInfo(String companyName, String companyAddress, String creditNo,
                                String legalName, String legalMobile, String contactName) {

        // The arguments go to the API in the declared order. Swapping two of these strings
        // compiles but sends the wrong fields.
        workerApi.bindBankCard(companyName, companyAddress, creditNo, legalName, legalMobile, contactName)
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
