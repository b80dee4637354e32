/*
 * Binds the captcha image, tip text and code input to the dialog's fields. Debounced clicks on the
 * cancel and OK buttons go to onClickCancel and onClickConfirm. The two buttons are looked up only
 * to attach listeners, so unbind clears just the three view fields.
 */
package com.ralsarex.huijia.wash.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralsarex.huijia.wash.R;

public class GraphCodeDialog$$ViewBinder<T extends GraphCodeDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_graph_code, "field 'iv_graph_code'");
    target.iv_graph_code = finder.castView(view, R.id.iv_graph_code, "field 'iv_graph_code'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'");
    target.tv_tip = finder.castView(view, R.id.tv_tip, "field 'tv_tip'");
    view = finder.findRequiredView(source, R.id.et_graph_code, "field 'et_graph_code'");
    target.et_graph_code = finder.castView(view, R.id.et_graph_code, "field 'et_graph_code'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'onClickCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickCancel();
      }
    });
    // The view variable is reused for the OK button; the cancel button keeps the listener already
    // attached to it.
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'onClickConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickConfirm();
      }
    });
  }

  @Override public void unbind(T target) {
    target.iv_graph_code = null;
    target.tv_tip = null;
    target.et_graph_code = null;
  }
}
