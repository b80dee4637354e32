/*
 * Binds the five views that ApplyWithdrawalActivity keeps as fields and wires two click handlers:
 * the bank card number calls selectBankCard, and btn_apply calls onApply. Each lookup uses
 * findRequiredView, so a layout missing one of these ids fails at bind time with the given
 * description. unbind nulls the five fields but leaves the listeners in place.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralsarex.huijia.wash.R;

public class ApplyWithdrawalActivity$$ViewBinder<T extends ApplyWithdrawalActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.tv_account_balance = finder.castView((TextView) finder.findRequiredView(source, R.id.tv_account_balance, "field 'tv_account_balance'"), R.id.tv_account_balance, "field 'tv_account_balance'");
    target.tv_prompt = finder.castView((TextView) finder.findRequiredView(source, R.id.tv_prompt, "field 'tv_prompt'"), R.id.tv_prompt, "field 'tv_prompt'");
    target.et_withdrawal_money = finder.castView((EditText) finder.findRequiredView(source, R.id.et_withdrawal_money, "field 'et_withdrawal_money'"), R.id.et_withdrawal_money, "field 'et_withdrawal_money'");
    // tv_bank_card_num is both a stored field and a click target, so the one view is cast and also
    // given a listener.
    view = finder.findRequiredView(source, R.id.tv_bank_card_num, "field 'tv_bank_card_num' and method 'selectBankCard'");
    target.tv_bank_card_num = finder.castView(view, R.id.tv_bank_card_num, "field 'tv_bank_card_num'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectBankCard();
      }
    });
    target.tv_rule = finder.castView((TextView) finder.findRequiredView(source, R.id.tv_rule, "field 'tv_rule'"), R.id.tv_rule, "field 'tv_rule'");
    // btn_apply is not kept in a field; the view only receives its listener.
    view = finder.findRequiredView(source, R.id.btn_apply, "method 'onApply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onApply();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_account_balance = null;
    target.tv_prompt = null;
    target.et_withdrawal_money = null;
    target.tv_bank_card_num = null;
    target.tv_rule = null;
  }
}
