/*
 * Connects OrderPassOnPushActivity to its layout. bind stores the tv_msg text view in tvMsg and
 * makes taps on tbtn_confirm call onClose through a debouncing listener. unbind clears only tvMsg,
 * because the confirm button is not kept in a field.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralsarex.huijia.wash.R;

public class OrderPassOnPushActivity$$ViewBinder<T extends OrderPassOnPushActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'");
        target.tvMsg = finder.castView(view, R.id.tv_msg, "field 'tvMsg'");
        view = finder.findRequiredView(source, R.id.tbtn_confirm, "method 'onClose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClose();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvMsg = null;
    }
}
