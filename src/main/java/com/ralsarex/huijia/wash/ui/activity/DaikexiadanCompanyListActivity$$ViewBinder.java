/*
 * Binds rv_company to the RecyclerView with id rv_company, and throws if the layout lacks it.
 * unbind clears that reference.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ralsarex.huijia.wash.R;

public class DaikexiadanCompanyListActivity$$ViewBinder<T extends DaikexiadanCompanyListActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.rv_company = (RecyclerView) finder.castView(
                ((View) finder.findRequiredView(source, R.id.rv_company, "field 'rv_company'")), R.id.rv_company,
                "field 'rv_company'");
    }

    @Override
    public void unbind(T target) {
        target.rv_company = null;
    }
}
