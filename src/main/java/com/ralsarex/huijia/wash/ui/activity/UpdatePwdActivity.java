/*
 * Changes the logged-in user's password through a FeedbackPresenter. onCreate attaches the
 * presenter and links each visibility button to its new-password field. submit checks the three
 * inputs and calls modifyPassword, and onPasswordModified closes the screen.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralsarex.framework.util.ToastUtils;
import com.ralsarex.huijia.wash.HuijiaApplication;
import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.ui.base.HuijiaActivity;
import com.ralsarex.huijia.wash.ui.presenter.FeedbackPresenter;
import com.ralsarex.huijia.wash.ui.view.PwdVisiableButton;

public class UpdatePwdActivity extends HuijiaActivity implements FeedbackPresenter.FeedbackView{
    FeedbackPresenter presenter ;
   @Bind(R.id.et_old_pwd)
    EditText et_old_pwd;
    @Bind(R.id.btn_ensure_pwd_visiable)
   PwdVisiableButton ensurePwd;
    @Bind(R.id.btn_pwd_visiable)
    PwdVisiableButton pwd_visiable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pwd);
        presenter = new FeedbackPresenter();
        presenter.attachView(this);
        // Needs setContentView to run first, since findViewById searches the inflated layout.
        pwd_visiable.setEditText(findViewById(R.id.et_pwd));
        ensurePwd.setEditText(findViewById(R.id.et_pwd_ensure));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @OnClick(R.id.btn_ok)
    protected void submit() {
        // Reads by id rather than through the bound fields; the old-password view is the same one
        // bound to et_old_pwd.
        String oldPwd = ((TextView) findViewById(R.id.et_old_pwd)).getText().toString();
        String newPwd = ((TextView) findViewById(R.id.et_pwd)).getText().toString();
        String rePwd = ((TextView) findViewById(R.id.et_pwd_ensure)).getText().toString();
        // Checks run in order and stop at the first failure with a toast: the old, new and
        // repeated passwords must be non-empty, then the repeat must equal the new one. Example:
        // new abc with repeat abd shows the mismatch toast and nothing is sent.
        if (TextUtils.isEmpty(oldPwd)) {
            ToastUtils.showToast("请输入旧密码");
            return;
        }
        if (TextUtils.isEmpty(newPwd)) {
            ToastUtils.showToast("请输入新密码");
            return;
        }
        if (TextUtils.isEmpty(rePwd)) {
            ToastUtils.showToast("请再次输入新密码");
            return;
        }
        if (!rePwd.equals(newPwd)) {
            ToastUtils.showToast("两次密码输入不一致，请重新输入");
            return;
        }
        presenter.modifyPassword(HuijiaApplication.getInstance().getLoginUser().getUserId(),oldPwd, newPwd);
    }

    @Override
    public void onPasswordModified() {
        finish();
    }
}
