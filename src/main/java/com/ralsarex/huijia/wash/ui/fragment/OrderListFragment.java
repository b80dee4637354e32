/*
 * Shows one page of orders for the order type and order status stored in the fragment arguments.
 * MyOrderListPresenter does the loading and paging, and it returns each result through showOrders
 * into an OrderListAdapter, whose rows show order details and offer navigation and phone buttons.
 * Several event-bus handlers trigger a reload, and most of them act only while the fragment is
 * visible. Every refresh path ends in presenter.refresh, and scrolling near the end calls
 * presenter.loadMore.
 */
package com.ralsarex.huijia.wash.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.ralsarex.framework.util.MoneyUtil;
import com.ralsarex.framework.util.PhoneUtils;
import com.ralsarex.framework.util.ToastUtils;
import com.ralsarex.framework.widget.recyclerview.BaseRecyclerAdapter;
import com.ralsarex.framework.widget.recyclerview.BaseViewHolder;
import com.ralsarex.framework.widget.recyclerview.OnItemClickListener;
import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.bean.OrderListVO;
import com.ralsarex.huijia.wash.common.AppEventBus;
import com.ralsarex.huijia.wash.event.CodeEvent;
import com.ralsarex.huijia.wash.event.ContractEvent;
import com.ralsarex.huijia.wash.event.OrderEvent;
import com.ralsarex.huijia.wash.event.OrderStatusChangedEvent;
import com.ralsarex.huijia.wash.event.PassOnEvent;
import com.ralsarex.huijia.wash.event.PushEvent;
import com.ralsarex.huijia.wash.ui.activity.OrderDetailActivity;
import com.ralsarex.huijia.wash.ui.presenter.MyOrderListPresenter;
import com.ralsarex.huijia.wash.ui.view.DividerItemDecoration;
import com.ralsarex.huijia.wash.utils.OrderStatusUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * Shows the orders for one type/status pair read from the fragment arguments. MyOrderListPresenter
 * does the loading and paging and hands each result back through showOrders.
 */
public class OrderListFragment extends ListWithOrderBtnFragment implements OnItemClickListener, MyOrderListPresenter.OrderListView {
    /**
     * Stays null until onCreate runs, because the adapter needs the order type from the arguments;
     * createAdapter and getAdapter both return this field.
     */
    private OrderListAdapter adapter;
    /**
     * Attached in onCreate and detached in onDestroy, so presenter callbacks reach this fragment
     * only between those two calls.
     */
    private MyOrderListPresenter presenter = new MyOrderListPresenter();

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return getAdapter();
    }

    /**
     * The argument keys must match those read by getOrderType and getOrderStatus; for example,
     * newInstance(1, 1) gives the list that reloads when a custom order is submitted.
     */
    public static OrderListFragment newInstance(int orderType, int orderStatus) {
        OrderListFragment f = new OrderListFragment();
        Bundle arg = new Bundle();
        arg.putInt("order_status", orderStatus);
        arg.putInt("order_type", orderType);
        f.setArguments(arg);
        return f;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getOrderType reads the arguments, so the fragment must be built through newInstance.
        // Without arguments, getArguments() returns null and this line throws.
        adapter = new OrderListAdapter(getOrderType());
        adapter.setOnItemClickListener(this);
        // Attaching lets the presenter read the type and status and call showOrders on this
        // fragment.
        presenter.attachView(this);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL,
                R.drawable.divider_order_list);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Subscribe
    public void onOrderStatusChangedEvent(OrderStatusChangedEvent event) {
        // Hidden or detached lists ignore these events.
        if (isVisible()) {
            // Only the list with type 1 and status 1 reloads after a custom order is submitted;
            // after a payment, any list with status 3 or 4 reloads, whatever its type.
            if (event.code == OrderStatusChangedEvent.CODE_SUBMIT_CUSTOM_ORDER_SUCCESS
                    && getOrderType() == 1
                    && getOrderStatus() == 1) {
                refresh();
            } else if (event.code == OrderStatusChangedEvent.CODE_PAY_SUCCESS
                    && (getOrderStatus() == 3 || getOrderStatus() == 4)) {
                refresh();
            }
        }
    }

    @Override
    public void onEvent(CodeEvent event) {
        // Other CodeEvent codes are ignored.
        if ((event.code == CodeEvent.SERVICE_START || event.code == CodeEvent.SERVICE_END) && isVisible()) {
            refreshList();
        }
    }

    @Subscribe
    public void onEvent(PassOnEvent evt) {
        if (isVisible()) {
            refreshList();
        }
    }

    @Subscribe
    public void onPushEvent(PushEvent evt) {
        // The constant comes first, so a null evt.type does not throw. Only these two push types
        // reload the list, and there is no visibility check.
        if ("p3".equals(evt.type)
                || "p4".equals(evt.type)) {
            refreshList();
        }
    }

    @Subscribe
    public void onEvent(ContractEvent evt) {
        // This reload runs even when the fragment is not visible.
        presenter.refresh();
    }

    @Override
    public void refreshList() {
        this.presenter.refresh();
    }

    @Override
    public void refresh() {
        // Refresh and refreshList lead to the same presenter reload.
        refreshList();
    }

    @Override
    protected void onOrderButtonClick() {
        AppEventBus.getInstance().post(new OrderEvent());
    }

    @Override
    public void onLoadMore(int totalItemCount, int visibleItemCount, int lastVisiblePosition) {
        // The scroll positions are not used, and every call is passed on to the presenter.
        this.presenter.loadMore();
    }

    protected BaseRecyclerAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
        // The adapter position is mapped to its order id, which the detail screen receives under
        // the "id" extra.
        intent.putExtra("id", adapter.getItem(position).getOrderId());
        openIntent(intent);
    }

    @Override
    public int getOrderType() {
        // Bundle.getInt returns 0 when the key is missing.
        return getArguments().getInt("order_type");
    }

    @Override
    public int getOrderStatus() {
        return getArguments().getInt("order_status");
    }

    @Override
    public void showOrders(ArrayList<OrderListVO> orderList) {
        this.getAdapter().setData(orderList);
    }


    /**
     * Binds OrderListVO items to order_list_item rows and reports row clicks to the fragment.
     */
    class OrderListAdapter extends BaseRecyclerAdapter<OrderListVO> {
        private int orderType = 0;

        /**
         * orderType is fixed for the adapter's lifetime and only feeds the type-label branch in
         * bindData.
         */
        public OrderListAdapter(int orderType) {
            this.orderType = orderType;
        }


        @Override
        protected void bindData(BaseViewHolder viewHolder, final OrderListVO item) {
            ViewHolder holder = (ViewHolder) viewHolder;
            // The order type label is hidden for every order type
            if (orderType == 0) {
                holder.ll_order_type_wrapper.setVisibility(View.GONE);
            } else {
                holder.ll_order_type_wrapper.setVisibility(View.GONE);
            }
            holder.tv_product_name.setText(item.getProductName());
            holder.tv_book_time.setText(item.getAppointTime());
            holder.tv_order_id.setText(item.getOrderId());
            holder.tv_car_num.setText(item.getCarInfo());
            // MoneyUtil.format formats the sale amount before it is shown as the price.
            holder.tv_price.setText(MoneyUtil.format(item.getSaleAmount()));
            holder.tv_wash_place.setText(item.getLocation());
            holder.tv_service_status.setText(OrderStatusUtil.getStatusText(item.getOrderStatus()));
            holder.ib_nav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Builds a geo URI from the item's coordinates and location, for example
                        // latitude 30.5, longitude 114.3 and location X give "geo:30.5,114.3?q=X".
                        Uri navUri = Uri.parse("geo:" + item.getLatitude() + "," + item.getLongitude() + "?q=" + item.getLocation());
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                navUri);
                        startActivity(intent);
                    } catch (Exception e) {
                        // When no installed app can handle the geo intent, startActivity throws
                        // and this toast is shown.
                        ToastUtils.show("请安装百度或高德地图");
                    }
                }
            });
            // Both branches set visibility so that a reused row does not keep the parking row
            // shown or hidden from an earlier item.
            if (TextUtils.isEmpty(item.getParkingNo())) {
                holder.ll_park_num_wrapper.setVisibility(View.GONE);
            } else {
                holder.ll_park_num_wrapper.setVisibility(View.VISIBLE);
                holder.tv_park_num.setText(item.getParkingNo());
            }

            // Each badge is checked separately, so a row can show several badges at once.
            holder.tv_first_order.setVisibility(OrderStatusUtil.isFirst(item) ? View.VISIBLE : View.GONE);
            holder.tv_transferred_order.setVisibility(OrderStatusUtil.isTransferred(item) ? View.VISIBLE : View.GONE);
            holder.tv_new_product_order.setVisibility(OrderStatusUtil.isNew(item) ? View.VISIBLE : View.GONE);

            holder.ib_tel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The number comes from the item captured at bind time, so each row calls its
                    // own customer.
                    PhoneUtils.call(holder.itemView.getContext(), item.getUserPhone());
                }
            });
        }

        @Override
        protected int getLayoutId() {
            return R.layout.order_list_item;
        }

        @Override
        protected BaseViewHolder createViewHolder(View itemView) {
            return new ViewHolder(itemView);
        }

        /**
         * Its fields are filled by id from the row view and cleared on unbind.
         */
        class ViewHolder extends BaseViewHolder {
            @Bind(R.id.tv_order_id)
            TextView tv_order_id;
            @Bind(R.id.tv_car_num)
            TextView tv_car_num;
            @Bind(R.id.tv_product_name)
            TextView tv_product_name;
            @Bind(R.id.tv_book_time)
            TextView tv_book_time;
            @Bind(R.id.tv_wash_place)
            TextView tv_wash_place;
            @Bind(R.id.tv_price)
            TextView tv_price;
            @Bind(R.id.tv_service_status)
            TextView tv_service_status;
            @Bind(R.id.tv_park_num)
            TextView tv_park_num;
            @Bind(R.id.ll_park_num_wrapper)
            View ll_park_num_wrapper;
            @Bind(R.id.ib_tel)
            View ib_tel;
            @Bind(R.id.tv_first_order)
            TextView tv_first_order;

            @Bind(R.id.tv_transferred_order)
            TextView tv_transferred_order;

            @Bind(R.id.tv_new_product_order)
            TextView tv_new_product_order;

            @Bind(R.id.ib_nav)
            ImageButton ib_nav;

            @Bind(R.id.ll_order_type_wrapper)
            View ll_order_type_wrapper;

            @Bind(R.id.tv_order_type)
            TextView tv_order_type;

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }

    }
}
