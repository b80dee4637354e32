/*
 * Attaches AddressMapFragment's map view and address list to their views by id, failing if either
 * is missing or of the wrong type. unbind sets both fields back to null; no listeners are bound
 * here.
 */
package com.ralsarex.huijia.wash.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.amap.api.maps2d.MapView;
import com.ralsarex.huijia.wash.R;

public class AddressMapFragment$$ViewBinder<T extends AddressMapFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.map_view, "field 'map_view'");
    target.map_view = finder.<MapView>castView(view, R.id.map_view, "field 'map_view'");
    view = finder.findRequiredView(source, R.id.rv_address_list, "field 'rv_address_list'");
    target.rv_address_list = finder.<RecyclerView>castView(view, R.id.rv_address_list, "field 'rv_address_list'");
  }

  @Override
  public void unbind(T target) {
    target.map_view = null;
    target.rv_address_list = null;
  }
}
