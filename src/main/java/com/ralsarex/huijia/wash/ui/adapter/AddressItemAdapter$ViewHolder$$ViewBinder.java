/*
 * Wires the two text views of an AddressItemAdapter row holder through ButterKnife: bind looks up
 * each view by id in the row and casts it into the matching holder field, and unbind sets both
 * fields back to null.
 */
package com.ralsarex.huijia.wash.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsarex.huijia.wash.R;

public class AddressItemAdapter$ViewHolder$$ViewBinder<T extends AddressItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so a row layout that lacks either id fails during binding
        // rather than later at setText.
        view = finder.findRequiredView(source, R.id.tv_address_name, "field 'tv_address_name'");
        target.tv_address_name = finder.castView(view, R.id.tv_address_name, "field 'tv_address_name'");
        view = finder.findRequiredView(source, R.id.tv_address_detail, "field 'tv_address_detail'");
        target.tv_address_detail = finder.castView(view, R.id.tv_address_detail, "field 'tv_address_detail'");
    }

    @Override
    public void unbind(T target) {
        target.tv_address_name = null;
        target.tv_address_detail = null;
    }
}
