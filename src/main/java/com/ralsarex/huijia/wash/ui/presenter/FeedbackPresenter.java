package com.ralsarex.huijia.wash.ui.presenter;

import com.ralsarex.huijia.wash.api.ApiCallback;
import com.ralsarex.huijia.wash.bean.Empty;
import com.ralsarex.huijia.wash.ui.base.BasePresenter;
import com.ralsarex.huijia.wash.ui.base.ContextView;

/**
 * Presenter for changing the password.
 */
public class FeedbackPresenter extends BasePresenter<FeedbackPresenter.FeedbackView> {

    public void modifyPassword(String userId, String oldPassword, String newPassword) {
        // onPasswordModified fires only on success, and only while a view is still attached.
        accountApi.modifyPassword(userId, oldPassword, newPassword).enqueue(new ApiCallback<Empty>(getViewContext()) {
            @Override
            public void onSuccess(Empty result) {
                if (view != null) view.onPasswordModified();
            }
        });
    }

    public interface FeedbackView extends ContextView {
        void onPasswordModified();
    }
}
