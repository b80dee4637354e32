/*
 * Dialog that asks the user to type the text shown in an image captcha. A CaptchaPresenter is
 * attached in the constructor. When the dialog is created, it sets the layout and asks the
 * presenter to load a captcha for the mode given at construction, and the presenter delivers the
 * image through showCaptcha. On OK, the typed text goes to the InputListener. The dialog does not
 * dismiss itself on OK, so closing is left to the listener.
 */
package com.ralsarex.huijia.wash.ui.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralsarex.framework.util.ToastUtils;
import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.ui.base.NoTitleDialog;
import com.ralsarex.huijia.wash.ui.presenter.CaptchaPresenter;

public class GraphCodeDialog extends NoTitleDialog implements CaptchaPresenter.CaptchaView {

    /**
     * The dialog never branches on these values; mode is only forwarded to loadCaptcha.
     */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;

    @Bind(R.id.iv_graph_code)
    ImageView iv_graph_code;

    @Bind(R.id.tv_tip)
    TextView tv_tip;

    @Bind(R.id.et_graph_code)
    EditText et_graph_code;

    private CaptchaPresenter presenter;
    private InputListener inputListener;

    private int mode;

    public GraphCodeDialog(Context context, int mode) {
        super(context);
        this.mode = mode;
        presenter = new CaptchaPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_graph_code);
        // Dialog.onCreate runs once per instance, on first show or create(), so a new captcha is
        // requested only then.
        presenter.loadCaptcha(mode);
    }

    @Override
    public void showCaptcha(Bitmap bitmap) {
        iv_graph_code.setImageBitmap(bitmap);
    }

    public void showTip(String phone) {
        // The phone number is the format argument of the tip_send_sms_code string.
        tv_tip.setText(getContext().getResources().getString(R.string.tip_send_sms_code, phone));
    }

    @OnClick(R.id.btn_cancel)
    public void onClickCancel() {
        dismiss();
    }

    @OnClick(R.id.btn_ok)
    public void onClickConfirm() {
        String graphCode = et_graph_code.getText().toString();
        // A missing listener produces the same toast as empty input. setInputListener must
        // therefore be called before OK can pass anything on.
        if (TextUtils.isEmpty(graphCode) || inputListener == null) {
            ToastUtils.showToast("请输入图形验证码");
        } else {
            inputListener.onCodeEntered(graphCode);
        }
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    public interface InputListener {
        void onCodeEntered(String graphCode);
    }
}
