/*
 * Binds the views of the service-selection step and sends their clicks to the activity. Seven
 * views are stored in the target's fields: the amount, time and service TextViews, the amount row
 * and its divider, and the two delivery radio buttons. The time and service labels, btn_next, and
 * the plus and minus buttons get debouncing click listeners that call the target's methods. unbind
 * nulls the seven stored fields and leaves the listeners in place.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralsarex.huijia.wash.R;

public class DaikexiadanSelectServiceActivity$$ViewBinder<T extends DaikexiadanSelectServiceActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // This view has no listener, because the amount changes only through the plus and minus
        // buttons.
        target.tv_amount = (TextView) finder.castView(
                ((View) finder.findRequiredView(source, R.id.tv_amount, "field 'tv_amount'")), R.id.tv_amount,
                "field 'tv_amount'");
        view = finder.findRequiredView(source, R.id.tv_select_time, "field 'tv_select_time' and method 'selectServiceTime'");
        target.tv_select_time = finder.castView(view, R.id.tv_select_time, "field 'tv_select_time'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectServiceTime();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_select_service,
                "field 'tv_select_service' and method 'selectService'");
        target.tv_select_service = finder.castView(view, R.id.tv_select_service, "field 'tv_select_service'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectService();
            }
        });
        // The amount row and its divider are kept as plain Views because the activity only toggles
        // their visibility.
        target.ll_amount_wrapper = finder.findRequiredView(source, R.id.ll_amount_wrapper, "field 'll_amount_wrapper'");
        target.line_amount = finder.findRequiredView(source, R.id.line_amount, "field 'line_amount'");
        target.rb_accept_auto = (RadioButton) finder.castView(
                ((View) finder.findRequiredView(source, R.id.rb_accept_auto, "field 'rb_accept_auto'")),
                R.id.rb_accept_auto, "field 'rb_accept_auto'");
        target.rb_accept_self = (RadioButton) finder.castView(
                ((View) finder.findRequiredView(source, R.id.rb_accept_self, "field 'rb_accept_self'")),
                R.id.rb_accept_self, "field 'rb_accept_self'");
        view = finder.findRequiredView(source, R.id.btn_next, "method 'onNextClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNextClick();
            }
        });
        // btn_plus and btn_minus call the same method and pass the clicked view, so the method
        // tells them apart by its id.
        view = finder.findRequiredView(source, R.id.btn_plus, "method 'onAmountChangeButtonClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAmountChangeButtonClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_minus, "method 'onAmountChangeButtonClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAmountChangeButtonClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tv_amount = null;
        target.tv_select_time = null;
        target.tv_select_service = null;
        target.ll_amount_wrapper = null;
        target.line_amount = null;
        target.rb_accept_auto = null;
        target.rb_accept_self = null;
    }
}
