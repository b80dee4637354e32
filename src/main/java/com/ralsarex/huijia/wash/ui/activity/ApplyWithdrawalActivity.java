/*
 * Lets a worker request a cash withdrawal from the account whose balance comes in the
 * "data_object" extra. A BankCardPresenter, attached in onCreate and detached in onDestroy, loads
 * the default card and the withdrawal rule and answers through showDefaultCard, showWithdrawRule
 * and onWithdrawn. The card can be swapped by picking one in MyBankCardActivity. onApply checks
 * the amount and the card before the presenter sends the request. A CodeEvent APPLY_SUCCESS,
 * posted by the result screen, closes this screen.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralsarex.framework.util.MoneyUtil;
import com.ralsarex.framework.util.ToastUtils;
import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.bean.BankCardVO;
import com.ralsarex.huijia.wash.bean.WorkerAccountVO;
import com.ralsarex.huijia.wash.event.CodeEvent;
import com.ralsarex.huijia.wash.ui.base.HuijiaActivity;
import com.ralsarex.huijia.wash.ui.presenter.BankCardPresenter;
import com.ralsarex.huijia.wash.utils.TextHelper;
import com.ralsarex.huijia.wash.utils.UiHelper;

public class ApplyWithdrawalActivity extends HuijiaActivity implements BankCardPresenter.BankCardView {

    @Bind(R.id.tv_account_balance)
    TextView tv_account_balance;
    @Bind(R.id.tv_prompt)
    TextView tv_prompt;
    @Bind(R.id.et_withdrawal_money)
    EditText et_withdrawal_money;
    @Bind(R.id.tv_bank_card_num)
    TextView tv_bank_card_num;
    @Bind(R.id.tv_rule)
    TextView tv_rule;

    private BankCardPresenter presenter;

    /**
     * Card to withdraw to. It is set by the default-card load or by the picker result, and is null
     * when there is none.
     */
    private BankCardVO bankCard;

    /**
     * Read from the intent in onCreate and dereferenced there at once, so the caller has to pass
     * it.
     */
    private WorkerAccountVO workerAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_withdrawal);

        presenter = new BankCardPresenter();
        presenter.attachView(this);

        tv_prompt.setText(TextHelper.colorRange("预计在3个工作日内到账，请注意查收",
                Color.RED, 3, 8));

        workerAccount = (WorkerAccountVO) getIntent().getSerializableExtra("data_object");
        String balanceText = "账户金额 " + MoneyUtil.format(workerAccount.getRemainAmount());
        // The red range starts at 5, just past the four-character label and its space, and runs to
        // the end, so only the formatted amount is red.
        tv_account_balance.setText(TextHelper.colorRange(balanceText, Color.RED, 5, balanceText.length()));

        UiHelper.addDecimalLimitWatcher(et_withdrawal_money);

        // Both loads report back through showDefaultCard and showWithdrawRule.
        presenter.loadBankCards();

        presenter.loadWithdrawRule();
    }

    @OnClick(R.id.tv_bank_card_num)
    public void selectBankCard() {
        Intent intent = new Intent(this, MyBankCardActivity.class);
        // Request code 1001 is matched in onActivityResult; type 1 is handed to the card list as
        // it stands.
        intent.putExtra("type", 1);
        startActivityForResult(intent, 1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick that returns data changes the card; a cancelled pick keeps the
        // current one. A result without "data_object" sets bankCard to null but leaves the shown
        // number, and onApply then refuses to send.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK
                && data != null) {
            bankCard = (BankCardVO) data.getSerializableExtra("data_object");
            if (bankCard != null) {
                tv_bank_card_num.setText(bankCard.getBankCardNumber());
            }
        }
    }

    @Override
    public void showDefaultCard(BankCardVO bankCard) {
        this.bankCard = bankCard;
        if(this.bankCard != null){
            tv_bank_card_num.setText(this.bankCard.getBankCardNumber());
        }else{
            tv_bank_card_num.setText("点击添加银行卡");
        }
    }

    @OnClick(R.id.btn_apply)
    public void onApply(){
        String moneyStr = et_withdrawal_money.getText().toString();
        // The checks run in order: not empty, not above balance, not zero, card present. The first
        // failure shows a toast and returns.
        if(!UiHelper.checkNotEmpty(moneyStr, "请填写提现金额")){
            return;
        }

        // Converts yuan to the unit of getRemainAmount by multiplying by 100 and rounding to a whole
        // unit; for example, "12.5" becomes 1250.0 and "1.1" becomes 110.0.
        double money = Math.round(Double.valueOf(moneyStr) * 100);
        // Both sides are in the same hundredth units, so an input of 12.5 (1250) against a balance
        // of 1200 is refused.
        if(money > workerAccount.getRemainAmount()){
            ToastUtils.show("提现金额不能大于余额");
            return;
        }

        // Inputs that round to 0, such as 0.004, are caught here, after the balance check.
        if(money == 0){
            ToastUtils.show("提现金额不能为零");
            return;
        }

        if(bankCard == null){
            ToastUtils.show("提现账户不能为空");
            return;
        }

        // The amount is sent as String.valueOf of a double, for example "1250.0", together with
        // the card's bank id.
        presenter.withdrawCash(String.valueOf(money), bankCard.getBankId());
    }

    @Override
    public void onWithdrawn() {
        openPage(ApplyResultActivity.class);
    }

    @Override
    public void showWithdrawRule(String rule) {
        tv_rule.setText(rule);
    }

    @Override
    public void onEvent(CodeEvent event) {
        // BANK_CARD_DELETE reloads the cards only while a card is selected; showDefaultCard then
        // replaces the selection with whatever default the presenter returns.
        if(event.code == CodeEvent.APPLY_SUCCESS){
            finish();
        }else if(event.code == CodeEvent.BANK_CARD_DELETE){
            if(bankCard != null){
                presenter.loadBankCards();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in onCreate.
        presenter.detachView();
    }
}
