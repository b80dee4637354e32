/*
 * Binds ResultInfoActivity. bind fills tv_tip from the required view and makes the btn_ok view
 * call onComplete on click, and unbind clears tv_tip.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralsarex.huijia.wash.R;

public class ResultInfoActivity$$ViewBinder<T extends com.ralsarex.huijia.wash.ui.activity.ResultInfoActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'");
		target.tv_tip = finder.castView(view, R.id.tv_tip, "field 'tv_tip'");
		// btn_ok has no field, so only its listener is set and unbind has nothing to clear for it.
		view = finder.findRequiredView(source, R.id.btn_ok, "method 'onComplete'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View v) {
				target.onComplete();
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.tv_tip = null;
	}
}
