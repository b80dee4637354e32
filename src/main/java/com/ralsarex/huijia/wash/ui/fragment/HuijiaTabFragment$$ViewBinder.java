/*
 * Attaches the tab strip in HuijiaTabFragment's layout to its tab_menu field, fails if the layout
 * has no tab_menu view, and clears the field on unbind.
 */
package com.ralsarex.huijia.wash.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsarex.huijia.wash.R;

public class HuijiaTabFragment$$ViewBinder<T extends HuijiaTabFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.tab_menu, "field 'tab_menu'");
        target.tab_menu = finder.castView(view, R.id.tab_menu, "field 'tab_menu'");
    }

    @Override
    public void unbind(T target) {
        target.tab_menu = null;
    }
}
