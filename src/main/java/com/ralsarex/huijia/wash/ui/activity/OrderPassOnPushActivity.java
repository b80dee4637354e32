/*
 * Shows a notice on a transparent window built from the dialog_push_pass_on layout. The message is
 * the "text" extra followed by a fixed suffix, and the confirm button closes the screen.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.ui.base.HuijiaActivity;

public class OrderPassOnPushActivity extends HuijiaActivity {

    @Bind(R.id.tv_msg)
    TextView tvMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_push_pass_on);
        getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);

        String msg = getIntent().getStringExtra("text");
        tvMsg.setText(msg + "，请在订单列表中查看该订单！");
    }

    /**
     * The view binder wires this method to tbtn_confirm, and it only finishes this screen.
     */
    @OnClick(R.id.tbtn_confirm)
    protected void onClose() {
        finish();
    }

}
