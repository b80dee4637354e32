/*
 * Binds the rv_product RecyclerView of a ProductListActivity in bind, failing if the id is missing
 * or of another type, and clears the field again in unbind.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsarex.huijia.wash.R;

public class ProductListActivity$$ViewBinder<T extends ProductListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_product, "field 'rv_product'");
    target.rv_product = finder.castView(view, R.id.rv_product, "field 'rv_product'");
  }

  @Override
  public void unbind(T target) {
    target.rv_product = null;
  }
}
