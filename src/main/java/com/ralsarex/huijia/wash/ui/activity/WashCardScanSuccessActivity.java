/*
 * Shows a wash count card fetched for a scanned QR code and lets the user pay with it. onCreate
 * reads the qr_code extra and asks the presenter for the card. showCalcCard stores and displays
 * it, and confirmPay sends the same code to payByCard. onCardPaid opens PaySuccessActivity and
 * closes this screen.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralsarex.framework.util.ToastUtils;
import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.bean.WashCalcCardVO;
import com.ralsarex.huijia.wash.ui.base.HuijiaActivity;
import com.ralsarex.huijia.wash.ui.presenter.WashCalcCardPresenter;
import com.ralsarex.huijia.wash.utils.TextHelper;

public class WashCardScanSuccessActivity extends HuijiaActivity implements
        WashCalcCardPresenter.WashCalcCardView{


    @Bind(R.id.tv_current_count)
    TextView mTvCurrentCount;

    @Bind(R.id.tv_remain_count)
    TextView mTvRemainCount;

    @Bind(R.id.tv_deadline)
    TextView mTvDeadline;

    @Bind(R.id.tv_card_num)
    TextView mTvCardNum;

    @Bind(R.id.tv_center_tip)
    TextView mTvCenterTip;

    private String qrCode;
    /**
     * Null until showCalcCard delivers a card; confirmPay refuses payment while it is null.
     */
    private WashCalcCardVO card;

    private WashCalcCardPresenter presenter = new WashCalcCardPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wash_card_scan_success);

        qrCode = getIntent().getStringExtra("qr_code");

        presenter.attachView(this);
        presenter.loadCalcCard(qrCode);
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showCalcCard(WashCalcCardVO calcCard) {
        this.card = calcCard;
        if (card != null) {
            // The current count shows the uses left before this wash and the remaining count shows
            // those left after it, so remain 3 gives 3 and 2. With remain 0 the remaining count
            // keeps its layout text and the tip says the card cannot pay.
            int remain = calcCard.getRemainTimes();
            mTvCurrentCount.setText(String.valueOf(remain));
            mTvDeadline.setText("有效期至 " + calcCard.getEndTime());
            mTvCardNum.setText(TextHelper.groupByFour(calcCard.getCardId()));
            if (remain >= 1) {
                mTvRemainCount.setText(String.valueOf(remain - 1));
            } else {
                mTvCenterTip.setText("该卡无法进行支付");
            }
        }
    }

    @OnClick(R.id.btn_ok)
    public void confirmPay() {
        if (card == null || card.getRemainTimes() < 1) {
            ToastUtils.showToast("该卡无法进行支付！");
        } else {
            presenter.payByCard(qrCode);
        }
    }

    @Override
    public void onCardPaid() {
        openPage(PaySuccessActivity.class);
        finish();
    }
}
