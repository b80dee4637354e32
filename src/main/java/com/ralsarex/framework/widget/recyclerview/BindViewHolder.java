package com.ralsarex.framework.widget.recyclerview;

import android.view.View;

import butterknife.ButterKnife;

/**
 * View holder that binds its views with ButterKnife.
 */
public class BindViewHolder extends AdapterBase.HolderBase {

	/**
	 * Instantiates a new base view holder.
	 * 
	 * @param view
	 *            the view
	 */
	public BindViewHolder(View view) {
		super(view);
		// Runs after super, so annotated fields are filled before any subclass constructor body
		// runs.
		ButterKnife.bind(this, view);
	}
}
