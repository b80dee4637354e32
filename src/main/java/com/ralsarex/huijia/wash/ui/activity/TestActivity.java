/*
 * Lets the user pick an image and hands its path to an ImageUploadPresenter. The presenter is
 * attached in onCreate and detached in onDestroy. upload opens ImageSelectActivity for a result,
 * and onActivityResult forwards the returned path.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.bean.SignInfoVO;
import com.ralsarex.huijia.wash.bean.User;
import com.ralsarex.huijia.wash.ui.base.HuijiaActivity;
import com.ralsarex.huijia.wash.ui.presenter.ImageUploadPresenter;

public class TestActivity extends HuijiaActivity implements ImageUploadPresenter.ImageUploadView {

    private ImageUploadPresenter presenter = new ImageUploadPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        presenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @OnClick(R.id.btn_upload)
    public void upload() {
        startActivityForResult(new Intent(this, ImageSelectActivity.class), 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any OK result that carries an Intent is treated as a
        // picked image, with its path read from the data extra.
        if (resultCode == RESULT_OK && data != null) {
            String imagePath = data.getStringExtra("data");
            presenter.uploadImage(imagePath);
        }
    }

    /**
     * The presenter's view callbacks leave this screen unchanged.
     */
    @Override
    public void showUser(User user) {

    }

    @Override
    public void showSignInfo(SignInfoVO signInfo) {

    }

    @Override
    public void onImageUploaded(String imagePath) {

    }
}
