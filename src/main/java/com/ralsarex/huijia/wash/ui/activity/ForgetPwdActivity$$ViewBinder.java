/*
 * Wires ForgetPwdActivity's views for ButterKnife. bind fills the two password-visibility buttons
 * and the code button field, and sends clicks on btn_msgCode to getMsgCode and clicks on btn_ok to
 * submit. unbind clears the three fields. btn_ok is bound only for its click, so it has no field
 * to clear.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.ui.view.PwdVisiableButton;

public class ForgetPwdActivity$$ViewBinder<T extends com.ralsarex.huijia.wash.ui.activity.ForgetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.ensurePwd = finder.castView(finder.findRequiredView(source, R.id.btn_ensure_pwd_visiable, "field 'ensurePwd'"), R.id.btn_ensure_pwd_visiable, "field 'ensurePwd'");
    target.pwd_visiable = finder.castView(finder.findRequiredView(source, R.id.btn_pwd_visiable, "field 'pwd_visiable'"), R.id.btn_pwd_visiable, "field 'pwd_visiable'");
    // One view serves as both the tv_counter field and the getMsgCode click target, so its
    // description names both.
    view = finder.findRequiredView(source, R.id.btn_msgCode, "field 'tv_counter' and method 'getMsgCode'");
    target.tv_counter = finder.castView(view, R.id.btn_msgCode, "field 'tv_counter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getMsgCode();
      }
    });
    // The debouncing listener drops a quick repeat tap, so one tap sends one submit.
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override public void unbind(T target) {
    target.ensurePwd = null;
    target.pwd_visiable = null;
    target.tv_counter = null;
  }
}
