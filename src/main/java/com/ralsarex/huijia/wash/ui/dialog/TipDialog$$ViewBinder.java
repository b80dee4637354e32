/*
 * Extends the AlertDialog binder. super.bind binds the shared views first, then the cancel button
 * and separator line are added. unbind clears these two after the parent's fields. line_sep is
 * stored as a plain View, so no cast is needed.
 */
package com.ralsarex.huijia.wash.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsarex.huijia.wash.R;

public class TipDialog$$ViewBinder<T extends TipDialog> extends AlertDialog$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tbtn_cancel, "field 'tbtn_cancel'");
    target.tbtn_cancel = finder.castView(view, R.id.tbtn_cancel, "field 'tbtn_cancel'");
    view = finder.findRequiredView(source, R.id.line_sep, "field 'line_sep'");
    target.line_sep = view;
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tbtn_cancel = null;
    target.line_sep = null;
  }
}
