/*
 * Binds the views of the car and address step and sends their clicks to the activity. bind looks
 * up the company, car and address TextViews by id and stores them in the target's fields. It
 * attaches a debouncing click listener to each of them and to btn_next, and each listener calls
 * the matching target method. unbind only clears the three stored fields and leaves the listeners
 * on the views.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralsarex.huijia.wash.R;

public class DaikeXiadanTwoActivity$$ViewBinder<T extends DaikeXiadanTwoActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with this description when the id is missing from the layout, so
        // each id bound here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.tv_company, "field 'tv_company' and method 'selectCompany'");
        target.tv_company = finder.castView(view, R.id.tv_company, "field 'tv_company'");
        // DebouncingOnClickListener ignores further clicks until the first one has been handled on
        // the main thread, so a quick double tap does not open a picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectCompany();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_car_info, "field 'tv_car_info' and method 'selectCarInfo'");
        target.tv_car_info = finder.castView(view, R.id.tv_car_info, "field 'tv_car_info'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectCarInfo();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_service_address, "field 'tv_service_address' and method 'selectServiceAddress'");
        target.tv_service_address = finder.castView(view, R.id.tv_service_address, "field 'tv_service_address'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectServiceAddress();
            }
        });
        // btn_next gets only a listener and no field, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.btn_next, "method 'nextStep'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.nextStep();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tv_company = null;
        target.tv_car_info = null;
        target.tv_service_address = null;
    }
}
