/*
 * ButterKnife binder for CitiesFragment. bind looks up the required R.id.list view and assigns it
 * to listView, failing with the field description if the view is absent. unbind clears that field
 * again.
 */
package com.ralsarex.huijia.wash.ui.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ralsarex.huijia.wash.R;

public class CitiesFragment$$ViewBinder<T extends com.ralsarex.huijia.wash.ui.fragment.CitiesFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.listView = finder.castView(view, R.id.list, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
  }
}
