package com.ralsarex.huijia.wash.ui.presenter;

import com.ralsarex.huijia.wash.api.ApiCallback;
import com.ralsarex.huijia.wash.bean.BankCardVO;
import com.ralsarex.huijia.wash.bean.Empty;
import com.ralsarex.huijia.wash.common.AppEventBus;
import com.ralsarex.huijia.wash.event.CodeEvent;
import com.ralsarex.huijia.wash.ui.base.BasePresenter;
import com.ralsarex.huijia.wash.ui.base.ContextView;

import java.util.ArrayList;

/**
 * The worker's bank cards: list and delete.
 */
public class BankCardListPresenter extends BasePresenter<BankCardListPresenter.BankCardListener> {

    /**
     * type of the bank card update that deletes the card.
     */
    public static final String TYPE_DELETE = "0";

    /**
     * The list last loaded, the same one the listener shows.
     */
    public ArrayList<BankCardVO> cards = new ArrayList<>();

    public void setListener(BankCardListener listener) {
        attachView(listener);
    }

    public void release() {
        detachView();
    }

    public void loadCards() {
        workerApi.getBankCards().enqueue(new ApiCallback<ArrayList<BankCardVO>>(getViewContext(), false) {
            @Override
            public void onSuccess(ArrayList<BankCardVO> data) {
                cards = data;
                if (view != null) view.showCards(data);
            }
        });
    }

    /**
     * Posts CodeEvent BANK_CARD_DELETE, then hands the card back to the listener.
     */
    public void deleteCard(final BankCardVO card) {
        workerApi.updateBankCard(TYPE_DELETE, card.getBankId()).enqueue(new ApiCallback<Empty>(getViewContext()) {
            @Override
            public void onSuccess(Empty data) {
                AppEventBus.getInstance().post(new CodeEvent(CodeEvent.BANK_CARD_DELETE));
                if (view != null) view.removeCard(card);
            }
        });
    }

    public interface BankCardListener extends ContextView {
        void showCards(ArrayList<BankCardVO> cards);

        void removeCard(BankCardVO card);
    }
}
