/*
 * Shows a wash card by id and pays with it. loadCalcCard passes the card details to showCalcCard
 * only when both the response body and a view are present. payByCard reports success through
 * onCardPaid.
 */
package com.ralsarex.huijia.wash.ui.presenter;

import com.ralsarex.huijia.wash.api.ApiCallback;
import com.ralsarex.huijia.wash.bean.Empty;
import com.ralsarex.huijia.wash.bean.WashCalcCardVO;
import com.ralsarex.huijia.wash.ui.base.BasePresenter;
import com.ralsarex.huijia.wash.ui.base.ContextView;

public class WashCalcCardPresenter extends BasePresenter<WashCalcCardPresenter.WashCalcCardView> {

    public void loadCalcCard(String id) {
        workerApi.getCardInfo(id)
                .enqueue(new ApiCallback<WashCalcCardVO>(getViewContext()) {
                    @Override
                    public void onSuccess(WashCalcCardVO data) {
                        // A null body is dropped without any view call, so the screen keeps
                        // whatever it showed before.
                        if (data != null && view != null) {
                            view.showCalcCard(data);
                        }
                    }
                });
    }

    public void payByCard(String id) {
        // Only a successful response reaches onCardPaid.
        workerApi.payByCard(id)
                .enqueue(new ApiCallback<Empty>(getViewContext()) {
                    @Override
                    public void onSuccess(Empty data) {
                        if (view != null) {
                            view.onCardPaid();
                        }
                    }
                });
    }

    /**
     * Both methods report success only; this view declares nothing for failures.
     */
    public interface WashCalcCardView extends ContextView {

        void showCalcCard(WashCalcCardVO data);

        void onCardPaid();
    }
}
