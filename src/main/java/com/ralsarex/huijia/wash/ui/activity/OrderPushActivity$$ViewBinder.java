/*
 * Connects OrderPushActivity to its layout. bind stores the tv_counter text view and wires two
 * buttons, btn_close to onClose and btn_order to order, each through its own debouncing listener.
 * The local view variable is reused for each lookup, so each listener is set on the view found
 * just before it. unbind clears only tv_counter.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralsarex.huijia.wash.R;

public class OrderPushActivity$$ViewBinder<T extends OrderPushActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_counter, "field 'tv_counter'");
        target.tv_counter = finder.castView(view, R.id.tv_counter, "field 'tv_counter'");
        view = finder.findRequiredView(source, R.id.btn_close, "method 'onClose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClose();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_order, "method 'order'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.order();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tv_counter = null;
    }
}
