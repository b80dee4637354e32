/*
 * Drives a worker's bank card and withdrawal screen through three independent workerApi requests.
 * loadWithdrawRule passes the server's rule text to the view, loadBankCards picks a single card to
 * display, and withdrawCash asks for a payout and reports only success. Every callback checks that
 * a view is still attached before calling it.
 */
package com.ralsarex.huijia.wash.ui.presenter;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.ralsarex.framework.util.CollectionUtil;
import com.ralsarex.huijia.wash.api.ApiCallback;
import com.ralsarex.huijia.wash.bean.BankCardVO;
import com.ralsarex.huijia.wash.bean.Empty;
import com.ralsarex.huijia.wash.ui.base.BasePresenter;
import com.ralsarex.huijia.wash.ui.base.ContextView;
import com.ralsarex.huijia.wash.utils.JsonHelper;

import java.util.ArrayList;

public class BankCardPresenter extends BasePresenter<BankCardPresenter.BankCardView> {

    /**
     * The rule is read from the "result" member of the response. If that value is null or empty,
     * the view is not called, so any rule already on screen stays.
     */
    public void loadWithdrawRule() {
        workerApi.getWithdrawRule()
                .enqueue(new ApiCallback<JsonObject>(getViewContext()) {
                    @Override
                    public void onSuccess(JsonObject data) {
                        String result = JsonHelper.getString(data, "result");
                        if (!TextUtils.isEmpty(result)) {
                            if (view != null) view.showWithdrawRule(result);
                        }
                    }
                });
    }

    public void withdrawCash(String amount, String bankCardId) {
        // The amount and the bank card id are passed as given. Only success calls onWithdrawn.
        workerApi.withdrawCash(amount, bankCardId)
                .enqueue(new ApiCallback<Empty>(getViewContext()) {
                    @Override
                    public void onSuccess(Empty data) {
                        if (view != null) {
                            view.onWithdrawn();
                        }
                    }
                });
    }

    /**
     * Picks one card to show. An empty list gives showDefaultCard(null). Otherwise the first card
     * flagged as default wins, and the first card in the list is used when none is flagged. For
     * example, with cards A, B (default) and C the view gets B, and with A, B and C all unflagged
     * it gets A.
     */
    public void loadBankCards() {
        workerApi.getBankCards()
                .enqueue(new ApiCallback<ArrayList<BankCardVO>>(getViewContext()) {
                    @Override
                    public void onSuccess(ArrayList<BankCardVO> data) {
                        if (CollectionUtil.isEmpty(data)) {
                            if (view != null) view.showDefaultCard(null);
                        } else {
                            if (view != null) {
                                // 优先显示默认卡，没有则取第一张
                                BankCardVO defaultCard = null;
                                for (BankCardVO card : data) {
                                    if (card.isDefault()) {
                                        defaultCard = card;
                                        break;
                                    }
                                }
                                if (defaultCard == null) defaultCard = data.get(0);
                                view.showDefaultCard(defaultCard);
                            }
                        }
                    }
                });
    }

    public interface BankCardView extends ContextView {
        void showDefaultCard(BankCardVO card);

        void showWithdrawRule(String rule);

        void onWithdrawn();
    }
}
