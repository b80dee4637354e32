/*
 * Binds MyAddCarOneActivity's search box, brand list, letter popup text, side bar and hide_search
 * view by id, each through findRequiredView so a missing one fails at bind time, and routes clicks
 * on hide_search to OnShowEdit. unbind sets all five fields back to null.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralsarex.huijia.wash.R;

public class MyAddCarOneActivity$$ViewBinder<T extends MyAddCarOneActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
        target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
        // Field names can differ from the ids, as lv_brand goes to sortListView; the quoted text
        // serves only to describe the view in the error raised when it is missing.
        view = finder.findRequiredView(source, R.id.lv_brand, "field 'sortListView'");
        target.sortListView = finder.castView(view, R.id.lv_brand, "field 'sortListView'");
        view = finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
        target.dialog = finder.castView(view, R.id.dialog, "field 'dialog'");
        view = finder.findRequiredView(source, R.id.sb_side, "field 'sideBar'");
        target.sideBar = finder.castView(view, R.id.sb_side, "field 'sideBar'");
        view = finder.findRequiredView(source, R.id.hide_search, "field 'hide_search' and method 'OnShowEdit'");
        target.hide_search = view;
        // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession, so
        // a rapid double tap calls OnShowEdit once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.OnShowEdit();
            }
        });
    }

    @Override public void unbind(T target) {
        target.et_search = null;
        target.sortListView = null;
        target.dialog = null;
        target.sideBar = null;
        target.hide_search = null;
    }
}
