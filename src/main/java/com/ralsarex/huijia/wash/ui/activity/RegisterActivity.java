/*
 * Drives a registration form. The user picks a city and a service location in two child screens,
 * requests an SMS code through a GraphCodeDialog, then submits name, ID number, phone, sex and
 * code. Results from the child screens arrive in onActivityResult and fill the city and location
 * fields that submit later reads and checks. BaseVerifyCodePresenter receives the code request and
 * the application; its view callbacks here are onCodeSent, which starts a 60-second countdown that
 * blocks new code requests, and onApplySuccess. The presenter and the countdown are set up in
 * onCreate and released in onDestroy.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralsarex.framework.util.ToastUtils;
import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.bean.CityVO;
import com.ralsarex.huijia.wash.bean.Location;
import com.ralsarex.huijia.wash.bean.WcwWorkerAreaConfigVO;
import com.ralsarex.huijia.wash.bean.WorkerVO;
import com.ralsarex.huijia.wash.event.CodeEvent;
import com.ralsarex.huijia.wash.ui.base.HuijiaActivity;
import com.ralsarex.huijia.wash.ui.dialog.GraphCodeDialog;
import com.ralsarex.huijia.wash.ui.presenter.BaseVerifyCodePresenter;
import com.ralsarex.huijia.wash.ui.view.EasyTabGroup;
import com.ralsarex.huijia.wash.utils.CountdownAnimator;
import com.ralsarex.huijia.wash.utils.TextHelper;
import com.ralsarex.huijia.wash.common.WebUrlHelper;

import java.util.ArrayList;
import java.util.List;

public class RegisterActivity extends HuijiaActivity
        implements BaseVerifyCodePresenter.BaseVerifyCodeView {

  /**
   * These fields are not private because the binder assigns them directly from outside the class;
   * they are null before binding and after unbind.
   */
  @Bind(R.id.tv_protocol) TextView tv_protocol;
  @Bind(R.id.tv_location) TextView tv_location;
  @Bind(R.id.btn_city) TextView tv_city;
  @Bind(R.id.btn_getCode) TextView tv_getCode;

  /**
   * Created in onCreate; getMsgCode does nothing while it runs, and onDestroy cancels it.
   */
  private CountdownAnimator countDown;

  /**
   * Filled together from a location result; submit treats an empty address as no service area
   * chosen.
   */
  private String longitude = "";
  private String latitude = "";
  private String address = "";
  /**
   * These stay null until a location result arrives; that result also sets address, which submit
   * requires before using them.
   */
  private String cityCode;
  private String provinceCode;
  private String areaCode;

  /**
   * Null until CitiesActivity returns a city; submit refuses to proceed while it is null.
   */
  private CityVO city;

  BaseVerifyCodePresenter presenter;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_register);

    // Only the agreement title gets spans. leadIn has 19 characters and the full text has 35, so
    // setProtocolSpan marks the range 19 to 35 as clickable and coloured.
    String leadIn = "点击“提交申请”按钮代表我已阅读并同意";
    String agreementTitle = "《悦行环保无水洗车服务相关协议》";
    String protocolStr = leadIn + agreementTitle;
    setProtocolSpan(protocolStr, leadIn.length(), protocolStr.length());

    presenter = new BaseVerifyCodePresenter();
    presenter.attachView(this);

    // Counts down from 60 seconds. Each tick writes the remaining seconds into the code button,
    // and on finish the original label returns.
    countDown = new CountdownAnimator(60) {
      @Override protected void onTick(int secondsTillFinished) {
        tv_getCode.setText(secondsTillFinished + " 秒后重发");
      }

      @Override protected void onFinished() {
        tv_getCode.setText("获取验证码");
      }
    };
  }

  /**
   * Request codes 2 and 1 are not checked on return; onActivityResult tells the two results apart
   * by their extra keys.
   */
  @OnClick(R.id.tv_location) public void setArea() {
    Intent intent = new Intent(this, ServiceAreaSetActivity.class);
    startActivityForResult(intent, 2);
  }

  @OnClick(R.id.btn_city) public void chooseCity() {
    Intent intent = new Intent(this, CitiesActivity.class);
    startActivityForResult(intent, 1);
  }

  /**
   * Ignored while the countdown runs, so no second code can be requested during the 60 seconds
   * after a reported send.
   */
  @OnClick(R.id.btn_getCode) public void getMsgCode() {

    if (countDown.isRunning()) {
      return;
    }

    final String phone = ((TextView) findViewById(R.id.et_phone)).getText().toString().trim();
    if (TextUtils.isEmpty(phone)) {
      ToastUtils.showToast("请输入手机号码");
      return;
    }

    // Only the length is checked, so any 11-character input passes on to the dialog.
    if (phone.length() != 11) {
      ToastUtils.showToast("手机号码输入有误");
      return;
    }

    // The SMS request goes out only after the user enters a code in this dialog. The phone is held
    // in a final local, so the listener sends the number validated above even if the field changes
    // meanwhile.
    final GraphCodeDialog dialog = new GraphCodeDialog(this , 1);
    dialog.setInputListener(new GraphCodeDialog.InputListener() {
      @Override public void onCodeEntered(String code) {
          presenter.sendVerifyCode(phone, code);
          dialog.dismiss();
      }
    }) ;

    dialog.show();
    dialog.showTip(phone);

  }

  /**
   * Reads every field first, then validates in a fixed order: city, name, ID presence and format,
   * phone, SMS code, service address. It stops at the first failure with a toast. Unlike
   * getMsgCode, it only checks the phone for emptiness.
   */
  @OnClick(R.id.btn_submit) public void submit() {

    if (city == null) {
      ToastUtils.showToast("请选择城市");
      return;
    }

    String msgCode = ((TextView) findViewById(R.id.et_msg_code)).getText().toString().trim();

    String phone = ((TextView) findViewById(R.id.et_phone)).getText().toString().trim();

    EasyTabGroup tabs = findViewById(R.id.easy_tab);
    // Sex is "1" when the selected tab reads 男 and "0" for any other tab text.
    String sex = "男".equals(((TextView) tabs.getCurrentTab()).getText().toString()) ? "1" : "0";

    String idCard = ((TextView) findViewById(R.id.et_idCard)).getText().toString().trim();

    String name = ((TextView) findViewById(R.id.et_name)).getText().toString().trim();

    if (city == null) {
      ToastUtils.showToast("请选择城市");
      return;
    }
    if (TextUtils.isEmpty(name)) {
      ToastUtils.showToast("请输入您的真实姓名");
      return;
    }

    if (TextUtils.isEmpty(idCard)) {
      ToastUtils.showToast("请输入身份证号码");
      return;
    }

    if (!TextHelper.isIdCard(idCard)) {
      ToastUtils.showToast("身份证号码不正确，请重新输入");
      return;
    }

    if (TextUtils.isEmpty(phone)) {
      ToastUtils.showToast("请输入手机号码");
      return;
    }

    if (TextUtils.isEmpty(msgCode)) {
      ToastUtils.showToast("请输入验证码");
      return;
    }

    if (TextUtils.isEmpty(address)) {
      ToastUtils.showToast("请选择服务范围");
      return;
    }

    // The chosen location becomes a single area config, which is passed both inside the worker's
    // list and on its own to submitApply.
    WcwWorkerAreaConfigVO config = new WcwWorkerAreaConfigVO(areaCode, cityCode, provinceCode,
            longitude, latitude, address);
    List<WcwWorkerAreaConfigVO> wcwWorkerAreaConfigVOList = new ArrayList<>();
    wcwWorkerAreaConfigVOList.add(config);

    WorkerVO worker = new WorkerVO(msgCode, wcwWorkerAreaConfigVOList, "", city.getCityId(), "",
            phone, sex, idCard, "", name);

    presenter.submitApply(worker, config);
  }

  /**
   * Cancels the countdown and detaches from the presenter, undoing the setup done in onCreate.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    countDown.cancel();
    presenter.detachView();
  }

  /**
   * The two indices bound a range over protocolStr, start inclusive and end exclusive. The
   * clickable span opens the page keyed "p_reg" through WebUrlHelper.
   */
  private void setProtocolSpan(String protocolStr, int attachAgreementFirstIndex,
          int attachAgreementSecondIndex) {
    SpannableString ss = new SpannableString(protocolStr);
    ClickableSpan clickableSpan = new ClickableSpan() {
      @Override public void onClick(View widget) {
        WebUrlHelper.getInstance().openPage(RegisterActivity.this, "p_reg");
      }
    };
    // set a different font color to the span
    ForegroundColorSpan span =
            new ForegroundColorSpan(getResources().getColor(R.color.red));
    // set the span into the specific area
    ss.setSpan(clickableSpan, attachAgreementFirstIndex, attachAgreementSecondIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    // The colour span covers the same range, so the tappable part is exactly the coloured part.
    ss.setSpan(span, attachAgreementFirstIndex, attachAgreementSecondIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan.
    tv_protocol.setMovementMethod(LinkMovementMethod.getInstance());
    // append adds the spanned text after whatever tv_protocol already holds instead of replacing
    // it.
    tv_protocol.append(ss);
  }

  /**
   * Opens the result screen with a fixed review message under the "text" extra.
   */
  @Override public void onApplySuccess() {
    Intent intent = new Intent(this, ApplyResultActivity.class);
    intent.putExtra("text", "审核需要一个工作日，请耐心等待，届时会有短信通知，请及时查收。");
    openIntent(intent);
  }

  /**
   * The countdown starts only when the code is reported sent, not when it is requested.
   */
  @Override public void onCodeSent() {
    countDown.start();
    ToastUtils.showToast("短信验证码发送成功，请注意查收");
  }

  /**
   * Closes the form when an APPLY_SUCCESS event arrives; every other code is ignored.
   */
  @Override public void onEvent(CodeEvent codeEvent) {
    if (codeEvent.code == CodeEvent.APPLY_SUCCESS) {
      finish();
    }
  }

  /**
   * Only RESULT_OK results are used, and the kind of result is chosen by extra key. "data_object"
   * carries a Location; its coordinates become strings, and its address and region codes fill the
   * fields submit reads. "cityVo" carries the CityVO whose id submit sends. The "data_object" key
   * matches the one SearchAddressActivity.returnResult puts.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      if (data.hasExtra("data_object")) {
        Location location = (Location) data.getSerializableExtra("data_object");
        latitude = location.getLatitude() + "";
        longitude = location.getLongitude() + "";
        address = location.getAddress();
        cityCode = location.getCityCode();
        provinceCode = location.getProvinceCode();
        areaCode = location.getAreaCode();
        tv_location.setText(address);
      } else if (data.hasExtra("cityVo")) {
        city = (CityVO) data.getSerializableExtra("cityVo");
        tv_city.setText(("所在城市：" + city.getCityName()));
      }
    }
  }
}
