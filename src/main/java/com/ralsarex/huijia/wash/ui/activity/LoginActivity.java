/*
 * Login screen that fills in the phone number and password from the cached "user" object and sends
 * the login through LoginPresenter. The presenter answers through showGraphCode, onLoginSuccess
 * and showToast. Once showGraphCode reveals the graph-code block, later logins must include that
 * code. A successful login opens MainActivity and closes this screen.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralsarex.framework.cache.CacheManager;
import com.ralsarex.framework.util.ToastUtils;
import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.bean.User;
import com.ralsarex.huijia.wash.ui.base.HuijiaActivity;
import com.ralsarex.huijia.wash.ui.presenter.LoginPresenter;
import com.ralsarex.huijia.wash.utils.UiHelper;

public class LoginActivity extends HuijiaActivity implements LoginPresenter.SplashView {


    @Bind(R.id.et_user_name)
    EditText et_user_name;
    @Bind(R.id.et_password)
    EditText et_password;
    @Bind(R.id.fl_graph_code)
    View fl_graph_code;
    @Bind(R.id.iv_graph_code)
    ImageView iv_graph_code;
    @Bind(R.id.et_graph_code)
    EditText et_graph_code;
    /**
     * Created with the activity, attached in onCreate and detached in onDestroy.
     */
    private LoginPresenter presenter = new LoginPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        presenter.attachView(this);


        User user = (User) CacheManager.getInstance().getObject("user");
        // Fields are filled only when the cached user has a non-empty phone; focus then moves to
        // the password.
        if (user != null && !TextUtils.isEmpty(user.getPhone())) {
            et_user_name.setText(user.getPhone());
            et_password.setText(user.getPassword());
            // 自动获取焦点到密码框
            et_password.requestFocus();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @OnClick({R.id.btn_login, R.id.tv_register, R.id.tv_forget_pwd})
    public void onClick(View v) {
        String user_name;
        String password;
        switch (v.getId()) {
            case R.id.tv_forget_pwd:
                openPage(ForgetPwdActivity.class);
                break;
            case R.id.tv_register:
                openPage(RegisterActivity.class);
                break;
            case R.id.btn_login:
                user_name = et_user_name.getText().toString();
                password = et_password.getText().toString();

                // Checks stop at the first empty field, and nothing is sent to the presenter.
                if (!UiHelper.checkNotEmpty(user_name, "用户名不能为空")) {
                    return;
                }
                if (!UiHelper.checkNotEmpty(password, "密码不能为空")) {
                    return;
                }
                // The graph code is required and sent only while its block is on screen; otherwise
                // an empty code is passed.
                if (fl_graph_code.isShown()) {
                    if (!UiHelper.checkNotEmpty(et_graph_code.getText(), "图形验证码不能为空")) {
                        return;
                    }
                    presenter.login(user_name, password, et_graph_code.getText()
                            .toString(), true);
                } else {
                    presenter.login(user_name, password, "", true);
                }
                break;
        }
    }

    /**
     * 显示图形验证码
     */
    @Override
    public void showGraphCode(Bitmap bitmap) {
        // Called by the presenter on a failed login: shows a toast, reveals the graph-code block
        // and displays the given image, so the next attempt goes through the graph-code branch of
        // onClick.
        ToastUtils.show("密码错误");
        fl_graph_code.setVisibility(View.VISIBLE);
        iv_graph_code.setImageBitmap(bitmap);
    }

    /**
     * 登录成功
     */
    @Override
    public void onLoginSuccess() {
        openPage(MainActivity.class);
        finish();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }
}
