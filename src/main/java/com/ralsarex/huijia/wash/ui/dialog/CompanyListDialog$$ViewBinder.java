/*
 * Binds the company RecyclerView to rv_company and sends debounced cancel-button clicks to
 * onCancel. unbind clears only rv_company, because the button has no field.
 */
package com.ralsarex.huijia.wash.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralsarex.huijia.wash.R;

public class CompanyListDialog$$ViewBinder<T extends CompanyListDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_company, "field 'rv_company'");
    target.rv_company = finder.castView(view, R.id.rv_company, "field 'rv_company'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'onCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onCancel();
      }
    });
  }

  @Override public void unbind(T target) {
    target.rv_company = null;
  }
}
