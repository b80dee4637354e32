/*
 * Connects a RegisterActivity instance to its layout. bind looks up each required view in source
 * and casts it into the matching field of target. It also attaches click handlers that call
 * setArea, chooseCity, getMsgCode and submit. unbind clears the four view fields again. The
 * description strings passed to the finder name the field or method involved and appear only in
 * its error reporting.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralsarex.huijia.wash.R;

public class RegisterActivity$$ViewBinder<T extends com.ralsarex.huijia.wash.ui.activity.RegisterActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Each view is looked up as required, so a layout lacking one of these ids makes bind fail
		// instead of leaving a null field.
		view = finder.findRequiredView(source, R.id.tv_protocol, "field 'tv_protocol'");
		target.tv_protocol = finder.castView(view, R.id.tv_protocol, "field 'tv_protocol'");
		view = finder.findRequiredView(source, R.id.tv_location, "field 'tv_location' and method 'setArea'");
		target.tv_location = finder.castView(view, R.id.tv_location, "field 'tv_location'");
		// DebouncingOnClickListener collapses taps arriving in quick succession, so a burst of
		// taps leads to a single doClick call.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View v) {
				target.setArea();
			}
		});
		view = finder.findRequiredView(source, R.id.btn_city, "field 'tv_city' and method 'chooseCity'");
		target.tv_city = finder.castView(view, R.id.btn_city, "field 'tv_city'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View v) {
				target.chooseCity();
			}
		});
		view = finder.findRequiredView(source, R.id.btn_getCode, "field 'tv_getCode' and method 'getMsgCode'");
		target.tv_getCode = finder.castView(view, R.id.btn_getCode, "field 'tv_getCode'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View v) {
				target.getMsgCode();
			}
		});
		// The submit button has no field, so only its listener is installed and unbind has nothing
		// to clear for it.
		view = finder.findRequiredView(source, R.id.btn_submit, "method 'submit'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View v) {
				target.submit();
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.tv_protocol = null;
		target.tv_location = null;
		target.tv_city = null;
		target.tv_getCode = null;
	}
}
