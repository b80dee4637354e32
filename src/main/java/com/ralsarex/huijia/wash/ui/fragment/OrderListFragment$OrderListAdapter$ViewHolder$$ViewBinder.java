/*
 * Attaches the order-list row's views to an order-list view holder. bind looks up each view by its
 * id in the row and stores it in the holder field of the same name, and unbind clears those fields
 * again. The two methods cover the same sixteen fields, so a field added to one must be added to
 * the other.
 */
package com.ralsarex.huijia.wash.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsarex.huijia.wash.R;

public class OrderListFragment$OrderListAdapter$ViewHolder$$ViewBinder<T extends OrderListFragment.OrderListAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup, since each view is stored in the holder before the
        // next lookup.
        View view;
        view = finder.findRequiredView(source, R.id.tv_order_id, "field 'tv_order_id'");
        target.tv_order_id = finder.castView(view, R.id.tv_order_id, "field 'tv_order_id'");
        view = finder.findRequiredView(source, R.id.tv_car_num, "field 'tv_car_num'");
        target.tv_car_num = finder.castView(view, R.id.tv_car_num, "field 'tv_car_num'");
        view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tv_product_name'");
        target.tv_product_name = finder.castView(view, R.id.tv_product_name, "field 'tv_product_name'");
        view = finder.findRequiredView(source, R.id.tv_book_time, "field 'tv_book_time'");
        target.tv_book_time = finder.castView(view, R.id.tv_book_time, "field 'tv_book_time'");
        view = finder.findRequiredView(source, R.id.tv_wash_place, "field 'tv_wash_place'");
        target.tv_wash_place = finder.castView(view, R.id.tv_wash_place, "field 'tv_wash_place'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
        target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
        view = finder.findRequiredView(source, R.id.tv_service_status, "field 'tv_service_status'");
        target.tv_service_status = finder.castView(view, R.id.tv_service_status, "field 'tv_service_status'");
        view = finder.findRequiredView(source, R.id.tv_park_num, "field 'tv_park_num'");
        target.tv_park_num = finder.castView(view, R.id.tv_park_num, "field 'tv_park_num'");
        view = finder.findRequiredView(source, R.id.ll_park_num_wrapper, "field 'll_park_num_wrapper'");
        // ll_park_num_wrapper, ib_tel and ll_order_type_wrapper are declared as plain View, so
        // these views are assigned without castView.
        target.ll_park_num_wrapper = view;
        view = finder.findRequiredView(source, R.id.ib_tel, "field 'ib_tel'");
        target.ib_tel = view;
        view = finder.findRequiredView(source, R.id.tv_first_order, "field 'tv_first_order'");
        target.tv_first_order = finder.castView(view, R.id.tv_first_order, "field 'tv_first_order'");
        view = finder.findRequiredView(source, R.id.tv_transferred_order, "field 'tv_transferred_order'");
        target.tv_transferred_order = finder.castView(view, R.id.tv_transferred_order, "field 'tv_transferred_order'");
        view = finder.findRequiredView(source, R.id.tv_new_product_order, "field 'tv_new_product_order'");
        target.tv_new_product_order = finder.castView(view, R.id.tv_new_product_order, "field 'tv_new_product_order'");
        view = finder.findRequiredView(source, R.id.ib_nav, "field 'ib_nav'");
        target.ib_nav = finder.castView(view, R.id.ib_nav, "field 'ib_nav'");
        view = finder.findRequiredView(source, R.id.ll_order_type_wrapper, "field 'll_order_type_wrapper'");
        target.ll_order_type_wrapper = view;
        view = finder.findRequiredView(source, R.id.tv_order_type, "field 'tv_order_type'");
        target.tv_order_type = finder.castView(view, R.id.tv_order_type, "field 'tv_order_type'");
    }

    @Override
    public void unbind(T target) {
        target.tv_order_id = null;
        target.tv_car_num = null;
        target.tv_product_name = null;
        target.tv_book_time = null;
        target.tv_wash_place = null;
        target.tv_price = null;
        target.tv_service_status = null;
        target.tv_park_num = null;
        target.ll_park_num_wrapper = null;
        target.ib_tel = null;
        target.tv_first_order = null;
        target.tv_transferred_order = null;
        target.tv_new_product_order = null;
        target.ib_nav = null;
        target.ll_order_type_wrapper = null;
        target.tv_order_type = null;
    }
}
