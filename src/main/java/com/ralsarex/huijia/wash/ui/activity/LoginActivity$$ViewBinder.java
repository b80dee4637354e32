/*
 * Wires LoginActivity's username, password and graph-code views from source, each required and
 * cast to its field type, with fl_graph_code kept as a plain View. The forgot-password, register
 * and login views each get a listener that forwards to target.onClick, which tells them apart by
 * view id. unbind nulls the five fields but leaves the click listeners on the views.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralsarex.huijia.wash.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_user_name, "field 'et_user_name'");
    target.et_user_name = finder.castView(view, R.id.et_user_name, "field 'et_user_name'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
    target.et_password = finder.castView(view, R.id.et_password, "field 'et_password'");
    view = finder.findRequiredView(source, R.id.fl_graph_code, "field 'fl_graph_code'");
    target.fl_graph_code = view;
    view = finder.findRequiredView(source, R.id.iv_graph_code, "field 'iv_graph_code'");
    target.iv_graph_code = finder.castView(view, R.id.iv_graph_code, "field 'iv_graph_code'");
    view = finder.findRequiredView(source, R.id.et_graph_code, "field 'et_graph_code'");
    target.et_graph_code = finder.castView(view, R.id.et_graph_code, "field 'et_graph_code'");
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "method 'onClick'");
    // DebouncingOnClickListener ignores clicks that arrive too soon after a previous one, so a
    // double tap does not start two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.et_user_name = null;
    target.et_password = null;
    target.fl_graph_code = null;
    target.iv_graph_code = null;
    target.et_graph_code = null;
  }
}
