package com.ralsarex.huijia.wash.ui.presenter;

import com.google.gson.JsonObject;
import com.ralsarex.huijia.wash.api.ApiCallback;
import com.ralsarex.huijia.wash.ui.base.BasePresenter;
import com.ralsarex.huijia.wash.ui.base.ContextView;
import com.ralsarex.huijia.wash.utils.JsonHelper;

/**
 * Passes an order on to another worker, given by the account (phone) of that worker: first a
 * check that answers the tip to confirm, then the pass-on itself.
 */
public class OrderPassOnPresenter extends BasePresenter<OrderPassOnPresenter.PassOnView> {

    /**
     * optType of the order agent operation: check only, or pass the order on.
     */
    public static final int OPT_CHECK = 0;
    public static final int OPT_PASS_ON = 1;

    public void checkPassOn(String orderId, String driverAccount) {
        workerApi.updateOrderAgent(driverAccount, OPT_CHECK, orderId).enqueue(new PassOnCallback() {
            @Override
            public void onSuccess(JsonObject data) {
                if (view != null) view.showConfirmDialog(JsonHelper.getString(data, "result"));
            }
        });
    }

    public void passOn(String orderId, String driverAccount) {
        workerApi.updateOrderAgent(driverAccount, OPT_PASS_ON, orderId).enqueue(new PassOnCallback() {
            @Override
            public void onSuccess(JsonObject data) {
                if (view != null) view.onPassOnSuccess();
            }
        });
    }

    /**
     * A refusal is shown in the error dialog.
     */
    private abstract class PassOnCallback extends ApiCallback<JsonObject> {
        PassOnCallback() {
            super(getViewContext());
        }

        @Override
        public void onFailure(String code, String message) {
            if (view != null) view.showErrorDialog(message);
        }
    }

    public interface PassOnView extends ContextView {
        void onPassOnSuccess();

        void showConfirmDialog(String infoTip);

        void showErrorDialog(String message);
    }
}
