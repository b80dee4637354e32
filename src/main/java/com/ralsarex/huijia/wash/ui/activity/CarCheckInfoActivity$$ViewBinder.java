/*
 * Binds the car-check screen's tab strip to rl_tab_title and routes clicks on the submit and back
 * views to onSubmit and onBackClick. Both listeners are DebouncingOnClickListener, which ignores
 * rapid repeat clicks. unbind clears only the field, and the click listeners stay set on their
 * views.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralsarex.huijia.wash.R;

public class CarCheckInfoActivity$$ViewBinder<T extends CarCheckInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.rl_tab_title = finder.castView((View)finder.findRequiredView(source, R.id.rl_tab_title, "field 'rl_tab_title'"), R.id.rl_tab_title, "field 'rl_tab_title'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_submit, "method 'onSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.back, "method 'onBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.rl_tab_title = null;
  }
}
