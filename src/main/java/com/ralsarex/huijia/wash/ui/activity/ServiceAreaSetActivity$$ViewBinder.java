/*
 * Wires ServiceAreaSetActivity to its layout. It fills the map and address-text fields and routes
 * three clicks to the activity's methods. Tapping the address text or the add button calls
 * searchAddress, and the OK button calls confirmLocation. Each click handler is a ButterKnife
 * debouncing listener.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps2d.MapView;
import com.ralsarex.huijia.wash.R;

public class ServiceAreaSetActivity$$ViewBinder<T extends com.ralsarex.huijia.wash.ui.activity.ServiceAreaSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.map_view, "field 'map_view'");
    target.map_view = finder.<MapView>castView(view, R.id.map_view, "field 'map_view'");
    // tv_address is both a bound field and a click target, so the same view gets a cast and a
    // listener.
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address' and method 'searchAddress'");
    target.tv_address = finder.<TextView>castView(view, R.id.tv_address, "field 'tv_address'");
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // finished being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchAddress();
      }
    });
    // btn_add has no field; it is looked up only to call the same searchAddress as the address
    // text.
    view = finder.findRequiredView(source, R.id.btn_add, "method 'searchAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchAddress();
      }
    });
    // OK button, bound only for its click, which returns the chosen location to the caller.
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'confirmLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmLocation();
      }
    });
  }

  /**
   * Only the two fields are cleared. The click listeners set in bind remain on their views.
   */
  @Override
  public void unbind(T target) {
    target.map_view = null;
    target.tv_address = null;
  }
}
