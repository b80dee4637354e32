/*
 * Binds SynCookieWebActivity for ButterKnife. bind finds the web view and the refresh and back
 * views in the source by id and wires their clicks to the activity's refresh and toBack. unbind
 * drops the web view reference.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralsarex.framework.widget.webview.HuijiaWebView;
import com.ralsarex.huijia.wash.R;

public class SynCookieWebActivity$$ViewBinder<T extends SynCookieWebActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mWebView = (HuijiaWebView) finder.castView((View) finder.findRequiredView(
                source, R.id.web_view, "field 'mWebView'"),
                R.id.web_view, "field 'mWebView'");
        View view;
        // Each view is required, so binding fails when the layout lacks the id. The debouncing
        // listener suppresses rapid repeat taps.
        view = (View) finder.findRequiredView(source, R.id.view_refresh, "method 'refresh'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.refresh();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.back, "method 'toBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toBack();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field is cleared; the click listeners stay on their views.
        target.mWebView = null;
    }
}
