/*
 * Connects the ten order-row views of HomeOrderListHolder to its fields when a row is bound, and
 * releases them on unbind. Each view is looked up as required, so a row layout missing any of
 * these ids fails here instead of leaving a null field for HomeOrderListHolder.bind to use.
 * castView turns each found View into the field's declared TextView or Button type.
 */
package com.ralsarex.huijia.wash.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsarex.huijia.wash.R;

public class HomeFragment$HomeOrderListHolder$$ViewBinder<T extends HomeFragment.HomeOrderListHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {

        View view;
        // The quoted description only names the field in the error raised when the view is missing
        // or has the wrong type.
        view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tv_product_name'");
        target.tv_product_name = finder.castView(view, R.id.tv_product_name, "field 'tv_product_name'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
        target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
        view = finder.findRequiredView(source, R.id.tv_cost, "field 'tv_cost'");
        target.tv_cost = finder.castView(view, R.id.tv_cost, "field 'tv_cost'");
        // The layout id tv_carInfo feeds the field tv_car_tag, so renaming either side must keep
        // this pairing.
        view = finder.findRequiredView(source, R.id.tv_carInfo, "field 'tv_car_tag'");
        target.tv_car_tag = finder.castView(view, R.id.tv_carInfo, "field 'tv_car_tag'");
        view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
        target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
        view = finder.findRequiredView(source, R.id.tv_distance, "field 'tv_distance'");
        target.tv_distance = finder.castView(view, R.id.tv_distance, "field 'tv_distance'");
        view = finder.findRequiredView(source, R.id.btn_order, "field 'btn_order'");
        target.btn_order = finder.castView(view, R.id.btn_order, "field 'btn_order'");
        view = finder.findRequiredView(source, R.id.tv_first_order, "field 'tv_first_order'");
        target.tv_first_order = finder.castView(view, R.id.tv_first_order, "field 'tv_first_order'");
        view = finder.findRequiredView(source, R.id.tv_transferred_order, "field 'tv_transferred_order'");
        target.tv_transferred_order = finder.castView(view, R.id.tv_transferred_order, "field 'tv_transferred_order'");
        view = finder.findRequiredView(source, R.id.tv_new_product_order, "field 'tv_new_product_order'");
        target.tv_new_product_order = finder.castView(view, R.id.tv_new_product_order, "field 'tv_new_product_order'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field lets the holder drop its references to the row's views; this list
        // must stay in step with the ten fields assigned in bind.
        target.tv_product_name = null;
        target.tv_address = null;
        target.tv_cost = null;
        target.tv_car_tag = null;
        target.tv_date = null;
        target.tv_distance = null;
        target.btn_order = null;
        target.tv_first_order = null;
        target.tv_transferred_order = null;
        target.tv_new_product_order = null;
    }
}
