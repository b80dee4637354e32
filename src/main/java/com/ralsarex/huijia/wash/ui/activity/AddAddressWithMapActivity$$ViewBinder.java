/*
 * Binds AddAddressWithMapActivity's views and click handlers. bind looks up each required view in
 * source, stores the history list and search field on the target, and sends clicks on the search
 * field, back button and search button to hideMap, onBackViewClick and searchAddress.
 * findRequiredView fails at bind time with the given description when the layout lacks an id.
 * unbind clears only the two stored fields; the listeners stay on their views.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralsarex.huijia.wash.R;

public class AddAddressWithMapActivity$$ViewBinder<T extends AddAddressWithMapActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.rv_his_address_list = finder.castView((RecyclerView) finder.findRequiredView(source, R.id.rv_his_address_list, "field 'rv_his_address_list'"), R.id.rv_his_address_list, "field 'rv_his_address_list'");
    // The search field is fetched once and serves both as a stored field and as a click source, so
    // one lookup covers both.
    view = finder.findRequiredView(source, R.id.et_search_key, "field 'et_search_key' and method 'hideMap'");
    target.et_search_key = finder.castView(view, R.id.et_search_key, "field 'et_search_key'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hideMap();
      }
    });
    // The back button is not kept in a field; it is looked up only to attach its listener.
    view = finder.findRequiredView(source, R.id.back, "method 'onBackViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackViewClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_search, "method 'searchAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchAddress();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields set in bind are cleared here; the back and search buttons were never stored.
    target.rv_his_address_list = null;
    target.et_search_key = null;
  }
}
