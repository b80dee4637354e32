/*
 * Drives the My tab for a worker: it fills name, avatar, order count and rating from the sign info
 * the application holds, asking ImageUploadPresenter to load the user or sign info when they are
 * missing, and shows guest values and opens login when the sign info is null. Row clicks open the
 * profile, bank card, service area and password screens, or ask the presenter for the FAQ and the
 * invite code; the invite code comes back through showToast and is shown in a copy-or-share
 * dialog. One switch changes the service status after a confirmation, the other stores the order
 * alert setting at once. A picked photo path returns through onActivityResult and is handed to the
 * presenter for upload.
 */
package com.ralsarex.huijia.wash.ui.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralsarex.framework.storage.ObjectCache;
import com.ralsarex.framework.storage.PreferenceUtils;
import com.ralsarex.framework.util.PhoneUtils;
import com.ralsarex.framework.util.ToastUtils;
import com.ralsarex.huijia.wash.HuijiaApplication;
import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.api.ApiCallback;
import com.ralsarex.huijia.wash.bean.CodeMessage;
import com.ralsarex.huijia.wash.bean.SignInfoVO;
import com.ralsarex.huijia.wash.bean.User;
import com.ralsarex.huijia.wash.common.AppEventBus;
import com.ralsarex.huijia.wash.common.ImageHelper;
import com.ralsarex.huijia.wash.common.WebUrlHelper;
import com.ralsarex.huijia.wash.event.CodeEvent;
import com.ralsarex.huijia.wash.event.LogoutEvent;
import com.ralsarex.huijia.wash.ui.activity.DaikeXiadanOneActivity;
import com.ralsarex.huijia.wash.ui.activity.ImageSelectActivity;
import com.ralsarex.huijia.wash.ui.activity.LoginActivity;
import com.ralsarex.huijia.wash.ui.activity.MyBankCardActivity;
import com.ralsarex.huijia.wash.ui.activity.PersonalInfoActivity;
import com.ralsarex.huijia.wash.ui.activity.ServiceAreaListActivity;
import com.ralsarex.huijia.wash.ui.activity.UpdatePwdActivity;
import com.ralsarex.huijia.wash.ui.base.HuijiaFragment;
import com.ralsarex.huijia.wash.ui.dialog.AlertDialog;
import com.ralsarex.huijia.wash.ui.dialog.InviteCodeDialog;
import com.ralsarex.huijia.wash.ui.presenter.ImageUploadPresenter;
import com.ralsarex.huijia.wash.ui.view.SwitchButton;
import com.ralsarex.huijia.wash.utils.TextHelper;
import com.ralsarex.huijia.wash.utils.UiHelper;
import com.ralsarex.resources.ShareHelper;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * “我的”TAB页
 */
public class MyFragment extends HuijiaFragment implements View.OnClickListener, ImageUploadPresenter.ImageUploadView {
    public static final String TITLE = "我的";
    /**
     * Request code for the image picker started from the avatar.
     */
    private static final int REQUEST_IMAGE = 1;


    @Bind(R.id.layout_info)
    View layout_info;
    @Bind(R.id.my_user_photo)
    CircleImageView my_user_photo;
    @Bind(R.id.text_username)
    TextView text_username;
    @Bind(R.id.text_order)
    TextView text_order;
    @Bind(R.id.text_order_status)
    TextView text_order_status;
    @Bind(R.id.text_score)
    TextView text_score;
    @Bind(R.id.rb_score)
    RatingBar rb_score;
    @Bind(R.id.layout_bank_card)
    View layout_bank_card;
    @Bind(R.id.layout_server_location)
    View layout_server_location;
    @Bind(R.id.layout_problem)
    View layout_problem;
    @Bind(R.id.layout_change_pwd)
    View layout_changepwd;
    @Bind(R.id.push_switch)
    SwitchButton pushSwitch;
    @Bind(R.id.push_alert_switch)
    SwitchButton pushAlertSwitch;
    @Bind(R.id.tv_pay_now)
    View tv_pay_now;


    /**
     * One dialog is reused for every service-switch confirmation; its confirm and cancel listeners
     * are replaced on each switch.
     */
    private AlertDialog confirmDialog;

    /**
     * Handles avatar upload, user and sign info loading, service status, logout, FAQ and invite
     * code; attached in onCreate and detached in onDestroy.
     */
    private ImageUploadPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ImageUploadPresenter();
        presenter.attachView(this);
        confirmDialog = new AlertDialog(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Row clicks go through onClick below, while logout, the phone views and pay-now use the
        // bound OnClick handlers.
        layout_info.setOnClickListener(this);
        my_user_photo.setOnClickListener(this);
        layout_bank_card.setOnClickListener(this);
        layout_changepwd.setOnClickListener(this);
        layout_problem.setOnClickListener(this);
        layout_server_location.setOnClickListener(this);
        // The invite code row has no bound field, so it is looked up on the freshly created view.
        view.findViewById(R.id.layout_invite_code).setOnClickListener(this);
        // The face-to-face pay entry shows only when displayFace2FacePay is true, and stays hidden
        // if it was never set.
        boolean display = PreferenceUtils.getBoolean("displayFace2FacePay", false);
        if (display) {
            tv_pay_now.setVisibility(View.VISIBLE);
        } else {
            tv_pay_now.setVisibility(View.GONE);
        }

        // The switch has already flipped when this runs; confirming sends the new status and saves
        // push_status, cancelling reverts to the saved push_status.
        pushSwitch.setOnSwitchListener(new SwitchButton.OnSwitchListener() {
            @Override
            public void onSwitch(final boolean checked) {
                if (checked) {
                    confirmDialog.showMessage("确定开启服务？");
                } else {
                    confirmDialog.showMessage("确定关闭服务？");
                }

                confirmDialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (checked) {
                            // Status is sent as 1 for on and 0 for off, matching the
                            // getServiceStatus() != 0 test used to set the switch.
                            presenter.updateServiceStatus(1);
                        } else {
                            presenter.updateServiceStatus(0);
                        }
                        // Saving here makes push_status the last confirmed state that the cancel
                        // path restores.
                        PreferenceUtils.putBoolean("push_status", checked);
                        confirmDialog.dismiss();
                    }
                });
                // Cancelling restores the switch to the last confirmed state
                confirmDialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Defaults to on when nothing was ever confirmed, even if the switch was
                        // set off from the user's service status.
                        boolean isChecked = PreferenceUtils.getBoolean("push_status", true);
                        pushSwitch.setSwitchOn(isChecked);
                        confirmDialog.dismiss();
                    }
                });

            }
        });

        // Order alerts default to on and are saved at once, with no confirmation.
        boolean isCheck = PreferenceUtils.getBoolean("push_order_alert", true);
        pushAlertSwitch.setSwitchOn(isCheck);
        pushAlertSwitch.setOnSwitchListener(new SwitchButton.OnSwitchListener() {
            @Override
            public void onSwitch(boolean checked) {
                PreferenceUtils.putBoolean("push_order_alert", checked);
            }
        });

        // With a logged-in user the switch shows their service status and sign info comes from the
        // application or the presenter; without one the presenter loads the user and onUserLoaded
        // continues.
        User user = HuijiaApplication.getInstance().getLoginUser();
        if (user != null) {
            pushSwitch.setSwitchOn(user.getServiceStatus() != 0);
            SignInfoVO signInfo = HuijiaApplication.getInstance().getSignInfo();
            if (signInfo != null) {
                showSignInfo(signInfo);
            } else {
                presenter.loadSignInfo();
            }
        } else {
            presenter.loadUser();
        }
    }

    @Override
    public void onUserLoaded(User user) {
        // Follows the logged-in branch of onViewCreated, but always loads sign info instead of
        // checking what the application holds.
        pushSwitch.setSwitchOn(user.getServiceStatus() != 0);
        presenter.loadSignInfo();
    }


    @Override
    public void onEvent(CodeEvent event) {
        // Only a successful photo update re-renders, using the sign info the application already
        // holds.
        if (event.code == CodeEvent.UPDATE_PHOTO_SUCCESS) {
            showSignInfo(HuijiaApplication.getInstance().getSignInfo());
        }
    }

    @Override
    public void refresh() {
        // Loads only when nothing is held yet; existing sign info is not reloaded.
        if (HuijiaApplication.getInstance().getSignInfo() == null){
            presenter.loadSignInfo();
        }
    }


    @Override
    public void showSignInfo(SignInfoVO info) {
        // Null sign info is treated as a guest, which also opens the login screen.
        if (info == null) {
            showGuestInfo();

        } else {
            TextHelper.setTextOrBlank(info.getWorkerName(), text_username);
            ImageHelper.getInstance().displayImageOrPlaceholder(info.getIcon(), my_user_photo, R.drawable.icon_default_user);
            // Units are appended to the numbers, so an order amount of 12 shows as 12单 and an
            // evaluation of 4 as 4分.
            TextHelper.setTextOrBlank(info.getOrderAmount()+"单",text_order);
            TextHelper.setTextOrBlank(info.getEvaluate()+"分",text_score);
            rb_score.setRating(info.getEvaluate());
        }
    }

    @Override
    public void showToast(String message) {
        // Every message passed here is treated as an invite code and shown in the invite dialog.
        showInviteDialog(message);
    }

    private void showGuestInfo() {
        text_username.setText("游客");
        my_user_photo.setImageResource(R.drawable.icon_default_user);
        text_order.setText("0");
        text_score.setText("0");
        rb_score.setRating(0);
        // Besides filling guest values, this opens the login screen each time it runs.
        UiHelper.startLoginActivity(getActivity());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @OnClick(R.id.btn_logout)
    public void logout() {
        // The presenter is told first; then the user is kept as last_user if it has a phone, auto
        // login is turned off, the application user is cleared and a LogoutEvent posted, before
        // login opens and this activity finishes.
        presenter.logout();
        User user = HuijiaApplication.getInstance().getLoginUser();
        if (user != null && !TextUtils.isEmpty(user.getPhone())) {
            ObjectCache.getInstance().put("last_user", user);
        }
        PreferenceUtils.putBoolean("auto_login", false);
        HuijiaApplication.getInstance().setUser(null);
        AppEventBus.getInstance().post(new LogoutEvent());
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        // CLEAR_TOP removes activities above an existing LoginActivity in the task instead of
        // stacking another one on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        openIntent(intent);
        // Finishing the host activity keeps the logged-out tab out of the back stack.
        getActivity().finish();
    }

    @OnClick({R.id.layout_call_service, R.id.tv_tel})
    public void callHuijiaService() {
        PhoneUtils.call(getActivity(), "4000000000");
    }


    @OnClick(R.id.tv_pay_now)
    public void payNow() {
        openPage(DaikeXiadanOneActivity.class);
    }

    @Override
    public void onClick(View v) {
        // Only views given this listener in onViewCreated arrive here; any other id falls through
        // every case and does nothing.
        switch (v.getId()) {
            case R.id.my_user_photo:
                Intent intent = new Intent(getActivity(), ImageSelectActivity.class);
                // The picked file path comes back in the data extra, read in onActivityResult.
                startActivityForResult(intent, REQUEST_IMAGE);
                break;
            case R.id.layout_info://个人信息
                openActivity(PersonalInfoActivity.class);
                break;
            case R.id.layout_bank_card://银行卡信息
                openActivity(MyBankCardActivity.class);
                break;
            case R.id.layout_server_location://服务范围
                openActivity(ServiceAreaListActivity.class);
                break;
            case R.id.layout_problem://常见问题
                presenter.openCommonProblems();
                break;
            case R.id.layout_change_pwd://修改密码
                openActivity(UpdatePwdActivity.class);
                break;
            case R.id.layout_invite_code://我的邀请码
                presenter.getInviteCode();
                break;

        }
    }

    private void showInviteDialog(final String inviteCode) {
        // The confirm button copies the code and the cancel button is used for sharing; both
        // dismiss the dialog first.
        final InviteCodeDialog dialog = new InviteCodeDialog(getContext());
        dialog.setConfirmButton("一键复制", R.color.primaryTextColor, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ClipboardManager clipboardManager= (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setText(inviteCode);
                ToastUtils.showToast("邀请码已经复制到粘贴板");
            }
        });
        dialog.setCancelButton("分享", R.color.red, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Fetches share content for the wlwc_fx key; the subtitle is a format string whose
                // placeholder receives the invite code.
                WebUrlHelper.getInstance().fetchMenuMessage(getActivity(), "wlwc_fx", new ApiCallback<CodeMessage>(getContext(), false) {
                    @Override
                    public void onSuccess(CodeMessage data) {
                        // A null response shares nothing.
                        if (data != null) {
                            String url= data.getVal();
                            String title= data.getTitle();
                            String content= String.format(data.getSubTitle(), inviteCode);
                            String imgUrl= data.getPic();
                            ShareHelper.create(getActivity())
                                    .shareWithImageUrl(title, content, url, imgUrl);
                        }
                    }
                });

            }
        });

        // The label is followed by a newline, so the code starts at index 6 and the spans from
        // index 5 also cover the newline; for code AB12 the content is 10 characters and the spans
        // run 5 to 10.
        String content = "我的邀请码\n" + inviteCode;
        SpannableString spannableString = new SpannableString(content);
        // Highlight the invite code that follows the 5-character label
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary))
                , 5, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The code is drawn at 32dp converted to pixels; the message view also gets 8dp extra line
        // spacing and 8dp bottom padding.
        spannableString.setSpan(new AbsoluteSizeSpan(ToastUtils.dp2px(32))
                , 5, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        dialog.getMessageView().setLineSpacing(ToastUtils.dp2px(8), 1);
        dialog.getMessageView().setPadding(0, 0, 0, ToastUtils.dp2px(8));
        dialog.setCanceledOnTouchOutside(true);
        dialog.showMessage(spannableString);
    }

    /**
     * Wrapper over openPage that limits targets to AppCompatActivity subclasses.
     */
    private void openActivity(Class<? extends AppCompatActivity> clazz) {
        openPage(clazz);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only an OK result with a non-empty data path is uploaded; a cancelled pick or empty path
        // does nothing, and the request code is not compared.
        if (resultCode == getActivity().RESULT_OK && intent != null) {
            final String path = intent.getStringExtra("data");
            if (!TextUtils.isEmpty(path)) {
                presenter.uploadAvatar(path);
            }
        }
    }
}
