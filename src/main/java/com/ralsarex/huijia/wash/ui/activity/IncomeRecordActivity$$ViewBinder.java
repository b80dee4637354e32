/*
 * Finds the required view with id plv_income_record in source, casts it into
 * IncomeRecordActivity's plv_income_record field, and clears that field on unbind.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsarex.huijia.wash.R;

public class IncomeRecordActivity$$ViewBinder<T extends IncomeRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.plv_income_record, "field 'plv_income_record'");
    target.plv_income_record = finder.castView(view, R.id.plv_income_record, "field 'plv_income_record'");
  }

  @Override public void unbind(T target) {
    target.plv_income_record = null;
  }
}
