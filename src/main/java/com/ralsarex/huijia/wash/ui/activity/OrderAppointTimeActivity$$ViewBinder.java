/*
 * Binds the appointment time screen's service time label, day radio group and time grid into the
 * activity by id, casting each to its widget type, and wires the confirm button to onConfirmClick.
 * The button gets a debouncing listener, so a second tap in quick succession does not call
 * onConfirmClick again.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralsarex.huijia.wash.R;

public class OrderAppointTimeActivity$$ViewBinder<T extends OrderAppointTimeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mTvServiceTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_service_time, "field 'mTvServiceTime'"), R.id.tv_service_time, "field 'mTvServiceTime'");
    target.mRgDayWrapper = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.rg_day_wrapper, "field 'mRgDayWrapper'"), R.id.rg_day_wrapper, "field 'mRgDayWrapper'");
    target.mGvTime = (GridView) finder.castView((View) finder.findRequiredView(source, R.id.gv_time, "field 'mGvTime'"), R.id.gv_time, "field 'mGvTime'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.btn_ok, "method 'onConfirmClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
  }

  /**
   * Only the three fields are cleared; the confirm button keeps its listener.
   */
  @Override public void unbind(T target) {
    target.mTvServiceTime = null;
    target.mRgDayWrapper = null;
    target.mGvTime = null;
  }
}
