/*
 * Connects AlertDialog's seven annotated fields to views in its layout: bind looks up each id in
 * source, fails with an error naming the field when an id is missing, and casts the view into the
 * target field. unbind sets the same seven fields back to null.
 */
package com.ralsarex.huijia.wash.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsarex.huijia.wash.R;

public class AlertDialog$$ViewBinder<T extends AlertDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tv_message'");
    target.tv_message = finder.castView(view, R.id.tv_message, "field 'tv_message'");
    view = finder.findRequiredView(source, R.id.tbtn_confirm, "field 'tbtn_confirm'");
    target.tbtn_confirm = finder.castView(view, R.id.tbtn_confirm, "field 'tbtn_confirm'");
    view = finder.findRequiredView(source, R.id.tbtn_cancel, "field 'tbtn_cancel'");
    target.tbtn_cancel = finder.castView(view, R.id.tbtn_cancel, "field 'tbtn_cancel'");
    view = finder.findRequiredView(source, R.id.iv_first_order, "field 'iv_first_order'");
    target.iv_first_order = finder.castView(view, R.id.iv_first_order, "field 'iv_first_order'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'll_content'");
    target.ll_content = finder.castView(view, R.id.ll_content, "field 'll_content'");
    view = finder.findRequiredView(source, R.id.tv_extra, "field 'tv_extra'");
    target.tv_extra = finder.castView(view, R.id.tv_extra, "field 'tv_extra'");
    view = finder.findRequiredView(source, R.id.fl_content, "field 'fl_content'");
    target.fl_content = finder.castView(view, R.id.fl_content, "field 'fl_content'");
  }

  @Override public void unbind(T target) {
    target.tv_message = null;
    target.tbtn_confirm = null;
    target.tbtn_cancel = null;
    target.iv_first_order = null;
    target.ll_content = null;
    target.tv_extra = null;
    target.fl_content = null;
  }
}
