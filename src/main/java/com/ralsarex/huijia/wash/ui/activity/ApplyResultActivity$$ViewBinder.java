/*
 * Binds tv_tip on ApplyResultActivity and sends clicks on btn_ok to onComplete; unbind clears
 * tv_tip only.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralsarex.huijia.wash.R;

public class ApplyResultActivity$$ViewBinder<T extends ApplyResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.tv_tip = finder.castView((TextView) finder.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'"), R.id.tv_tip, "field 'tv_tip'");
    // btn_ok gets no field; the view is looked up only to attach its listener.
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'onComplete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onComplete();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_tip = null;
  }
}
