/*
 * Connects OrderPassOnActivity to its layout. bind looks up the account input and the submit
 * button in source and stores them in the target's fields, then routes submit clicks to doPassOn
 * through a debouncing listener. unbind clears both fields so the target no longer holds the
 * views.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralsarex.huijia.wash.R;

public class OrderPassOnActivity$$ViewBinder<T extends OrderPassOnActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_account, "field 'etAccount'");
        target.etAccount = finder.castView(view, R.id.et_account, "field 'etAccount'");
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'doPassOn'");
        target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doPassOn();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here; the click listener set in bind stays on the button.
        target.etAccount = null;
        target.btnSubmit = null;
    }
}
