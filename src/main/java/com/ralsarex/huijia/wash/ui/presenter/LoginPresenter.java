package com.ralsarex.huijia.wash.ui.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.ralsarex.framework.cache.CacheManager;
import com.ralsarex.framework.storage.PreferenceUtils;
import com.ralsarex.huijia.wash.HuijiaApplication;
import com.ralsarex.huijia.wash.api.ApiCallback;
import com.ralsarex.huijia.wash.bean.CodeMessage;
import com.ralsarex.huijia.wash.bean.User;
import com.ralsarex.huijia.wash.common.AppEventBus;
import com.ralsarex.huijia.wash.constant.PrefKeys;
import com.ralsarex.huijia.wash.event.LoginEvent;
import com.ralsarex.huijia.wash.ui.base.BasePresenter;
import com.ralsarex.huijia.wash.ui.base.ContextView;

/**
 * Login for LoginActivity and the automatic login of SplashActivity. The steps run in order:
 * ticket, credentials, login, then login/after with the push registration id, which returns the
 * worker. A refusal of the credentials with {@link #WRONG_PASSWORD} brings up a picture code.
 */
public class LoginPresenter extends BasePresenter<LoginPresenter.SplashView> {

    /**
     * Code of the refusal of a wrong password by the credentials step.
     */
    public static final String WRONG_PASSWORD = "1002";

    /**
     * The cached user (with its password) lives this long.
     */
    private static final long USER_CACHE_MILLIS = 365L * 24 * 60 * 60 * 1000;

    /**
     * Opens the main screen when automatic login is on and the cached user logs in again, else the
     * login screen.
     */
    public void loadAd() {
        User cached = (User) CacheManager.getInstance().getObject(PrefKeys.user);
        if (!PreferenceUtils.getBoolean(PrefKeys.autoLogin, false) || cached == null
                || TextUtils.isEmpty(cached.getPhone()) || TextUtils.isEmpty(cached.getPassword())) {
            if (view != null) view.onNavigateToLogin("");
            return;
        }
        login(cached.getPhone(), cached.getPassword(), "", false);
    }

    public void login(final String username, final String password, final String graphCode,
                      final boolean showProgress) {
        accountApi.getLoginTicket().enqueue(new LoginStep<CodeMessage>(showProgress) {
            @Override
            public void onSuccess(CodeMessage ticket) {
                accountApi.loginRemote("0", ticket.getVal(), username, password)
                        .enqueue(new LoginStep<CodeMessage>(showProgress) {
                            @Override
                            public void onSuccess(CodeMessage data) {
                                accountApi.login(username, password, graphCode)
                                        .enqueue(new LoginStep<CodeMessage>(showProgress) {
                                            @Override
                                            public void onSuccess(CodeMessage data) {
                                                loginAfter(password, showProgress);
                                            }
                                        });
                            }
                        });
            }
        });
    }

    private void loginAfter(final String password, boolean showProgress) {
        workerApi.loginAfter("android", "v1.0", HuijiaApplication.getInstance().getClientId())
                .enqueue(new LoginStep<User>(showProgress) {
                    @Override
                    public void onSuccess(User user) {
                        setUser(user, password);
                        if (view != null) {
                            view.onLoginSuccess();
                            view.onNavigateToMain();
                        }
                    }
                });
    }

    /**
     * Holds the logged-in worker in the application, caches it under "user" with the password it
     * logged in with (LoginActivity fills its form from there), and turns automatic login on.
     */
    private void setUser(User user, String password) {
        user.setPassword(password);
        HuijiaApplication.getInstance().setUser(user);
        CacheManager.getInstance().put(PrefKeys.user, user, USER_CACHE_MILLIS);
        PreferenceUtils.putBoolean(PrefKeys.autoLogin, true);
        AppEventBus.getInstance().post(new LoginEvent());
    }

    private void showGraphCode() {
        accountApi.getGraphCodeImage().enqueue(new ApiCallback<byte[]>(getViewContext(), false) {
            @Override
            public void onSuccess(byte[] data) {
                if (view != null) view.showGraphCode(BitmapFactory.decodeByteArray(data, 0, data.length));
            }
        });
    }

    /**
     * One login step. A refusal goes to the login screen as a picture code (wrong password) or a
     * toast, and to the splash as the way to the login screen.
     */
    private abstract class LoginStep<T> extends ApiCallback<T> {
        LoginStep(boolean showProgress) {
            super(getViewContext(), showProgress);
        }

        @Override
        public void onFailure(String code, String message) {
            if (view == null) return;
            view.onNavigateToLogin(message);
            if (WRONG_PASSWORD.equals(code)) {
                showGraphCode();
            } else {
                view.showToast(message);
            }
        }
    }

    /**
     * Implemented by SplashActivity (navigation) and LoginActivity (login results); each overrides
     * its own part.
     */
    public interface SplashView extends ContextView {
        default void onAdImageLoaded(Bitmap bitmap) {
        }

        default void onNavigateToMain() {
        }

        default void onNavigateToLogin(String message) {
        }

        default void showGraphCode(Bitmap bitmap) {
        }

        default void onLoginSuccess() {
        }

        default void showToast(String msg) {
        }
    }
}
