/*
 * Looks up the tv_name view by id and stores it in the test view holder, and clears the field
 * again on unbind.
 */
package com.ralsarex.huijia.wash.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsarex.huijia.wash.R;

public class TestListFragment$TestAdapter$ViewHolder$$ViewBinder<T extends TestListFragment.TestAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        // findRequiredView throws if the id is missing, and castView casts the view to TextView.
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    }

    @Override
    public void unbind(T target) {
        target.tv_name = null;
    }
}
