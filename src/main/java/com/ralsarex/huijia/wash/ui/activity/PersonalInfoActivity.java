/*
 * Shows the sign info kept by the application, that is the icon, worker name, phone and id card
 * number, and lets the user upload a new photo or check for app upgrades. onCreate renders that
 * sign info, attaches an ImageUploadPresenter that onDestroy detaches, and routes clicks on the
 * photo area and the save button through onClick. Tapping the photo area opens ImageSelectActivity
 * for a result, and onActivityResult hands the returned image path to the presenter for upload.
 * The presenter reports back through the ImageUploadView callbacks showSignInfo, showUser and
 * showError.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralsarex.framework.util.ToastUtils;
import com.ralsarex.huijia.wash.HuijiaApplication;
import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.bean.SignInfoVO;
import com.ralsarex.huijia.wash.bean.User;
import com.ralsarex.huijia.wash.common.ImageHelper;
import com.ralsarex.huijia.wash.ui.base.HuijiaActivity;
import com.ralsarex.huijia.wash.ui.presenter.ImageUploadPresenter;
import com.ralsarex.huijia.wash.utils.TextHelper;
import com.tencent.bugly.beta.Beta;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalInfoActivity extends HuijiaActivity implements  View.OnClickListener, ImageUploadPresenter.ImageUploadView {
    /**
     * Created in onCreate and detached in onDestroy, so it calls back into this screen only while
     * the screen exists.
     */
    ImageUploadPresenter presenter;
    SignInfoVO signInfo;

    @Bind(R.id.my_user_photo)
    CircleImageView my_user_photo;
    @Bind(R.id.tv_username)
    TextView tv_username;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.tv_idnumber)
    TextView tv_idnumber;
    @Bind(R.id.btn_save)
    TextView btn_save;
    @Bind(R.id.layout_photo)
    View layout_photo;
    @Bind(R.id.tv_version)
    TextView tv_version;

    //调用系统相册照片
    private static final int REQUEST_PHOTO = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        // The version name shown here also acts as the button that triggers checkVersion.
        tv_version.setText(String.format(ToastUtils.getVersionName(this)));
        signInfo = HuijiaApplication.getInstance().getSignInfo();
        presenter = new ImageUploadPresenter();
        presenter.attachView(this);
        layout_photo.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        // Without sign info the bound views keep their layout defaults.
        if (signInfo != null) {
            showSignInfo(signInfo);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    /**
     * This screen renders from SignInfoVO, so a User update changes nothing here.
     */
    @Override
    public void showUser(User user) {

    }

    @Override
    public void showSignInfo(SignInfoVO signInfo) {
        //显示头像用户姓名，电话，身份证信息
        ImageHelper.getInstance().displayImageOrPlaceholder(signInfo.getIcon(), my_user_photo, R.drawable.icon_default_user);
        TextHelper.setTextOrBlank(signInfo.getWorkerName(), tv_username);
        // The phone and id card number pass through TextHelper masking before display, the id card
        // with the arguments 6 and 2.
        TextHelper.setTextOrBlank(TextHelper.maskMiddle(signInfo.getWorkPhone()), tv_phone);
        TextHelper.setTextOrBlank(TextHelper.maskRange(signInfo.getIdCard(), 6, 2), tv_idnumber);
    }

    @OnClick(R.id.tv_version)
    public void checkVersion() {
        // Asks the Bugly Beta library to check for a newer app version.
        Beta.checkUpgrade();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_photo:
                Intent intent = new Intent(PersonalInfoActivity.this, ImageSelectActivity.class);
                // The picked image comes back in onActivityResult.
                startActivityForResult(intent, REQUEST_PHOTO);
                break;
            default:
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing result intent ends here without uploading.
        if (resultCode == RESULT_OK && data != null) {
            // The picker returns the image path under the data extra, and an empty path is
            // ignored.
            String imagePath = data.getStringExtra("data");
            if (!TextUtils.isEmpty(imagePath)) {
                presenter.uploadImage(imagePath);
            }
        }
    }

    @Override
    public void showError(String message) {
        // Presenter errors reach the user as a toast.
        ToastUtils.show(message);
    }
}
