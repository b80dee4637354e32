/*
 * Wires EditCarActivity's views for ButterKnife. bind looks up each view in source by id, stores
 * it in the target's field, and sends clicks on the license, brand, color and finish views to the
 * target's single onClick, which tells them apart by view id. unbind clears the five fields so the
 * target no longer holds views once the screen is torn down.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralsarex.huijia.wash.R;

public class EditCarActivity$$ViewBinder<T extends com.ralsarex.huijia.wash.ui.activity.EditCarActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field in the error ButterKnife raises when the layout has
    // no view with this id.
    view = finder.findRequiredView(source, R.id.et_license, "field 'et_license'");
    target.et_license = finder.castView(view, R.id.et_license, "field 'et_license'");
    // The debouncing listener ignores a repeat click that arrives before the main thread
    // re-enables clicks, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_car_brand, "field 'tv_car_brand'");
    target.tv_car_brand = finder.castView(view, R.id.tv_car_brand, "field 'tv_car_brand'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_car_color, "field 'tv_car_color'");
    target.tv_car_color = finder.castView(view, R.id.tv_car_color, "field 'tv_car_color'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // show_color is kept as a plain View with no cast, since only its background is set.
    target.show_color = finder.findRequiredView(source, R.id.show_color, "field 'show_color'");
    target.tv_title_name = finder.castView(finder.findRequiredView(source, R.id.tv_title_name, "field 'tv_title_name'"), R.id.tv_title_name, "field 'tv_title_name'");
    // btn_finish is optional: if the layout lacks it, binding goes on with no listener. It has no
    // field, so unbind has nothing to clear for it.
    view = finder.findOptionalView(source, R.id.btn_finish, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override public void unbind(T target) {
    target.et_license = null;
    target.tv_car_brand = null;
    target.tv_car_color = null;
    target.show_color = null;
    target.tv_title_name = null;
  }
}
