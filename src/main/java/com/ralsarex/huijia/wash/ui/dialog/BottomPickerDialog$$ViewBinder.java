/*
 * Sets BottomPickerDialog's two wheels and its title field from the layout, and attaches debounced
 * click handlers that send tv_ok to confirmSelect and tv_cancel to cancel. unbind clears the three
 * fields, and the click handlers remain attached to the views.
 */
package com.ralsarex.huijia.wash.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralsarex.huijia.wash.R;

public class BottomPickerDialog$$ViewBinder<T extends BottomPickerDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.picker_1, "field 'picker_1'");
    target.picker_1 = finder.castView(view, R.id.picker_1, "field 'picker_1'");
    view = finder.findRequiredView(source, R.id.picker_2, "field 'picker_2'");
    target.picker_2 = finder.castView(view, R.id.picker_2, "field 'picker_2'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_ok, "method 'confirmSelect'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.confirmSelect();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.cancel();
        }
      });
  }

  @Override public void unbind(T target) {
    target.picker_1 = null;
    target.picker_2 = null;
    target.tv_title = null;
  }
}
