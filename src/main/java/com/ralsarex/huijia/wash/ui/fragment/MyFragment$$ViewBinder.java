/*
 * Binds the My tab's views for MyFragment: each id is looked up as a required view and stored into
 * the matching field, cast when the field is narrower than View. Four click targets get debounced
 * listeners that call payNow, logout or callHuijiaService. unbind nulls all fourteen fields but
 * leaves the listeners on their views.
 */
package com.ralsarex.huijia.wash.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralsarex.huijia.wash.R;

public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // Fields declared as plain View are assigned directly without castView.
    view = finder.findRequiredView(source, R.id.layout_info, "field 'layout_info'");
    target.layout_info = view;
    view = finder.findRequiredView(source, R.id.my_user_photo, "field 'my_user_photo'");
    // castView checks the found view against the field's type, so a layout view of another class
    // fails here rather than at first use.
    target.my_user_photo = finder.castView(view, R.id.my_user_photo, "field 'my_user_photo'");
    view = finder.findRequiredView(source, R.id.text_username, "field 'text_username'");
    target.text_username = finder.castView(view, R.id.text_username, "field 'text_username'");
    view = finder.findRequiredView(source, R.id.text_order, "field 'text_order'");
    target.text_order = finder.castView(view, R.id.text_order, "field 'text_order'");
    view = finder.findRequiredView(source, R.id.text_order_status, "field 'text_order_status'");
    target.text_order_status = finder.castView(view, R.id.text_order_status, "field 'text_order_status'");
    view = finder.findRequiredView(source, R.id.text_score, "field 'text_score'");
    target.text_score = finder.castView(view, R.id.text_score, "field 'text_score'");
    view = finder.findRequiredView(source, R.id.rb_score, "field 'rb_score'");
    target.rb_score = finder.castView(view, R.id.rb_score, "field 'rb_score'");
    view = finder.findRequiredView(source, R.id.layout_bank_card, "field 'layout_bank_card'");
    target.layout_bank_card = view;
    view = finder.findRequiredView(source, R.id.layout_server_location, "field 'layout_server_location'");
    target.layout_server_location = view;
    view = finder.findRequiredView(source, R.id.layout_problem, "field 'layout_problem'");
    target.layout_problem = view;
    // The id is layout_change_pwd while the field is layout_changepwd; the description string
    // names the field, so a missing view is reported by field name.
    view = finder.findRequiredView(source, R.id.layout_change_pwd, "field 'layout_changepwd'");
    target.layout_changepwd = view;
    view = finder.findRequiredView(source, R.id.push_switch, "field 'pushSwitch'");
    target.pushSwitch = finder.castView(view, R.id.push_switch, "field 'pushSwitch'");
    view = finder.findRequiredView(source, R.id.push_alert_switch, "field 'pushAlertSwitch'");
    target.pushAlertSwitch = finder.castView(view, R.id.push_alert_switch, "field 'pushAlertSwitch'");
    // tv_pay_now is both stored in a field and given a click listener, so its description names
    // the field and the method.
    view = finder.findRequiredView(source, R.id.tv_pay_now, "field 'tv_pay_now' and method 'payNow'");
    target.tv_pay_now = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so a double tap does not run payNow
    // twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.payNow();
        }
      });
    // btn_logout has no field, only a click handler, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_logout, "method 'logout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.logout();
        }
      });
    // layout_call_service and tv_tel both lead to callHuijiaService; each view needs its own
    // listener because listeners are set per view.
    view = finder.findRequiredView(source, R.id.layout_call_service, "method 'callHuijiaService'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.callHuijiaService();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_tel, "method 'callHuijiaService'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.callHuijiaService();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only fields are nulled; the click listeners set in bind stay attached to their views.
    target.layout_info = null;
    target.my_user_photo = null;
    target.text_username = null;
    target.text_order = null;
    target.text_order_status = null;
    target.text_score = null;
    target.rb_score = null;
    target.layout_bank_card = null;
    target.layout_server_location = null;
    target.layout_problem = null;
    target.layout_changepwd = null;
    target.pushSwitch = null;
    target.pushAlertSwitch = null;
    target.tv_pay_now = null;
  }
}
