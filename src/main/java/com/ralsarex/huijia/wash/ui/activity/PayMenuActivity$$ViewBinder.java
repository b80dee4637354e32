/*
 * Wires the three payment views of a PayMenuActivity to its handlers: bind looks up each required
 * view by id and gives it a debouncing click listener that calls payByWeixin, payByZhifubao or
 * payByCompany on the target.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsarex.huijia.wash.R;

public class PayMenuActivity$$ViewBinder<T extends PayMenuActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // method in that error.
    view = finder.findRequiredView(source, R.id.tv_weixin, "method 'payByWeixin'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.payByWeixin();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_zhifubao, "method 'payByZhifubao'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.payByZhifubao();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_company, "method 'payByCompany'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.payByCompany();
        }
      });
  }

  /**
   * Only listeners were set and no field of the target holds a view, so there is nothing to clear.
   */
  @Override
  public void unbind(T target) {
  }
}
