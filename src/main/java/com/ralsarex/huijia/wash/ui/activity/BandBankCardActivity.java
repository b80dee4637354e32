/*
 * Collects a worker's bank card details and passes them to CompanyInfoPresenter for binding.
 * onCreate creates the bank picker dialog, attaches the presenter, and prefills the name and ID
 * number from the application's sign info. The picker callback writes the chosen bank into
 * bankName and tv_bank. On save, onClick reads the card number, bank and branch text and checks
 * them in order, and only then calls bindBankCard. A successful save arrives through onSaved,
 * which closes the screen, and onDestroy detaches the presenter.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.ralsarex.huijia.wash.HuijiaApplication;
import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.bean.SignInfoVO;
import com.ralsarex.huijia.wash.ui.base.HuijiaActivity;
import com.ralsarex.huijia.wash.ui.callback.TextCallback;
import com.ralsarex.huijia.wash.ui.dialog.BankPickerDialog;
import com.ralsarex.huijia.wash.ui.presenter.CompanyInfoPresenter;
import com.ralsarex.huijia.wash.utils.TextHelper;

public class BandBankCardActivity extends HuijiaActivity implements View.OnClickListener,
        CompanyInfoPresenter.CompanyInfoView {

    @Bind(R.id.et_bank_card_num)
    EditText et_bank_card_num;
    @Bind(R.id.layout_bank_choose)
    View layout_bank_choose;
    @Bind(R.id.layout_area_choose)
    View layout_area_choose;
    @Bind(R.id.tv_bank)
    TextView tv_bank;
    @Bind(R.id.et_bank_station)
    EditText et_bank_station;
    @Bind(R.id.et_sub_bank_station)
    EditText et_sub_bank_station;
    @Bind(R.id.et_name)
    EditText et_name;


    @Bind(R.id.et_idnumber)
    EditText et_idnumber;
    @Bind(R.id.btn_save)
    Button btn_save;

    /**
     * workerName and idCard are set only from the sign info in onCreate, not from the editable
     * et_name and et_idnumber fields, so they stay null when no sign info exists.
     */
    String workerName;
    String idCard;
    String areaCode = "";
    String bankName;
    String cardNum;
    String bankAddress;

    BankPickerDialog bankDialog;
    CompanyInfoPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_band_bankcard);


        bankDialog = new BankPickerDialog(this);
        presenter = new CompanyInfoPresenter();
        // Attaching here is paired with detachView in onDestroy.
        presenter.attachView(this);
        layout_bank_choose.setOnClickListener(this);
        layout_area_choose.setOnClickListener(this);
        btn_save.setOnClickListener(this);

        // The picker reports the chosen bank name, which is shown in tv_bank; onClick later
        // re-reads tv_bank, so the text shown on screen is what gets submitted.
        bankDialog.setCallback(new TextCallback() {
            @Override
            public void onText(String name) {
                bankName = name;
                TextHelper.setTextOrBlank(bankName, tv_bank);
            }
        });

        // When sign info is null, the name and ID fields stay blank and workerName and idCard stay
        // null.
        SignInfoVO signInfo = HuijiaApplication.getInstance().getSignInfo();
        if (signInfo != null) {
            TextHelper.setTextOrBlank(signInfo.getWorkerName(), et_name);
            TextHelper.setTextOrBlank(signInfo.getIdCard(), et_idnumber);
            workerName = signInfo.getWorkerName();
            idCard = signInfo.getIdCard();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    /**
     * View callback for a successful bind, which closes the screen.
     */
    @Override
    public void onSaved() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_bank_choose:
                bankDialog.show();
                break;
            case R.id.btn_save:
                // Only the card number is trimmed. The bank name comes from tv_bank, which only
                // the picker fills.
                cardNum = et_bank_card_num.getEditableText().toString().trim();
                bankName = tv_bank.getText().toString();
                // Branch and sub-branch text are joined with no separator, so "A" and "B" give
                // "AB", and the address counts as present if either one is non-empty.
                bankAddress = et_bank_station.getEditableText().toString()
                        + et_sub_bank_station.getEditableText().toString();
                // Checks run bank, then card number, then address, and only the first one that
                // fails shows a toast; bindBankCard runs only when all three are non-empty.
                if (TextUtils.isEmpty(bankName)) {
                    Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(cardNum)) {
                    Toast.makeText(this, "请输入银行卡号", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(bankAddress)) {
                    Toast.makeText(this, "请输入开户银行信息", Toast.LENGTH_SHORT).show();
                } else {
                    presenter.bindBankCard(workerName, idCard, areaCode, bankName, cardNum,
                            bankAddress);
                }
                break;
        }
    }

}
