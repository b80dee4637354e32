/*
 * Shows the outcome screen after an application. onCreate puts an optional "text" extra into
 * tv_tip and keeps the layout's own text when the extra is empty or absent. The OK button posts
 * CodeEvent APPLY_SUCCESS on the app event bus, then finishes.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.common.AppEventBus;
import com.ralsarex.huijia.wash.event.CodeEvent;
import com.ralsarex.huijia.wash.ui.base.HuijiaActivity;

public class ApplyResultActivity extends HuijiaActivity {

    @Bind(R.id.tv_tip)
    TextView tv_tip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply__result);
        String text = getIntent().getStringExtra("text");;
        if(!TextUtils.isEmpty(text)){
            tv_tip.setText(text);
        }
    }

    @OnClick(R.id.btn_ok)
    public void onComplete(){
        // ApplyWithdrawalActivity finishes on this code, so the withdrawal form closes along with
        // this screen.
        AppEventBus.getInstance().post(new CodeEvent(CodeEvent.APPLY_SUCCESS));
        finish();
    }
}
