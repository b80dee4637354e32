/*
 * Binds the commission tip dialog's two text views to its fields and routes confirm-button clicks
 * to onConfirm. The click goes through a debouncing listener that drops rapid repeat clicks.
 * unbind clears the two field references.
 */
package com.ralsarex.huijia.wash.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralsarex.huijia.wash.R;

public class CommisionTipDialog$$ViewBinder<T extends CommisionTipDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_pay_info, "field 'tv_pay_info'");
    target.tv_pay_info = finder.castView(view, R.id.tv_pay_info, "field 'tv_pay_info'");
    view = finder.findRequiredView(source, R.id.tv_commision_amount, "field 'tv_commision_amount'");
    target.tv_commision_amount = finder.castView(view, R.id.tv_commision_amount, "field 'tv_commision_amount'");
    // The confirm button is looked up only to attach the listener and is not stored, so unbind has
    // no field to clear for it.
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onConfirm();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_pay_info = null;
    target.tv_commision_amount = null;
  }
}
