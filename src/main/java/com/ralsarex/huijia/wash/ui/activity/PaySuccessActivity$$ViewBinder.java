/*
 * Binds the finish button of a PaySuccessActivity: bind finds the required btn_finish view and
 * attaches a debouncing listener that calls finishClick on the target.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsarex.huijia.wash.R;

public class PaySuccessActivity$$ViewBinder<T extends PaySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_finish, "method 'finishClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.finishClick();
        }
      });
  }

  /**
   * No view fields were set, so unbind does nothing.
   */
  @Override
  public void unbind(T target) {
  }
}
