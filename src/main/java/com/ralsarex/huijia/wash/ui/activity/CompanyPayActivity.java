/*
 * Lets the user pay an order with a company code. It takes the order from the intent, lets the
 * user change the company, attach up to three photos and type a check code, then submits through a
 * presenter in two steps. confirmPay fills payVO and asks the presenter to upload the photos; the
 * presenter answers with showUploadedImages, which sends payVO; onPaid then broadcasts a success
 * event and closes the screen. payVO and picPaths are the state shared across these callbacks, and
 * refreshImages maps picPaths onto the fixed child slots of ll_pay_image_wrapper.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralsarex.framework.util.Logger;
import com.ralsarex.framework.util.CollectionUtil;
import com.ralsarex.framework.util.ToastUtils;
import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.bean.CompanyPayVO;
import com.ralsarex.huijia.wash.bean.OrderDetailVO;
import com.ralsarex.huijia.wash.bean.WcwCompany;
import com.ralsarex.huijia.wash.common.ImageHelper;
import com.ralsarex.huijia.wash.common.WebUrlHelper;
import com.ralsarex.huijia.wash.event.OrderStatusChangedEvent;
import com.ralsarex.huijia.wash.ui.callback.ValueCallback;
import com.ralsarex.huijia.wash.ui.base.HuijiaActivity;
import com.ralsarex.huijia.wash.ui.dialog.CompanyListDialog;
import com.ralsarex.huijia.wash.ui.dialog.TipDialog;
import com.ralsarex.huijia.wash.ui.presenter.CompanyPayPresenter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class CompanyPayActivity extends HuijiaActivity implements ValueCallback<WcwCompany>, CompanyPayPresenter.CompanyPayView {

    /**
     * Attached in onCreate and detached in onDestroy, which bounds the window in which it can call
     * back into this screen.
     */
    private CompanyPayPresenter presenter = new CompanyPayPresenter();

    private CompanyListDialog companyListDialog;

    @Bind(R.id.et_company_pay_code)
    EditText et_company_pay_code;

    @Bind(R.id.tv_select_company)
    TextView tv_select_company;

    @Bind(R.id.fl_image_wrapper)
    View fl_image_wrapper;

    @Bind(R.id.ll_pay_image_wrapper)
    LinearLayout ll_pay_image_wrapper;

    private OrderDetailVO orderDetail;

    private String checkCode;

    /**
     * Built up across several calls: company code from the order or the picked company, check code
     * and order id at confirm, and picture list after upload.
     */
    private CompanyPayVO payVO = new CompanyPayVO();

    /**
     * Local file paths of the chosen photos, in slot order; the capacity of 3 matches the cap
     * enforced in onUploadImage.
     */
    private ArrayList<String> picPaths = new ArrayList<>(3);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_pay);
        // Attached before any handler below can start a presenter call.
        presenter.attachView(this);

        companyListDialog = new CompanyListDialog(this);
        companyListDialog.setListener(this);
        // The key must match the one the launching screen uses when it puts the order in.
        orderDetail = (OrderDetailVO) getIntent().getSerializableExtra("order_detail_vo");

        // Without an order the screen finishes at once, so no later handler reads a null
        // orderDetail.
        if (orderDetail == null) {
            ToastUtils.showToast("异常，订单ID为空");
            finish();
        } else {
            tv_select_company.setText(orderDetail.getCompanyName());
            // The company defaults to the order's own, so paying without opening the picker still
            // sends a company code.
            payVO.setCompanyCode(orderDetail.getCompanyCode());
            // Asks the dialog to load companies for this order id before it is ever shown.
            companyListDialog.search(orderDetail.getOrderId());
            // With picPaths still empty, this hides every image slot.
            refreshImages();
        }
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @OnClick(R.id.tv_problem_tip)
    public void onProblemTipClick() {
        WebUrlHelper.getInstance().openUrl(this, "h_com_pay");
    }

    @OnClick(R.id.tv_select_company)
    public void selectCompany() {
        companyListDialog.show();
    }

    /**
     * Called by companyListDialog through the listener set in onCreate; a null pick keeps the
     * current company.
     */
    @Override
    public void onValue(WcwCompany company) {
        if (company != null) {
            tv_select_company.setText(company.getCompanyName());
            payVO.setCompanyCode(company.getCompanyCode());
        }
    }


    @OnClick(R.id.tv_upload_image)
    public void onUploadImage() {
        // Three is the cap: with two photos the picker opens, with three a toast is shown instead.
        if (picPaths.size() == 3) {
            ToastUtils.showToast("最多添加3张图片");
        } else {
            Intent intent = new Intent(this, ImageSelectActivity.class);
            startActivityForResult(intent, ImageSelectActivity.REQUEST_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored, and only a non-empty path under the
        // extra "data" is added.
        if (requestCode == ImageSelectActivity.REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            String picPath = data.getStringExtra("data");
            if (!TextUtils.isEmpty(picPath)) {
                Logger.debug("picPath=" + picPath);
                picPaths.add(picPath);
                refreshImages();
            }
        }

    }

    @OnClick(R.id.btn_confirm)
    public void confirmPay() {
        checkCode = et_company_pay_code.getText().toString();
        // Photos are required, but the check code is not validated here, so an empty field is sent
        // as an empty string.
        if (CollectionUtil.isEmpty(picPaths)){
            ToastUtils.showToast("请添加企业核销码照片");
        } else {
            payVO.setCheckCode(checkCode);
            payVO.setOrderId(orderDetail.getOrderId());
            // The upload result comes back through showUploadedImages, which performs the actual
            // submit.
            presenter.uploadImages(picPaths);
        }
    }

    @OnClick(R.id.btn_refuse)
    public void refuseTip() {
        TipDialog dialog = new TipDialog(this);
        dialog.setContentGravity(Gravity.LEFT);
        dialog.showMessage("如果核销失败，请联系客户\n\n核销失败的可能原因：\n1 校验码已经使用\n2 校验码过期\n3 核销方式错误");
    }

    /**
     * Relies on confirmPay having already set the check code and order id on payVO, and on the
     * company code set from the order or the picked company.
     */
    @Override
    public void showUploadedImages(ArrayList<String> imagesPath) {
        payVO.setCheckCodePictrue(imagesPath);
        presenter.submitPay(payVO);
    }

    @Override
    public void onPaid() {
        ToastUtils.showToast("支付成功");
        // Screens listening for order status changes are told of the payment before this screen
        // closes.
        EventBus.getDefault().post(new OrderStatusChangedEvent(OrderStatusChangedEvent.CODE_PAY_SUCCESS));
        finish();
    }


    /**
     * Slot i shows picPaths entry i; in each slot, child 0 is the ImageView and child 1 the delete
     * control. With two paths and three slots, slots 0 and 1 are shown and slot 2 is hidden.
     */
    private void refreshImages() {
        for (int i = 0; i < ll_pay_image_wrapper.getChildCount(); i++) {
            final ViewGroup wrapper = (ViewGroup) ll_pay_image_wrapper.getChildAt(i);
            if (i < picPaths.size()) {
                wrapper.setVisibility(View.VISIBLE);
                final String path = picPaths.get(i);
                // The paths are local files, so the file scheme is prefixed for the image loader.
                ImageHelper.getInstance().displayImage("file://" + path, (ImageView) wrapper.getChildAt(0));
                wrapper.getChildAt(0).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

                wrapper.getChildAt(1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the first equal path from the list and hides this slot; the
                        // other slots are not redrawn here.
                        picPaths.remove(path);
                        wrapper.setVisibility(View.GONE);
                    }
                });
            } else {
                wrapper.setVisibility(View.GONE);
            }
        }

    }
}
