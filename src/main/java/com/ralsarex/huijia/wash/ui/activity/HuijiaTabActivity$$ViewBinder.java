/*
 * Binds HuijiaTabActivity's tab_menu TabLayout from source for ButterKnife and clears it again in
 * unbind.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.ralsarex.huijia.wash.R;

public class HuijiaTabActivity$$ViewBinder<T extends com.ralsarex.huijia.wash.ui.activity.HuijiaTabActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tab_menu = finder.castView(finder.findRequiredView(source, R.id.tab_menu, "field 'tab_menu'"), R.id.tab_menu, "field 'tab_menu'");
  }

  @Override public void unbind(T target) {
    target.tab_menu = null;
  }
}
