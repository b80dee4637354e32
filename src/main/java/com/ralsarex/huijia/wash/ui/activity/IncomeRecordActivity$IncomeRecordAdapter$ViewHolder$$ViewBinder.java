/*
 * ButterKnife binder for the income list row holder. bind looks up tv_status, tv_date and tv_money
 * in the row view, requires each to exist, and casts each to its field type. unbind nulls all
 * three so the holder drops its view references.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsarex.huijia.wash.R;

public class IncomeRecordActivity$IncomeRecordAdapter$ViewHolder$$ViewBinder<T extends IncomeRecordActivity.IncomeRecordAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
  }

  @Override public void unbind(T target) {
    target.tv_status = null;
    target.tv_date = null;
    target.tv_money = null;
  }
}
