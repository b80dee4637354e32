/*
 * Binds tv_cost, iv_qrcode and tv_pay of the QR payment screen by resource id onto its fields,
 * with no click listeners. A missing id or a view of the wrong class makes Butter Knife throw.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsarex.huijia.wash.R;

public class PayFaceToFaceQrcodeActivity$$ViewBinder<T extends com.ralsarex.huijia.wash.ui.activity.PayFaceToFaceQrcodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_cost, "field 'tv_cost'");
    target.tv_cost = finder.castView(view, R.id.tv_cost, "field 'tv_cost'");
    view = finder.findRequiredView(source, R.id.iv_qrcode, "field 'iv_qrcode'");
    target.iv_qrcode = finder.castView(view, R.id.iv_qrcode, "field 'iv_qrcode'");
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tv_pay'");
    target.tv_pay = finder.castView(view, R.id.tv_pay, "field 'tv_pay'");
  }

  /**
   * Clears the same three fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.tv_cost = null;
    target.iv_qrcode = null;
    target.tv_pay = null;
  }
}
