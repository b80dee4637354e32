/*
 * Connects AccountFragment to its layout. bind looks up the balance text view and the record list
 * by id, failing when either is missing or of the wrong type, and routes clicks on the withdrawal
 * button to onWithdrawal through a debouncing listener. unbind clears only the two view fields;
 * the click listener stays on the button.
 */
package com.ralsarex.huijia.wash.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralsarex.framework.widget.recyclerview.SuperRecyclerView;
import com.ralsarex.huijia.wash.R;

public class AccountFragment$$ViewBinder<T extends AccountFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_account_balance, "field 'tv_account_balance'");
    target.tv_account_balance = finder.<TextView>castView(view, R.id.tv_account_balance, "field 'tv_account_balance'");
    view = finder.findRequiredView(source, R.id.plv_record, "field 'plv_record'");
    target.plv_record = finder.<SuperRecyclerView>castView(view, R.id.plv_record, "field 'plv_record'");
    view = finder.findRequiredView(source, R.id.tv_withdrawal, "method 'onWithdrawal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWithdrawal();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_account_balance = null;
    target.plv_record = null;
  }
}
