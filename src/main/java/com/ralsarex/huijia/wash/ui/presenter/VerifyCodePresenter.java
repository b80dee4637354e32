/*
 * Handles the SMS steps of a password reset. sendCode asks for a text code, and sendVerifyCode
 * validates that code and then resets the password. The shared view and the sendCode contract come
 * from BaseVerifyCodePresenter.
 */
package com.ralsarex.huijia.wash.ui.presenter;

import com.google.gson.JsonObject;
import com.ralsarex.huijia.wash.api.ApiCallback;
import com.ralsarex.huijia.wash.bean.Empty;

public class VerifyCodePresenter extends BaseVerifyCodePresenter {

    /**
     * Two requests run in sequence. validateSmsCode yields newVerifyCode, which is sent with the
     * user's verifyCode to resetPassword. onVerified fires only after both succeed.
     */
    public void sendVerifyCode(final String phone, String captcha, final String verifyCode) {
        // The fixed "2", "1" and "0" arguments are sent unchanged; sendCode passes the same "2" to
        // sendSmsCode.
        accountApi.validateSmsCode(phone, "2", captcha, "1", "0")
                .enqueue(new ApiCallback<JsonObject>(getViewContext()) {
                    @Override
                    public void onSuccess(JsonObject json) {
                        // The response must contain newVerifyCode. If that member is missing,
                        // json.get returns null and getAsString throws, so resetPassword is never
                        // called.
                        String newVerifyCode = json.get("newVerifyCode").getAsString();
                        checkCode(phone, verifyCode, newVerifyCode);
                    }
                });
    }

    private void checkCode(String phone, String verifyCode, String newVerifyCode) {
        accountApi.resetPassword(phone, verifyCode, newVerifyCode)
                .enqueue(new ApiCallback<JsonObject>(getViewContext()) {
                    @Override
                    public void onSuccess(JsonObject data) {
                        if (view != null) {
                            view.onVerified();
                        }
                    }
                });
    }

    @Override
    public void sendCode(final String phone, String captcha) {
        // The captcha is sent with the phone number, and onCodeSent fires only on success.
        accountApi.sendSmsCode(phone, "2", captcha)
                .enqueue(new ApiCallback<Empty>(getViewContext()) {
                    @Override
                    public void onSuccess(Empty data) {
                        if (view != null) {
                            view.onCodeSent();
                        }
                    }
                });
    }

    public interface VerifyCodeView extends BaseVerifyCodeView {
    }
}
