/*
 * Password reset screen. getMsgCode checks the phone number, asks for an image code in a
 * GraphCodeDialog, and has VerifyCodePresenter send an SMS code. onCodeSent then starts a
 * countdown that relabels the code button and blocks new requests while it runs. submit validates
 * the phone, the SMS code and both new passwords before calling the presenter, and onVerified
 * closes the screen. The presenter is attached in onCreate and detached in onDestroy, where the
 * countdown is also cancelled.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralsarex.framework.util.ToastUtils;
import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.ui.base.HuijiaActivity;
import com.ralsarex.huijia.wash.ui.dialog.GraphCodeDialog;
import com.ralsarex.huijia.wash.ui.presenter.VerifyCodePresenter;
import com.ralsarex.huijia.wash.ui.view.PwdVisiableButton;
import com.ralsarex.huijia.wash.utils.CountdownAnimator;

public class ForgetPwdActivity extends HuijiaActivity implements VerifyCodePresenter.VerifyCodeView {
    @Bind(R.id.btn_ensure_pwd_visiable) PwdVisiableButton ensurePwd;
    @Bind(R.id.btn_pwd_visiable) PwdVisiableButton pwd_visiable;
    @Bind(R.id.btn_msgCode) TextView tv_counter;
    VerifyCodePresenter presenter;
    private CountdownAnimator countdown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);

        presenter = new VerifyCodePresenter();
        presenter.attachView(this);

        // Each visibility button is given the password field it toggles.
        pwd_visiable.setEditText(findViewById(R.id.et_pwd));
        ensurePwd.setEditText(findViewById(R.id.et_pwd_ensure));

        // Each tick puts the remaining count on the code button. onFinished restores the label
        // that invites a new request.
        countdown = new CountdownAnimator(60) {
            @Override
            protected void onTick(int remaining) {
                tv_counter.setText(remaining+" 秒后重发");
            }

            @Override
            protected void onFinished() {
                tv_counter.setText("获取验证码");
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from writing to tv_counter after the screen is gone.
        countdown.cancel();
        presenter.detachView();
    }

    @OnClick(R.id.btn_ok)
    protected void submit() {
        String phone = ((TextView)findViewById(R.id.et_phone)).getText().toString();
        String verifyCode = ((TextView)findViewById(R.id.et_msg_code)).getText().toString();
        String password = ((TextView)findViewById(R.id.et_pwd)).getText().toString();
        String password2 = ((TextView)findViewById(R.id.et_pwd_ensure)).getText().toString();

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号码");
            return;
        }

        // Only the length is checked, so any 11 characters pass.
        if (phone.length() != 11) {
            ToastUtils.show("手机号码输入有误");
            return;
        }

        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.show("请输入验证码");
            return;
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtils.show("请输入新密码");
            return;
        }

        if (TextUtils.isEmpty(password2)) {
            ToastUtils.show("请再次输入新密码");
            return;
        }

        // Compared only after both fields are known to be non-empty.
        if (!password2.equals(password)) {
            ToastUtils.show("两次密码输入不一致，请重新输入");
            return;
        }

        // Only the first password is sent. password2 serves only the match check above.
        presenter.sendVerifyCode(phone, verifyCode, password);
    }

    @OnClick(R.id.btn_msgCode)
    protected void getMsgCode() {
        // The countdown starts only in onCodeSent. Taps are blocked while it runs, but not while a
        // request is still waiting for a reply.
        if (countdown.isRunning()) return;

        final String phone = ((TextView)findViewById(R.id.et_phone)).getText().toString();

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号码");
            return;
        }

        if (phone.length() != 11) {
            ToastUtils.show("手机号码输入有误");
            return;
        }

        final GraphCodeDialog dialog = new GraphCodeDialog(ForgetPwdActivity.this, 2);
        dialog.setInputListener(new GraphCodeDialog.InputListener() {
            @Override
            public void onCodeEntered(String code) {
                // Uses the phone checked above, which the final local keeps fixed, together with
                // the image code the user typed.
                presenter.sendCode(phone,code);
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.showTip(phone);
    }

    @Override
    public void onVerified() {
        finish();
    }

    @Override
    public void onCodeSent() {
        countdown.start();
        ToastUtils.show("短信验证码发送成功，请注意查收");
    }
}
