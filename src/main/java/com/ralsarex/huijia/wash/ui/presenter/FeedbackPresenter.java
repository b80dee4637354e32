package com.ralsarex.huijia.wash.ui.presenter;

import com.ralsarex.huijia.wash.api.ApiCallback;
import com.ralsarex.huijia.wash.bean.Empty;
import com.ralsarex.huijia.wash.ui.base.BasePresenter;
import com.ralsarex.huijia.wash.ui.base.ContextView;

/**
 * Presenter for the feedback screen.
 */
public class FeedbackPresenter extends BasePresenter<FeedbackPresenter.FeedbackView> {

    public void submitFeedback(String userId, String oldPassword, String newPassword) {
        // onFeedbackSubmitted fires only on success, and only while a view is still attached.
        accountApi.modifyPassword(userId, oldPassword, newPassword).enqueue(new ApiCallback<Empty>(getViewContext()) {
            @Override
            public void onSuccess(Empty result) {
                if (view != null) view.onFeedbackSubmitted();
            }
        });
    }

    public interface FeedbackView extends ContextView {
        void onFeedbackSubmitted();
    }
}
