/*
 * Binds WashCardScanSuccessActivity for ButterKnife. It finds five required TextViews by id and
 * casts them: current count, remaining count, deadline, card number and center tip. A debounced
 * click on btn_ok calls confirmPay. unbind clears the five view fields and leaves the listener in
 * place.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralsarex.huijia.wash.R;

public class WashCardScanSuccessActivity$$ViewBinder<T extends WashCardScanSuccessActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // A missing id, or a view that is not a TextView, makes binding fail, so the layout must
        // define all five.
        target.mTvCurrentCount = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.tv_current_count, "field 'mTvCurrentCount'"),
                R.id.tv_current_count, "field 'mTvCurrentCount'");
        target.mTvRemainCount = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.tv_remain_count, "field 'mTvRemainCount'"),
                R.id.tv_remain_count, "field 'mTvRemainCount'");
        target.mTvDeadline = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.tv_deadline, "field 'mTvDeadline'"),
                R.id.tv_deadline, "field 'mTvDeadline'");
        target.mTvCardNum = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.tv_card_num, "field 'mTvCardNum'"),
                R.id.tv_card_num, "field 'mTvCardNum'");
        target.mTvCenterTip = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.tv_center_tip, "field 'mTvCenterTip'"),
                R.id.tv_center_tip, "field 'mTvCenterTip'");
        View view;
        // Looked up in the same source as the fields and required like them.
        view = (View) finder.findRequiredView(source, R.id.btn_ok, "method 'confirmPay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.confirmPay();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTvCurrentCount = null;
        target.mTvRemainCount = null;
        target.mTvDeadline = null;
        target.mTvCardNum = null;
        target.mTvCenterTip = null;
    }
}
