/*
 * Looks up each view the pay screen needs from the given source, stores four of them on the
 * activity's fields, and wires five click targets to activity methods through Butter Knife's
 * debouncing listeners. bind must run before the activity touches those fields. unbind clears only
 * the stored fields and leaves the click listeners on the views.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralsarex.huijia.wash.R;

// Generated code from Butter Knife. Do not modify!
public class CompanyPayActivity$$ViewBinder<T extends com.ralsarex.huijia.wash.ui.activity.CompanyPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, with this description in its message, when the id is missing from
    // the source. Every id used here must therefore exist in the layout.
    view = finder.findRequiredView(source, R.id.et_company_pay_code, "field 'et_company_pay_code'");
    target.et_company_pay_code = finder.castView(view, R.id.et_company_pay_code, "field 'et_company_pay_code'");
    view = finder.findRequiredView(source, R.id.tv_select_company, "field 'tv_select_company' and method 'selectCompany'");
    target.tv_select_company = finder.castView(view, R.id.tv_select_company, "field 'tv_select_company'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectCompany();
      }
    });
    // fl_image_wrapper is declared as a plain View on the activity, so it is assigned without
    // castView.
    view = finder.findRequiredView(source, R.id.fl_image_wrapper, "field 'fl_image_wrapper'");
    target.fl_image_wrapper = view;
    view = finder.findRequiredView(source, R.id.ll_pay_image_wrapper, "field 'll_pay_image_wrapper'");
    target.ll_pay_image_wrapper = finder.castView(view, R.id.ll_pay_image_wrapper, "field 'll_pay_image_wrapper'");
    // This view and the three below get a click handler but no field, so the activity holds no
    // reference to them.
    view = finder.findRequiredView(source, R.id.tv_problem_tip, "method 'onProblemTipClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onProblemTipClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_upload_image, "method 'onUploadImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUploadImage();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'confirmPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.confirmPay();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_refuse, "method 'refuseTip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.refuseTip();
      }
    });
  }

  /**
   * Only the four field-backed views are nulled; views that were bound only for clicks are left
   * alone.
   */
  @Override public void unbind(T target) {
    target.et_company_pay_code = null;
    target.tv_select_company = null;
    target.fl_image_wrapper = null;
    target.ll_pay_image_wrapper = null;
  }
}
