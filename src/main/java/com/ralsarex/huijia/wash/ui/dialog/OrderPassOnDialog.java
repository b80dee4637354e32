/*
 * Dialog that shows an order id and an agent name with confirm and cancel buttons. The constructor
 * sets the layout and makes cancel dismiss by default. Button setters replace text, color and
 * listener. showOrderInfo fills the two fields and then shows the dialog.
 */
package com.ralsarex.huijia.wash.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.ui.base.NoTitleDialog;

public class OrderPassOnDialog extends NoTitleDialog {
    @Bind(R.id.tv_orderId)
    TextView tvOrderId;
    @Bind(R.id.tv_agent)
    TextView tvAgent;
    @Bind(R.id.fl_content)
    RelativeLayout flContent;
    @Bind(R.id.tbtn_confirm)
    Button tbtn_confirm;
    @Bind(R.id.tbtn_cancel)
    Button tbtn_cancel;

    public OrderPassOnDialog(Context context) {
        super(context);
        setNoTitle(false);
        // FEATURE_NO_TITLE has to be requested before setContentView adds content to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_pass_on);
        setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * color is a color resource id looked up through Resources.getColor, not a raw color value.
     */
    public void setConfirmButton(String text, @ColorRes int color, View.OnClickListener listener) {
        setConfirmButton(text, listener);
        tbtn_confirm.setTextColor(getContext().getResources().getColor(color));
    }

    public void setCancelButton(String text, @ColorRes int color, View.OnClickListener listener) {
        setCancelButton(text, listener);
        tbtn_cancel.setTextColor(getContext().getResources().getColor(color));
    }

    public void setConfirmButton(String text, View.OnClickListener listener) {
        tbtn_confirm.setText(text);
        tbtn_confirm.setOnClickListener(listener);
    }

    /**
     * The new listener replaces the constructor's dismiss, so it must call dismiss itself if
     * cancel should still close the dialog.
     */
    public void setCancelButton(String text, View.OnClickListener listener) {
        tbtn_cancel.setText(text);
        tbtn_cancel.setOnClickListener(listener);
    }

    public void setConfirmListener(View.OnClickListener listener) {
        tbtn_confirm.setOnClickListener(listener);
    }

    public void setCancelListener(View.OnClickListener listener) {
        tbtn_cancel.setOnClickListener(listener);
    }

    /**
     * Both texts are set before super.show(), so the dialog appears with the new order already
     * filled in.
     */
    public void showOrderInfo(String orderId, String agentName) {
        tvOrderId.setText(orderId);
        tvAgent.setText(agentName);
        super.show();
    }
}
