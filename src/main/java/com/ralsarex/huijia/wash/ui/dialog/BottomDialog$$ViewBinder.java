/*
 * Sets BottomDialog's ll_container field from the view with that id, failing with an error that
 * names the field when it is missing, and sets the field back to null on unbind.
 */
package com.ralsarex.huijia.wash.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsarex.huijia.wash.R;

public class BottomDialog$$ViewBinder<T extends BottomDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_container, "field 'll_container'");
    target.ll_container = finder.castView(view, R.id.ll_container, "field 'll_container'");
  }

  @Override public void unbind(T target) {
    target.ll_container = null;
  }
}
