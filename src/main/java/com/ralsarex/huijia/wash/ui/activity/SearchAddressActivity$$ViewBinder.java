/*
 * Binds SearchAddressActivity to its layout. bind stores the result list and the search field in
 * target and attaches click listeners that call onBackViewClick and searchAddress; unbind clears
 * the two fields. Every view is looked up as required, so a layout missing any of these ids fails
 * at bind time instead of leaving a null field.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralsarex.huijia.wash.R;

public class SearchAddressActivity$$ViewBinder<T extends com.ralsarex.huijia.wash.ui.activity.SearchAddressActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.rv_his_address_list, "field 'rv_his_address_list'");
		target.rv_his_address_list = finder.castView(view, R.id.rv_his_address_list, "field 'rv_his_address_list'");
		view = finder.findRequiredView(source, R.id.et_search_key, "field 'et_search_key'");
		target.et_search_key = finder.castView(view, R.id.et_search_key, "field 'et_search_key'");
		// The back and search views are not stored, so only listeners are attached for them.
		view = finder.findRequiredView(source, R.id.back, "method 'onBackViewClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View v) {
				target.onBackViewClick();
			}
		});
		view = finder.findRequiredView(source, R.id.btn_search, "method 'searchAddress'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View v) {
				target.searchAddress();
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.rv_his_address_list = null;
		target.et_search_key = null;
	}
}
