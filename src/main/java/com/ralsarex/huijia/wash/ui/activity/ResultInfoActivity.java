/*
 * Shows a message passed in the "text" extra and closes itself when the OK button is tapped.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.ui.base.HuijiaActivity;

public class ResultInfoActivity extends HuijiaActivity {

  @Bind(R.id.tv_tip) TextView tv_tip;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_result_info);

    // A missing or empty extra leaves tv_tip with whatever text the layout gives it.
    String text = getIntent().getStringExtra("text");
    if (!TextUtils.isEmpty(text)) {
      tv_tip.setText(text);
    }
  }

  @OnClick(R.id.btn_ok) public void onComplete() {
    finish();
  }
}
