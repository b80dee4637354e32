/*
 * Looks up the tab_title_menu view by id and stores it in the fragment, and clears the field again
 * on unbind.
 */
package com.ralsarex.huijia.wash.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsarex.huijia.wash.R;

public class OrderMainFragment$$ViewBinder<T extends OrderMainFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tab_title_menu, "field 'tab_title_menu'");
        // castView casts the view to the TitleTabLayout field type.
        target.tab_title_menu = finder.castView(view, R.id.tab_title_menu, "field 'tab_title_menu'");
    }

    @Override
    public void unbind(T target) {
        target.tab_title_menu = null;
    }
}
