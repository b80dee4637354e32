/*
 * Fills a record row holder's status, date and amount text views by id from the row view, failing
 * if any is missing or is not a TextView. unbind sets all three fields back to null so the holder
 * no longer references the row's views.
 */
package com.ralsarex.huijia.wash.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsarex.huijia.wash.R;

public class AccountFragment$AccountWithdrawalAdapter$ViewHolder$$ViewBinder<T extends AccountFragment.AccountWithdrawalAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = finder.<TextView>castView(view, R.id.tv_status, "field 'tv_status'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.<TextView>castView(view, R.id.tv_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.<TextView>castView(view, R.id.tv_money, "field 'tv_money'");
  }

  @Override
  public void unbind(T target) {
    target.tv_status = null;
    target.tv_date = null;
    target.tv_money = null;
  }
}
