/*
 * Titleless dialog that tells the user a customer payment was received and shows the commission
 * earned. On confirm it closes and posts a CodeEvent asking subscribers to show account income.
 * Both amounts arrive as ints and are formatted by MoneyUtil.
 */
package com.ralsarex.huijia.wash.ui.dialog;

import android.content.Context;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralsarex.framework.util.MoneyUtil;
import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.event.CodeEvent;
import com.ralsarex.huijia.wash.ui.base.NoTitleDialog;

import org.greenrobot.eventbus.EventBus;

public class CommisionTipDialog extends NoTitleDialog {

    @Bind(R.id.tv_pay_info)
    TextView tv_pay_info;

    @Bind(R.id.tv_commision_amount)
    TextView tv_commision_amount;

    public CommisionTipDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_commision_tip);
        setCanceledOnTouchOutside(true);
    }

    @OnClick(R.id.btn_confirm)
    public void onConfirm() {
        dismiss();
        // Any EventBus subscriber for CodeEvent receives LOOK_ACCOUNT_INCOME; the dialog does not
        // know who handles it.
        EventBus.getDefault().post(new CodeEvent(CodeEvent.LOOK_ACCOUNT_INCOME));
    }

    /**
     * Sets both texts before showing. The total is embedded in a sentence, while the commission is
     * shown as the bare formatted number.
     */
    public void showAmounts(int totalAmount, int commisionAmount) {
        tv_pay_info.setText("收到顾客付款" + MoneyUtil.format(totalAmount) + "元");
        tv_commision_amount.setText(String.valueOf(MoneyUtil.format(commisionAmount)));
        super.show();
    }
}
