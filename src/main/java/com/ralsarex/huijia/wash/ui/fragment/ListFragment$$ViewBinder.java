/*
 * Finds the required super_recycler_view in a ListFragment layout and stores it in the field that
 * the base class configures in onViewCreated; unbind clears it again. HomeFragment's binder calls
 * this one first.
 */
package com.ralsarex.huijia.wash.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsarex.huijia.wash.R;

public class ListFragment$$ViewBinder<T extends ListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.super_recycler_view, "field 'super_recycler_view'");
        target.super_recycler_view = finder.castView(view, R.id.super_recycler_view, "field 'super_recycler_view'");
    }

    @Override
    public void unbind(T target) {
        target.super_recycler_view = null;
    }
}
