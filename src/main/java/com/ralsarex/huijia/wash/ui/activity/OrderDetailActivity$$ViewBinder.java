/*
 * Connects OrderDetailActivity to its layout: bind looks up each required view by id and casts it
 * into the activity's field, and for the five buttons it also installs a click listener that calls
 * the matching activity method. unbind clears every field again. bind needs a source whose views
 * already exist, and the activity should not touch these fields after unbind.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralsarex.huijia.wash.R;

/**
 * Binds the order's text views and its five action buttons, each button to its handler.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the given field when the id is missing from
        // the layout, so a removed view is caught at bind time rather than as a later null.
        view = finder.findRequiredView(source, R.id.tv_order_id, "field 'tv_order_id'");
        // castView checks that the view fits the field's declared type and reports the same field
        // text when it does not.
        target.tv_order_id = finder.castView(view, R.id.tv_order_id, "field 'tv_order_id'");
        view = finder.findRequiredView(source, R.id.tv_service_status, "field 'tv_service_status'");
        target.tv_service_status = finder.castView(view, R.id.tv_service_status, "field 'tv_service_status'");
        view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tv_product_name'");
        target.tv_product_name = finder.castView(view, R.id.tv_product_name, "field 'tv_product_name'");
        view = finder.findRequiredView(source, R.id.tv_book_time, "field 'tv_book_time'");
        target.tv_book_time = finder.castView(view, R.id.tv_book_time, "field 'tv_book_time'");
        view = finder.findRequiredView(source, R.id.tv_car_num, "field 'tv_car_num'");
        target.tv_car_num = finder.castView(view, R.id.tv_car_num, "field 'tv_car_num'");
        view = finder.findRequiredView(source, R.id.tv_wash_place, "field 'tv_wash_place'");
        target.tv_wash_place = finder.castView(view, R.id.tv_wash_place, "field 'tv_wash_place'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
        target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
        // The description names both the field and its click method, so a missing button reports
        // everything that depends on it.
        view = finder.findRequiredView(source, R.id.btn_pass_on, "field 'btn_pass_on' and method 'passOn'");
        target.btn_pass_on = finder.castView(view, R.id.btn_pass_on, "field 'btn_pass_on'");
        // DebouncingOnClickListener ignores further clicks on any debounced view until the main
        // thread posts its reset, so a fast double tap calls passOn once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.passOn();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_start_service, "field 'btn_start_service' and method 'startService'");
        target.btn_start_service = finder.castView(view, R.id.btn_start_service, "field 'btn_start_service'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.startService();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_check_report, "field 'btn_check_report' and method 'openCheckReport'");
        target.btn_check_report = finder.castView(view, R.id.btn_check_report, "field 'btn_check_report'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openCheckReport();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_end_service, "field 'btn_end_service' and method 'endService'");
        target.btn_end_service = finder.castView(view, R.id.btn_end_service, "field 'btn_end_service'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.endService();
            }
        });
        // Every action button follows the same steps: find, cast into the field, then attach a
        // debounced listener that calls its handler; adding a button means repeating all three and
        // nulling its field in unbind.
        view = finder.findRequiredView(source, R.id.btn_take_pay, "field 'btn_take_pay' and method 'takePayment'");
        target.btn_take_pay = finder.castView(view, R.id.btn_take_pay, "field 'btn_take_pay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.takePayment();
            }
        });
    }

    /**
     * Clears the twelve fields set in bind; the click listeners stay on their views and keep
     * referring to target.
     */
    @Override
    public void unbind(T target) {
        target.tv_order_id = null;
        target.tv_service_status = null;
        target.tv_product_name = null;
        target.tv_book_time = null;
        target.tv_car_num = null;
        target.tv_wash_place = null;
        target.tv_price = null;
        target.btn_pass_on = null;
        target.btn_start_service = null;
        target.btn_check_report = null;
        target.btn_end_service = null;
        target.btn_take_pay = null;
    }
}
