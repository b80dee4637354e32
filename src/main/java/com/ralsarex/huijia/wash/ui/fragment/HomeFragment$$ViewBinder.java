/*
 * Connects HomeFragment to its layout: after the list base binding has stored super_recycler_view,
 * it stores the message button in btnMsg and sends taps on the message and scan buttons to
 * onMsgClick and onScanClick through debounced listeners. Unbinding follows the same order, base
 * first and then btnMsg.
 */
package com.ralsarex.huijia.wash.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralsarex.huijia.wash.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> extends ListFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Runs the base binding first, so the recycler view field is set before the home-specific
        // views are looked up.
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.btn_msg, "field 'btnMsg' and method 'onMsgClick'");
        target.btnMsg = finder.castView(view, R.id.btn_msg, "field 'btnMsg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMsgClick();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_scan, "method 'onScanClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onScanClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.btnMsg = null;
    }
}
