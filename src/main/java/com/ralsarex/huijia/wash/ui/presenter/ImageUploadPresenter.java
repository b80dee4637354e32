package com.ralsarex.huijia.wash.ui.presenter;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.ralsarex.huijia.wash.HuijiaApplication;
import com.ralsarex.huijia.wash.api.ApiCallback;
import com.ralsarex.huijia.wash.api.PersistentCookieJar;
import com.ralsarex.huijia.wash.bean.Empty;
import com.ralsarex.huijia.wash.bean.SignInfoVO;
import com.ralsarex.huijia.wash.bean.User;
import com.ralsarex.huijia.wash.common.AppEventBus;
import com.ralsarex.huijia.wash.common.WebUrlHelper;
import com.ralsarex.huijia.wash.constant.PageIds;
import com.ralsarex.huijia.wash.event.CodeEvent;
import com.ralsarex.huijia.wash.ui.base.BasePresenter;
import com.ralsarex.huijia.wash.ui.base.ContextView;
import com.ralsarex.huijia.wash.utils.ImageUtils;
import com.ralsarex.huijia.wash.utils.JsonHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The worker's own data: avatar upload, sign info, user, service status, logout and the common
 * problems page.
 */
public class ImageUploadPresenter extends BasePresenter<ImageUploadPresenter.ImageUploadView> {

    /**
     * Uploads the picture as the worker's avatar, then reloads the sign info that carries it and
     * posts CodeEvent UPDATE_PHOTO_SUCCESS.
     */
    public void uploadImage(final String path) {
        RequestBody image = RequestBody.create(MediaType.parse("image/jpeg"), ImageUtils.compress(path, 800, 800));
        workerApi.uploadWorkerPicture(image).enqueue(new ApiCallback<Empty>(getViewContext()) {
            @Override
            public void onSuccess(Empty data) {
                if (view != null) view.onImageUploaded(path);
                loadSignInfo(true);
            }
        });
    }

    public void uploadAvatar(String path) {
        uploadImage(path);
    }

    public void loadSignInfo() {
        loadSignInfo(false);
    }

    private void loadSignInfo(final boolean photoUpdated) {
        workerApi.getSignInfo().enqueue(new ApiCallback<SignInfoVO>(getViewContext(), false) {
            @Override
            public void onSuccess(SignInfoVO data) {
                HuijiaApplication.getInstance().setSignInfo(data);
                if (view != null) view.showSignInfo(data);
                if (photoUpdated) AppEventBus.getInstance().post(new CodeEvent(CodeEvent.UPDATE_PHOTO_SUCCESS));
            }
        });
    }

    public void loadUser() {
        workerApi.loginAfter("android", "v1.0", HuijiaApplication.getInstance().getClientId())
                .enqueue(new ApiCallback<User>(getViewContext(), false) {
                    @Override
                    public void onSuccess(User user) {
                        HuijiaApplication.getInstance().setUser(user);
                        if (view != null) view.onUserLoaded(user);
                    }
                });
    }

    /**
     * Unbinds the push registration id from the worker, then drops the session cookie.
     */
    public void logout() {
        workerApi.logoutBefore(HuijiaApplication.getInstance().getClientId())
                .enqueue(new ApiCallback<Empty>(getViewContext(), false) {
                    @Override
                    public void onSuccess(Empty data) {
                        PersistentCookieJar.getInstance().clearCookies();
                    }
                });
    }

    /**
     * 1 takes new orders, 0 does not.
     */
    public void updateServiceStatus(int serviceStatus) {
        workerApi.updateServiceStatus(serviceStatus).enqueue(new ApiCallback<Empty>(getViewContext()) {
            @Override
            public void onSuccess(Empty data) {
            }
        });
    }

    /**
     * Hands the worker's invite code ("result") to showToast, which MyFragment shows in the invite
     * code dialog. An empty code shows nothing.
     */
    public void getInviteCode() {
        workerApi.getInviteCode().enqueue(new ApiCallback<JsonObject>(getViewContext()) {
            @Override
            public void onSuccess(JsonObject data) {
                String code = JsonHelper.getString(data, "result");
                if (view != null && !TextUtils.isEmpty(code)) view.showToast(code);
            }
        });
    }

    public void openCommonProblems() {
        WebUrlHelper.getInstance().openPage(getViewContext(), PageIds.hPro);
    }

    /**
     * Implemented by MyFragment, PersonalInfoActivity and TestActivity; each overrides its own part.
     * onUserLoaded and showUser both receive the loaded user.
     */
    public interface ImageUploadView extends ContextView {
        void showSignInfo(SignInfoVO signInfo);

        default void onUserLoaded(User user) {
            showUser(user);
        }

        default void showUser(User user) {
        }

        default void onImageUploaded(String imagePath) {
        }

        default void showError(String message) {
        }

        default void showToast(String message) {
        }
    }
}
