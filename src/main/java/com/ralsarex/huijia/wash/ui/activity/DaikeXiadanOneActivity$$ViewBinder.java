/*
 * Finds the phone input and stores it on the activity, and sends clicks on the next-step button
 * through a debouncing listener to nextStep. unbind clears only the phone field. A layout missing
 * either id makes bind throw.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralsarex.huijia.wash.R;

// Generated code from Butter Knife. Do not modify!
public class DaikeXiadanOneActivity$$ViewBinder<T extends com.ralsarex.huijia.wash.ui.activity.DaikeXiadanOneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.btn_next, "method 'nextStep'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.nextStep();
      }
    });
  }

  @Override public void unbind(T target) {
    target.et_phone = null;
  }
}
