/*
 * Binds the message text and the confirm and cancel buttons to the dialog's fields. No click
 * handlers are attached here; the dialog sets its own button listeners. unbind clears all three
 * fields.
 */
package com.ralsarex.huijia.wash.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsarex.huijia.wash.R;

public class InviteCodeDialog$$ViewBinder<T extends com.ralsarex.huijia.wash.ui.dialog.InviteCodeDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tv_message'");
    target.tv_message = finder.castView(view, R.id.tv_message, "field 'tv_message'");
    view = finder.findRequiredView(source, R.id.tbtn_confirm, "field 'tbtn_confirm'");
    target.tbtn_confirm = finder.castView(view, R.id.tbtn_confirm, "field 'tbtn_confirm'");
    view = finder.findRequiredView(source, R.id.tbtn_cancel, "field 'tbtn_cancel'");
    target.tbtn_cancel = finder.castView(view, R.id.tbtn_cancel, "field 'tbtn_cancel'");
  }

  @Override public void unbind(T target) {
    target.tv_message = null;
    target.tbtn_confirm = null;
    target.tbtn_cancel = null;
  }
}
