/*
 * Attaches MainActivity's tab_menu field to the view with id tab_menu through findRequiredView, so
 * a missing view fails at bind time, and sets the field back to null in unbind.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsarex.huijia.wash.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tab_menu, "field 'tab_menu'");
        target.tab_menu = finder.castView(view, R.id.tab_menu, "field 'tab_menu'");
    }

    @Override public void unbind(T target) {
        target.tab_menu = null;
    }
}
