/*
 * Binds the payment screen's views by resource id onto the activity's fields. It routes eight of
 * them to the activity's single onClick, which tells them apart by view id: the three car-type
 * buttons, the three pay-method rows, the order button and the inner-wash row. bind looks up each
 * id in the given source, casts the view to the field's declared type and assigns it. unbind
 * clears the same fifteen fields. The fields cannot be private, because this class assigns them
 * directly.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsarex.huijia.wash.R;

public class PayFaceToFaceActivity$$ViewBinder<T extends com.ralsarex.huijia.wash.ui.activity.PayFaceToFaceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step pairs findRequiredView with castView. A missing id, or a view of the wrong class,
   * makes Butter Knife throw, and the quoted description names the field or method in the message.
   * The local view is reused from step to step, so each listener has to be set right after its own
   * lookup and before view is reassigned.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_mpv, "field 'tv_mpv' and method 'onClick'");
    target.tv_mpv = finder.castView(view, R.id.tv_mpv, "field 'tv_mpv'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_car, "field 'tv_car' and method 'onClick'");
    target.tv_car = finder.castView(view, R.id.tv_car, "field 'tv_car'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_suv, "field 'tv_suv' and method 'onClick'");
    target.tv_suv = finder.castView(view, R.id.tv_suv, "field 'tv_suv'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.onClick(clicked);
        }
      });
    // tv_price, the three pay icons, et_phone, tv_cost and iv_inner_wash get fields but no
    // listener; the activity only writes to them or reads them from code.
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.ll_pay_wechat, "field 'll_pay_wechat' and method 'onClick'");
    target.ll_pay_wechat = finder.castView(view, R.id.ll_pay_wechat, "field 'll_pay_wechat'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_pay_ali, "field 'll_pay_ali' and method 'onClick'");
    target.ll_pay_ali = finder.castView(view, R.id.ll_pay_ali, "field 'll_pay_ali'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_pay_union, "field 'll_pay_union' and method 'onClick'");
    target.ll_pay_union = finder.castView(view, R.id.ll_pay_union, "field 'll_pay_union'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_wechat, "field 'iv_wechat'");
    target.iv_wechat = finder.castView(view, R.id.iv_wechat, "field 'iv_wechat'");
    view = finder.findRequiredView(source, R.id.iv_alipay, "field 'iv_alipay'");
    target.iv_alipay = finder.castView(view, R.id.iv_alipay, "field 'iv_alipay'");
    view = finder.findRequiredView(source, R.id.iv_unionpay, "field 'iv_unionpay'");
    target.iv_unionpay = finder.castView(view, R.id.iv_unionpay, "field 'iv_unionpay'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.tv_cost, "field 'tv_cost'");
    target.tv_cost = finder.castView(view, R.id.tv_cost, "field 'tv_cost'");
    // The order button is debounced like the others, which limits repeated taps from reaching
    // submitOrder and createOrder.
    view = finder.findRequiredView(source, R.id.tv_order, "field 'tv_order' and method 'onClick'");
    target.tv_order = finder.castView(view, R.id.tv_order, "field 'tv_order'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_inner_wash, "field 'll_inner_wash' and method 'onClick'");
    target.ll_inner_wash = finder.castView(view, R.id.ll_inner_wash, "field 'll_inner_wash'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_inner_wash, "field 'iv_inner_wash'");
    target.iv_inner_wash = finder.castView(view, R.id.iv_inner_wash, "field 'iv_inner_wash'");
  }

  /**
   * Sets every field that bind assigned back to null, so the activity keeps no view references
   * after unbinding. A field added to bind must also be cleared here.
   */
  @Override public void unbind(T target) {
    target.tv_mpv = null;
    target.tv_car = null;
    target.tv_suv = null;
    target.tv_price = null;
    target.ll_pay_wechat = null;
    target.ll_pay_ali = null;
    target.ll_pay_union = null;
    target.iv_wechat = null;
    target.iv_alipay = null;
    target.iv_unionpay = null;
    target.et_phone = null;
    target.tv_cost = null;
    target.tv_order = null;
    target.ll_inner_wash = null;
    target.iv_inner_wash = null;
  }
}
