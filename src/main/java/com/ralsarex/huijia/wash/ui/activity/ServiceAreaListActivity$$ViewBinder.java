/*
 * Connects three views from the list screen's layout to fields of ServiceAreaListActivity when
 * bound, and clears those fields when unbound. Each lookup uses ButterKnife's required-view call,
 * which fails if the id is not in the source view.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsarex.framework.widget.recyclerview.SuperRecyclerView;
import com.ralsarex.huijia.wash.R;

public class ServiceAreaListActivity$$ViewBinder<T extends com.ralsarex.huijia.wash.ui.activity.ServiceAreaListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The field list_service is filled from the view with id list_card, not from an id matching
    // the field's name.
    view = finder.findRequiredView(source, R.id.list_card, "field 'list_service'");
    target.list_service = finder.<SuperRecyclerView>castView(view, R.id.list_card, "field 'list_service'");
    view = finder.findRequiredView(source, R.id.layout_bottom, "field 'layout_bottom'");
    target.layout_bottom = view;
    view = finder.findRequiredView(source, R.id.layout_add, "field 'layout_add'");
    target.layout_add = view;
  }

  /**
   * Sets each bound field to null so the activity no longer holds the views after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.list_service = null;
    target.layout_bottom = null;
    target.layout_add = null;
  }
}
