/*
 * Fills SplashActivity's tv_version field from the layout on bind, and sets it to null on unbind.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsarex.huijia.wash.R;

public class SplashActivity$$ViewBinder<T extends com.ralsarex.huijia.wash.ui.activity.SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tv_version'");
    target.tv_version = finder.<TextView>castView(view, R.id.tv_version, "field 'tv_version'");
  }

  @Override
  public void unbind(T target) {
    target.tv_version = null;
  }
}
