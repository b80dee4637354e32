/*
 * Screen for adding or editing a customer's car. It reads a customer id, a mode and an optional
 * existing car from the launching Intent. It then collects a brand from a result-returning
 * activity, a plate from two custom keyboards and a color from a dialog fragment, and validates
 * them when finish is tapped. A new car goes to AddVehiclePresenter, whose onVehicleAdded callback
 * posts a CustomCarChangedEvent and closes the screen; an existing car has its UserAutoVO fields
 * overwritten in place. The presenter is attached in onCreate and detached in onDestroy.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralsarex.framework.util.ToastUtils;
import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.bean.AddUserAutoVO;
import com.ralsarex.huijia.wash.bean.UserAutoVO;
import com.ralsarex.huijia.wash.event.CustomCarChangedEvent;
import com.ralsarex.huijia.wash.ui.callback.ValueCallback;
import com.ralsarex.huijia.wash.ui.dialog.KeyboardDialog;
import com.ralsarex.huijia.wash.ui.fragment.CarColorFragment;
import com.ralsarex.huijia.wash.ui.base.HuijiaActivity;
import com.ralsarex.huijia.wash.ui.presenter.AddVehiclePresenter;
import com.ralsarex.huijia.wash.ui.view.InputKeyboardPopup;

import org.greenrobot.eventbus.EventBus;

public class EditCarActivity extends HuijiaActivity implements AddVehiclePresenter.AddVehicleView, CarColorFragment.OnColorSelectedListener, InputKeyboardPopup.OnKeyboardInputListener {

    @Bind(R.id.et_license) TextView et_license;
    @Bind(R.id.tv_car_brand) TextView tv_car_brand;
    @Bind(R.id.tv_car_color) TextView tv_car_color;
    @Bind(R.id.show_color) View show_color;
    @Bind(R.id.tv_title_name) TextView tv_title_name;

    private InputKeyboardPopup keyboard;
    private CarColorFragment colorFragment;

    private AddVehiclePresenter presenter;
    private UserAutoVO userAutoVO;
    private AddUserAutoVO newAutoVO;
    String licensePlate, color;
    private String customId ;
    private KeyboardDialog plateDialog;
    String isDefault = "0";
    String brandName, brandId, brandIcon;

    /**
     * colorNames and colorResIds are parallel arrays: entry i of one names the color resource at
     * entry i of the other. Both must keep the same order and length, because findColorIndex
     * indexes colorResIds with a position found in colorNames.
     */
    private String[] colorNames = {"黑", "银", "白", "金", "红", "橙", "黄", "绿", "蓝", "紫", "粉", "棕"};
    private int[] colorResIds = {R.color.black, R.color.smxc_color_silver, R.color.white,
            R.color.smxc_color_gold, R.color.smxc_color_red, R.color.smxc_color_orange, R.color.smxc_color_yello,
            R.color.smxc_color_green, R.color.smxc_color_blue, R.color.smxc_color_purple,
            R.color.smxc_color_pink, R.color.smxc_color_brown};
    /**
     * Mode taken from the "type" extra. An empty extra becomes "add", and any other value shows
     * the edit title.
     */
    private String editType = "add";

    /**
     * Marks results from the brand picker so onActivityResult can tell them apart.
     */
    public static final int BRAND_REQUEST_CODE = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A pick that returns no Intent leaves the previous brand as it was, because data is null.
        if (requestCode == BRAND_REQUEST_CODE && data != null) {
            brandId = data.getStringExtra("brandId");
            brandName = data.getStringExtra("brandName");
            brandIcon = data.getStringExtra("brandIcon");
            tv_car_brand.setText(brandName);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        // Becomes the user id of a newly added car.
        customId = getIntent().getStringExtra("custom_id");
        editType = getIntent().getStringExtra("type");
        if (TextUtils.isEmpty(editType)) {
            editType = "add";
        }
        if ("add".equals(editType)) {
            tv_title_name.setText("添加车辆");
        } else {
            tv_title_name.setText("编辑车辆");
        }

        presenter = new AddVehiclePresenter();
        presenter.attachView(this);

        keyboard = new InputKeyboardPopup(this);
        keyboard.setOnKeyboardInputListener(this);

        colorFragment = new CarColorFragment();
        colorFragment.setOnColorSelectedListener(this);

        // A non-null car selects the edit path. Its values seed the fields, so finish passes
        // validation without the user picking everything again.
        userAutoVO = (UserAutoVO) getIntent().getSerializableExtra("autoVO");
        if (userAutoVO != null) {
            licensePlate = userAutoVO.getAutoTag();
            color = userAutoVO.getColor();
            isDefault = userAutoVO.getIsDefault();
            brandId = userAutoVO.getBrandId();
            brandName = userAutoVO.getBrand();
            brandIcon = userAutoVO.getImagePath();

            tv_car_brand.setText(userAutoVO.getBrand());

            et_license.setText(userAutoVO.getAutoTag());
            tv_car_color.setText(userAutoVO.getColor());
            if (!TextUtils.isEmpty(userAutoVO.getColor())) {
                // findColorIndex returns 0 for a name not in colorNames, so an unlisted color
                // shows the swatch of colorResIds[0] (R.color.black).
                show_color.setBackgroundColor(getResources().getColor(colorResIds[findColorIndex(userAutoVO.getColor())]));
            }
        }
    }

    protected int getLayoutId() {
        return R.layout.activity_edit_car;
    }

    /**
     * The dialog is created on first use and reused. Its listener edits et_license one key at a
     * time.
     */
    public void showLicenseDialog() {
        if (plateDialog == null) {
            plateDialog = new KeyboardDialog(getContext());
            plateDialog.setSelectListener(new ValueCallback<String>() {
                @Override
                public void onValue(String key) {
                    String plate = et_license.getText().toString();
                    // "<--" removes the last character
                    if (key.contains("<--")) {
                        if (!TextUtils.isEmpty(plate)) {
                            et_license.setText(plate.substring(0, plate.length() - 1));
                            // plate is the text before the deletion. A length of 1 means the field
                            // is now empty, so the dialog closes and the next tap on the field
                            // goes back to the popup keyboard.
                            if (plate.length() <= 1) {
                                plateDialog.dismiss();
                            }
                        }
                    } else {
                        plate += key;
                        et_license.setText(plate);
                        // Example: 6 characters plus one key gives 7, and the dialog closes.
                        // finish also accepts 8 characters, so an eighth one needs another tap on
                        // the field to reopen the dialog.
                        if (plate.length() == 7) {
                            plateDialog.dismiss();
                        }
                    }
                }
            });


        }
        plateDialog.show();
    }

    @Nullable
    @OnClick({R.id.tv_car_brand,
            R.id.et_license, R.id.tv_car_color, R.id.btn_finish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_car_brand:
                // The chosen brand comes back through onActivityResult under BRAND_REQUEST_CODE.
                startActivityForResult(new Intent(this, MyAddCarOneActivity.class), BRAND_REQUEST_CODE);
                break;
            case R.id.et_license:
                // An empty plate starts with the popup keyboard, which feeds onInput. Once the
                // field has text, the dialog keyboard takes over. The system soft keyboard is
                // hidden first so both don't show at once.
                if (TextUtils.isEmpty(et_license.getText().toString())) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(tv_car_brand.getWindowToken(), 0);
                    }

                    keyboard.show(view.getRootView());
                } else {
                    showLicenseDialog();
                }
                break;
            case R.id.tv_car_color:
                try {
                    // The isAdded check keeps a fast second tap from showing the same fragment
                    // instance twice. The label's current text preselects the color.
                    if (!colorFragment.isAdded()) {
                        color = tv_car_color.getText().toString();
                        colorFragment.setSelectedColor(color);
                        colorFragment.show(getSupportFragmentManager(), "颜色选择");
                    }
                } catch (Exception ex) {

                }
                break;
            case R.id.btn_finish:
                // The checks run in order (brand, then plate, then color). The first one that
                // fails shows its prompt and stops the save.
                if (TextUtils.isEmpty(brandId)) {
                    ToastUtils.show("请选择车辆品牌");
                    return;
                }
                licensePlate = et_license.getText().toString();
                color = tv_car_color.getText().toString();
                // Only 7 or 8 characters pass. For example, a 6-character plate is rejected.
                if (TextUtils.isEmpty(licensePlate) || ((licensePlate.length() != 7 && licensePlate.length() != 8))) {
                    ToastUtils.show("请输入正确车牌号");
                    return;
                }

                if (TextUtils.isEmpty(color)) {
                    ToastUtils.show("请选择车辆颜色");
                    return;
                }
                // No car from the Intent means this is a new car, sent to the presenter with
                // customId as its user.
                if (userAutoVO == null) {
                    newAutoVO = new AddUserAutoVO(licensePlate, brandId, isDefault, color);
                    newAutoVO.setUserId(customId);
                    presenter.addVehicle(newAutoVO);
                } else {
                    userAutoVO.setAutoTag(licensePlate);
                    userAutoVO.setColor(color);
                    userAutoVO.setBrandId(brandId);
                    userAutoVO.setBrand(brandName);
                    userAutoVO.setImagePath(brandIcon);
                }

                break;
        }
    }


    /**
     * Called by the presenter after a successful add. The event tells other listeners the
     * customer's car list changed before this screen closes.
     */
    @Override
    public void onVehicleAdded() {
        EventBus.getDefault().post(new CustomCarChangedEvent(CustomCarChangedEvent.CODE_ADD_SUCCESS));
        finish();
    }

    @Override
    public void onAddFailed() {

    }

    @Override
    public void onColorSelected(String colorName, int resId) {
        // Only the label and swatch change here. finish reads the color back from the label.
        tv_car_color.setText(colorName);
        show_color.setBackgroundColor(getResources().getColor(resId));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    /**
     * Returns the position of color in colorNames. An empty or unknown name returns 0.
     */
    private int findColorIndex(String color) {
        if (TextUtils.isEmpty(color)) return 0;
        for (int i = 0; i < colorNames.length; i++) {
            if (color.equals(colorNames[i])) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The popup keyboard is shown only while the field is empty, so its key replaces the text. The
     * dialog keyboard then takes over for the remaining characters.
     */
    @Override
    public void onInput(String keycode) {
        et_license.setText(keycode);
        keyboard.dismiss();
        showLicenseDialog();
    }
}
