/*
 * Binds the car list and the add-car button onto the activity's fields and sends add-car clicks
 * through a debouncing listener to toAddCar. unbind clears both fields.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralsarex.huijia.wash.R;

// Generated code from Butter Knife. Do not modify!
public class CustomCarListActivity$$ViewBinder<T extends com.ralsarex.huijia.wash.ui.activity.CustomCarListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_car_list, "field 'lv_car_list'");
    target.lv_car_list = finder.castView(view, R.id.lv_car_list, "field 'lv_car_list'");
    // The same view serves as a field and as a click source, so it is cast for the field and then
    // given the listener.
    view = finder.findRequiredView(source, R.id.btn_add_car, "field 'btn_add_car' and method 'toAddCar'");
    target.btn_add_car = finder.castView(view, R.id.btn_add_car, "field 'btn_add_car'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toAddCar();
      }
    });
  }

  @Override public void unbind(T target) {
    target.lv_car_list = null;
    target.btn_add_car = null;
  }
}
