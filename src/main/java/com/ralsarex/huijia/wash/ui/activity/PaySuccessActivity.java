/*
 * Shows a payment success screen whose only action, the finish button, closes it and returns to
 * the screen below it in the back stack.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.os.Bundle;

import butterknife.OnClick;

import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.ui.base.HuijiaActivity;

public class PaySuccessActivity extends HuijiaActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
    }

    @OnClick(R.id.btn_finish)
    public void finishClick() {
        finish();
    }
}
