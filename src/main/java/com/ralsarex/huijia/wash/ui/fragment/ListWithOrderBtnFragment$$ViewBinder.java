/*
 * Stores the layout's required super_recycler_view in ListWithOrderBtnFragment before its
 * onViewCreated configures the list, and clears the field on unbind. It binds nothing else, so the
 * fragment looks up its order button itself.
 */
package com.ralsarex.huijia.wash.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsarex.huijia.wash.R;

public class ListWithOrderBtnFragment$$ViewBinder<T extends ListWithOrderBtnFragment> implements ButterKnife.ViewBinder<T> {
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
