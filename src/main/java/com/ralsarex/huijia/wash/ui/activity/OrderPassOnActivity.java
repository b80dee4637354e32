/*
 * Lets the user hand an order on to another account in two steps through OrderPassOnPresenter.
 * Tapping submit reads the typed account and asks the presenter to check it, and the presenter
 * answers by calling showConfirmDialog or showErrorDialog. Confirming the dialog asks the
 * presenter to pass the order on. On success a PassOnEvent is posted, the result screen opens and
 * this one closes. The presenter is attached in onCreate and detached in onDestroy.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralsarex.framework.util.ToastUtils;
import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.common.AppEventBus;
import com.ralsarex.huijia.wash.event.PassOnEvent;
import com.ralsarex.huijia.wash.ui.base.HuijiaActivity;
import com.ralsarex.huijia.wash.ui.dialog.AlertDialog;
import com.ralsarex.huijia.wash.ui.dialog.OrderPassOnDialog;
import com.ralsarex.huijia.wash.ui.presenter.OrderPassOnPresenter;

public class OrderPassOnActivity extends HuijiaActivity implements OrderPassOnPresenter.PassOnView {
    @Bind(R.id.et_account)
    EditText etAccount;
    @Bind(R.id.btn_submit)
    Button btnSubmit;

    AlertDialog alertDialog;
    OrderPassOnDialog passOnDialog;

    OrderPassOnPresenter presenter = new OrderPassOnPresenter();

    /**
     * Holds the account from the last submit tap, so the confirm dialog passes on the account that
     * was checked even if the text is edited afterwards.
     */
    String driverAccount;
    String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pass_on);
        // Requires the starting intent to carry extras, and the "id" entry names the order to hand
        // on.
        orderId = getIntent().getExtras().getString("id");
        alertDialog = new AlertDialog(this);
        passOnDialog = new OrderPassOnDialog(this);
        presenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @OnClick(R.id.btn_submit)
    public void doPassOn() {
        driverAccount = etAccount.getEditableText().toString();
        // An empty field only shows a toast and sends no request.
        if (TextUtils.isEmpty(driverAccount)) {
            ToastUtils.show("请输入要转单的慧驾美车师账号");
        } else {
            presenter.checkPassOn(orderId, driverAccount);
        }
    }

    @Override
    public void onPassOnSuccess() {
        AppEventBus.getInstance().post(new PassOnEvent());
        openActivity(ResultInfoActivity.class);
        finish();
    }

    @Override
    public void showConfirmDialog(String infoTip) {
        // The confirm listener is set again on each call. It starts the pass-on request with the
        // stored order id and account, then dismisses the dialog.
        passOnDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.passOn(orderId, driverAccount);
                passOnDialog.dismiss();
            }
        });
        passOnDialog.showOrderInfo(orderId, infoTip);
    }

    @Override
    public void showErrorDialog(String message) {

        alertDialog.setMessageDrawables(0, R.drawable.icon_error, 0, 0);
        alertDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.showMessage(message);
    }
}
