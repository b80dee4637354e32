/*
 * Copies three views from the bank card screen's layout into the activity's fields by id and
 * clears them again on unbind; the list is also cast to its widget type, so a missing id or a
 * wrong type fails at bind time rather than later in the activity.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsarex.framework.widget.recyclerview.SuperRecyclerView;
import com.ralsarex.huijia.wash.R;

public class MyBankCardActivity$$ViewBinder<T extends MyBankCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.list_card = (SuperRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.list_card, "field 'list_card'"), R.id.list_card, "field 'list_card'");
    target.layout_bottom = (View) finder.findRequiredView(source, R.id.layout_bottom, "field 'layout_bottom'");
    target.layout_add = (View) finder.findRequiredView(source, R.id.layout_add, "field 'layout_add'");
  }

  @Override public void unbind(T target) {
    target.list_card = null;
    target.layout_bottom = null;
    target.layout_add = null;
  }
}
