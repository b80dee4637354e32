/*
 * Shows the orders the user can grab on the home tab and lets them accept one, with a message
 * button and a scanner shortcut. An OrderListPresenter attached in onCreate and detached in
 * onDestroy does the loading and accepting, and the OrderListView methods here take its results:
 * they fill the one OrderListAdapter, swap the message icon or reload the list. onCreate also asks
 * for location permission and, once it is granted, takes one location fix that is stored app-wide
 * and reported. Pull to refresh, refresh(), the accept outcomes and the push event of type p1 all
 * end in onRefresh, which loads the first page.
 */
package com.ralsarex.huijia.wash.ui.fragment;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralsarex.framework.permission.PermissionCallback;
import com.ralsarex.framework.permission.PermissionHelper;
import com.ralsarex.framework.util.MoneyUtil;
import com.ralsarex.framework.util.Logger;
import com.ralsarex.framework.util.ToastUtils;
import com.ralsarex.framework.widget.recyclerview.BindViewHolder;
import com.ralsarex.framework.widget.recyclerview.ListRecyclerAdapter;
import com.ralsarex.huijia.wash.HuijiaApplication;
import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.bean.Location;
import com.ralsarex.huijia.wash.bean.OrderListVO;
import com.ralsarex.huijia.wash.common.LocationHelper;
import com.ralsarex.huijia.wash.event.ContractEvent;
import com.ralsarex.huijia.wash.event.MsgEvent;
import com.ralsarex.huijia.wash.event.PushEvent;
import com.ralsarex.huijia.wash.ui.activity.MainActivity;
import com.ralsarex.huijia.wash.ui.activity.MessageActivity;
import com.ralsarex.huijia.wash.ui.activity.QrCodeScannerActivity;
import com.ralsarex.huijia.wash.ui.presenter.OrderListPresenter;
import com.ralsarex.huijia.wash.ui.dialog.AlertDialog;
import com.ralsarex.huijia.wash.ui.view.DrawableDividerDecoration;
import com.ralsarex.huijia.wash.utils.OrderStatusUtil;
import com.ralsarex.huijia.wash.utils.TextHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public class HomeFragment extends ListFragment implements LocationHelper.LocationCallback, OrderListPresenter.OrderListView {

    public static final String TITLE = "首页";
    /**
     * The same instance is returned by createAdapter and filled by showOrders, so presenter
     * results reach the list on screen.
     */
    OrderListAdapter adapter = new OrderListAdapter();

    private OrderListPresenter presenter = new OrderListPresenter();

    @Bind(R.id.btn_msg)
    ImageView btnMsg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter.attachView(this);
        // Must be set before onViewCreated, where ListFragment reads the flag to start the first
        // refresh.
        setAutoLoad(true);

        // Registered before any location is started, so the fix from startOnceLocation reaches
        // onLocated.
        LocationHelper.getInstance().setLocationCallback(this);
        PermissionHelper.getInstance().request(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new PermissionCallback() {
            @Override
            public void onGranted() {
                LocationHelper.getInstance().startOnceLocation();
            }

            @Override
            public void onDenied(String permission) {

                // The toast appears only when the system would show no rationale, such as after
                // the user chose not to be asked again; any other denial passes silently.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                    ToastUtils.show("应用未被授予定位权限");
                }
            }
        });
    }

    @Override
    public void onLocated(Location location) {
        Logger.debug("-------location------" + location.toString());
        // The fix is kept in the application object before the presenter is asked to report it, so
        // anything that reads the stored location during reporting sees this fix.
        HuijiaApplication.getInstance().setLocation(location);
        presenter.reportLocation();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ListFragment's onViewCreated has already set up the list and, with autoLoad on, started
        // a refresh; loadData is a separate call, also made on each MsgEvent.
        presenter.loadData();
    }

    @Override
    public void onRefresh() {
        presenter.loadFirstPage();
    }

    @Override
    public void refresh() {
        onRefresh();
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return new DrawableDividerDecoration(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.divider_order_list);
    }

    @OnClick(R.id.btn_msg)
    public void onMsgClick() {
        openPage(MessageActivity.class);
    }

    @OnClick(R.id.btn_scan)
    public void onScanClick() {

        PermissionHelper.getInstance().request(this, new String[]{Manifest.permission.CAMERA}, new PermissionCallback() {
            @Override
            public void onGranted() {
                openPage(QrCodeScannerActivity.class);
            }

            @Override
            public void onDenied(String permission) {

                if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
                    ToastUtils.show("应用未被授予开启摄像头权限");
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the result so the callbacks passed to PermissionHelper in onCreate and
        // onScanClick can run.
        PermissionHelper.getInstance().handleResult(permissions, grantResults);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }


    @Override
    protected RecyclerView.Adapter createAdapter() {
        return adapter;
    }

    @Override
    public void showOrders(ArrayList<OrderListVO> orderVOs) {
        adapter.setData(orderVOs);
    }

    @Override
    public void onAcceptFailed() {
        onRefresh();
    }

    @Override
    public void onAccepted() {
        EventBus.getDefault().post(new ContractEvent());
        ((MainActivity) getActivity()).selectTabDelayed(1);
        onRefresh();
    }

    @Override
    public void showMessage(String msg) {
        // The fixed text is the fallback passed to firstNonEmpty; the list is reloaded after the
        // toast in every case.
        ToastUtils.show(TextHelper.firstNonEmpty(msg, "抢单失败"));
        onRefresh();
    }


    @Subscribe
    public void onEvent(MsgEvent event) {
        presenter.loadData();
    }

    @Subscribe
    public void onPushEvent(PushEvent event) {
        // Only pushes of type "p1" reload the list. Putting the constant first means a null type
        // gives false instead of throwing.
        if ("p1".equals(event.type)) {
            onRefresh();
        }
    }


    @Override
    public void showPaymentFlag(boolean hasNew) {
        btnMsg.setImageResource(hasNew ? R.drawable.icon_msg_income : R.drawable.icon_msg_normal);

    }

    @Override
    public void onLoadMore(int totalItemCount, int visibleItemCount, int lastVisiblePosition) {
        // The scroll counts are ignored, because the presenter keeps its own paging position.
        presenter.loadNextPage();
    }

    /**
     * Through the base class, this stops the refresh spinner and hides the load-more footer as
     * soon as a load begins.
     */
    @Override
    public void onLoadStart() {
        super.onLoadStart();
        onLoadEnd();
    }

    /**
     * Row holder for one order; its annotated fields are the ones HomeOrderListHolder's view
     * binder fills, and bind copies an order's data into them.
     */
    public class HomeOrderListHolder extends BindViewHolder {
        @Bind(R.id.tv_cost)
        TextView tv_cost;
        @Bind(R.id.tv_address)
        TextView tv_address;
        @Bind(R.id.tv_date)
        TextView tv_date;
        @Bind(R.id.tv_product_name)
        TextView tv_product_name;
        @Bind(R.id.tv_carInfo)
        TextView tv_car_tag;
        @Bind(R.id.tv_first_order)
        TextView tv_first_order;
        @Bind(R.id.tv_transferred_order)
        TextView tv_transferred_order;
        @Bind(R.id.tv_new_product_order)
        TextView tv_new_product_order;
        @Bind(R.id.btn_order)
        Button btn_order;

        @Bind(R.id.tv_distance)
        TextView tv_distance;

        public HomeOrderListHolder(View itemView) {
            super(itemView);
        }

        public void bind(OrderListVO order) {
            tv_address.setText(order.getLocation());
            tv_car_tag.setText(order.getCarInfo());
            tv_cost.setText(MoneyUtil.format(order.getSaleAmount()));
            tv_date.setText(order.getAppointTime());

            tv_product_name.setText(order.getProductName());
            // The three tags use GONE rather than INVISIBLE, so a hidden tag takes no room in the
            // row.
            tv_first_order.setVisibility(OrderStatusUtil.isFirst(order) ? View.VISIBLE : View.GONE);
            tv_transferred_order.setVisibility(OrderStatusUtil.isTransferred(order) ? View.VISIBLE : View.GONE);
            tv_new_product_order.setVisibility(OrderStatusUtil.isNew(order) ? View.VISIBLE : View.GONE);

            int distance = order.getDistance();
            // Distances under 1000 show as whole meters, e.g. 850 gives "850米"; 1000 and above go
            // through formatKilometers with the kilometer suffix, e.g. 1500 gives
            // formatKilometers(1500) followed by "公里".
            if (distance < 1000) {
                tv_distance.setText(distance + "米");
            } else {
                tv_distance.setText(MoneyUtil.formatKilometers(distance) + "公里");
            }
        }

    }

    /**
     * An inner class rather than a static one, so rows can reach the fragment's presenter,
     * activity and resources.
     */
    class OrderListAdapter extends ListRecyclerAdapter<OrderListVO> {


        @Override
        protected int getLayoutId() {
            return R.layout.list_item_order;
        }

        @Override
        protected BindViewHolder newViewHolder(View view) {
            return new HomeOrderListHolder(view);
        }

        @Override
        protected void bindData(BindViewHolder holder, final OrderListVO order) {
            HomeOrderListHolder orderHolder = (HomeOrderListHolder) holder;
            orderHolder.bind(order);

            orderHolder.btn_order.setText(OrderStatusUtil.getGrabStatusText(order.getOrderStatus()));
            // Only status 10 gets an enabled button in the primary color with a click handler;
            // every other status gets a disabled button in button_disable.
            if (order.getOrderStatus() == 10) {
                orderHolder.btn_order.setEnabled(true);
                orderHolder.btn_order.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                orderHolder.btn_order.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final AlertDialog dialog = new AlertDialog(getActivity());
                        dialog.setConfirmListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Sends the accept request for the order bound when this listener
                                // was set, then closes the dialog.
                                presenter.acceptOrder(order.getOrderId());
                                dialog.dismiss();
                            }
                        });

                        // For a first order, the dialog's first-order part is made visible.
                        if (OrderStatusUtil.isFirst(order)) {
                            dialog.setFirstOrderVisible(true);
                        }

                        // Null remarks become empty, and empty remarks give an empty extra line
                        // instead of a bare "备注：" label.
                        String remarks = TextHelper.nullToEmpty(order.getRemarks());
                        dialog.showMessageWithExtra("确认是否接受本订单?",
                                TextUtils.isEmpty(remarks) ? "" : "备注：" + remarks);
                    }
                });
            } else {
                // Rows are recycled, so a row that earlier showed an enabled order must be reset
                // here; disabling it also stops any listener left from that order from firing.
                orderHolder.btn_order.setEnabled(false);
                orderHolder.btn_order.setBackgroundColor(getResources().getColor(R.color.button_disable));
            }


        }
    }


}
