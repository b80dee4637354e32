/*
 * Message dialog built on the dialog_alert layout, with a message line, an extra line, confirm and
 * cancel buttons, a first-order image and a slot for added child views. Its setContentView call
 * triggers BaseDialog's ButterKnife binding, so every field is usable once the constructor
 * returns. Callers configure buttons and content first, then show the dialog through one of the
 * showMessage methods, which set the text and display it.
 */
package com.ralsarex.huijia.wash.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.ui.base.NoTitleDialog;

public class AlertDialog extends NoTitleDialog {

    @Bind(R.id.tv_message)
    TextView tv_message;

    @Bind(R.id.tbtn_confirm)
    Button tbtn_confirm;

    @Bind(R.id.tbtn_cancel)
    Button tbtn_cancel;

    @Bind(R.id.iv_first_order)
    ImageView iv_first_order;

    @Bind(R.id.ll_content)
    LinearLayout ll_content;

    @Bind(R.id.tv_extra)
    TextView tv_extra;

    @Bind(R.id.fl_content)
    ViewGroup fl_content;

    public AlertDialog(Context context) {
        super(context);
        setNoTitle(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Content must be set here, before setCancelListener below, since the button fields are
        // null until this call binds them.
        setContentView(R.layout.dialog_alert);

        // By default cancel just closes the dialog; setCancelButton or setCancelListener replaces
        // this listener.
        setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setContentGravity(int gravity) {
        ll_content.setGravity(gravity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public void setConfirmButton(String text, @ColorRes int color, View.OnClickListener l) {
        setConfirmButton(text, l);
        // color is a color resource id that is turned into a color value here; the two-argument
        // overload leaves the button's color unchanged.
        tbtn_confirm.setTextColor(getContext().getResources().getColor(color));
    }

    public void setCancelButton(String text, @ColorRes int color, View.OnClickListener l) {
        setCancelButton(text, l);
        tbtn_cancel.setTextColor(getContext().getResources().getColor(color));
    }

    public void setConfirmButton(String text, View.OnClickListener l) {
        tbtn_confirm.setText(text);
        tbtn_confirm.setOnClickListener(l);
    }

    public void setCancelButton(String text, View.OnClickListener l) {
        tbtn_cancel.setText(text);
        tbtn_cancel.setOnClickListener(l);
    }

    public void setConfirmListener(View.OnClickListener l) {
        tbtn_confirm.setOnClickListener(l);
    }

    public void setCancelListener(View.OnClickListener l) {
        tbtn_cancel.setOnClickListener(l);
    }

    public void setMessageDrawables(int left, int top, int right, int bottom) {
        // These are drawable resource ids, with 0 meaning no drawable on that side.
        tv_message.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    public void addContent(View child) {
        // Children are appended to fl_content in the order they are added.
        fl_content.addView(child);
    }

    public void showMessage(String message) {
        tv_message.setText(message);
        super.show();
    }

    public void showMessage(Spanned message) {
        tv_message.setText(message);
        super.show();
    }

    public void showMessageWithExtra(String message, String extra) {
        tv_message.setText(message);
        tv_extra.setText(extra);
        super.show();
    }

    public void setFirstOrderVisible(boolean visible) {
        // GONE frees the image's space, so hiding it also shrinks the layout.
        iv_first_order.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public TextView getMessageView() {
        return tv_message;
    }

}
