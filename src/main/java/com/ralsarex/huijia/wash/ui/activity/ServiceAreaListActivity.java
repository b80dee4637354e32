/*
 * Shows the worker's service areas and lets the user add, replace or delete one. AddressPresenter
 * loads the list and reports back through showAddresses, onAddressDeleted and onAddressAdded. Each
 * of these leads to the list being shown or reloaded. Adding and editing both open
 * ServiceAreaSetActivity for a result. When the result comes back, onActivityResult either adds
 * the new location, or first deletes the edited address through the API and then adds it. Row
 * actions are wired in the inner adapter. Deleting goes through a confirmation dialog and the
 * presenter.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.ralsarex.framework.util.ToastUtils;
import com.ralsarex.framework.widget.recyclerview.ListRecyclerAdapter;
import com.ralsarex.framework.widget.recyclerview.BindViewHolder;
import com.ralsarex.framework.widget.recyclerview.OnItemClickListener;
import com.ralsarex.framework.widget.recyclerview.SuperRecyclerView;
import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.api.ApiCallback;
import com.ralsarex.huijia.wash.api.ApiClient;
import com.ralsarex.huijia.wash.bean.AddressInfoVO;
import com.ralsarex.huijia.wash.bean.Empty;
import com.ralsarex.huijia.wash.bean.Location;
import com.ralsarex.huijia.wash.ui.presenter.AddressPresenter;
import com.ralsarex.huijia.wash.ui.base.HuijiaActivity;
import com.ralsarex.huijia.wash.ui.dialog.AlertDialog;
import com.ralsarex.huijia.wash.utils.TextHelper;

import java.util.ArrayList;

/**
 * 服务区域列表
 */
public class ServiceAreaListActivity extends HuijiaActivity implements
    SwipeRefreshLayout.OnRefreshListener, AddressPresenter.AddressView {

  /**
   * Request code used for both adding and editing; onActivityResult tells them apart by the
   * returned addressId, not by this code.
   */
  private static final int REQUEST_ADD_AREA = 1;

  @Bind(R.id.list_card) SuperRecyclerView list_service;
  @Bind(R.id.layout_bottom) View layout_bottom;
  @Bind(R.id.layout_add) View layout_add;

  /**
   * Created once in onCreate and reused. It is only attached to the list when a non-empty result
   * arrives.
   */
  ServiceAreaAdapter adapter;

  /**
   * Presenter whose callbacks land in this activity. It is attached in onCreate and detached in
   * onDestroy.
   */
  AddressPresenter areaPresenter;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_service_area_list);
    setBarTitle(getResources().getString(R.string.text_service_area_title));
    // The view is attached before loadAddresses is called, so the presenter has a view to report
    // the result to.
    areaPresenter = new AddressPresenter();
    areaPresenter.attachView(this);
    adapter = new ServiceAreaAdapter();

    list_service.setLayoutManager(new LinearLayoutManager(this));
    list_service.setOnRefreshListener(this);
    areaPresenter.loadAddresses();

    layout_add.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Intent intent = new Intent(ServiceAreaListActivity.this, ServiceAreaSetActivity.class);
        startActivityForResult(intent, REQUEST_ADD_AREA);
      }
    });
    // Tapping a row passes that row's addressId to the set screen. The set screen returns it,
    // which makes onActivityResult delete the old address before adding the new one, so an edit is
    // a delete plus an add.
    adapter.setOnItemClickListener(new OnItemClickListener() {
      @Override public void onItemClick(int position) {
        Intent intent = new Intent(ServiceAreaListActivity.this, ServiceAreaSetActivity.class);
        intent.putExtra("addressId", adapter.getItem(position).getAddressId());
        startActivityForResult(intent, REQUEST_ADD_AREA);
      }
    });
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Detaching stops presenter callbacks from reaching this destroyed activity.
    areaPresenter.detachView();
  }

  /**
   * Pull-to-refresh simply reloads the whole list from the presenter.
   */
  @Override public void onRefresh() {
    areaPresenter.loadAddresses();
  }

  /**
   * A null or empty list hides the list and shows the bottom layout with the add entry. The
   * adapter's old data is left untouched in that case.
   */
  @Override public void showAddresses(ArrayList<AddressInfoVO> addresses) {
    if (addresses == null || addresses.isEmpty()) {
      list_service.setVisibility(View.GONE);
      layout_bottom.setVisibility(View.VISIBLE);
    } else {
      adapter.setData(addresses);
      // The adapter is set again on every load, so the list redraws from the new data.
      list_service.setAdapter(adapter);
      list_service.setVisibility(View.VISIBLE);
      layout_bottom.setVisibility(View.GONE);
    }
  }

  /**
   * Removes the deleted item from the adapter's list only if an equal object is present, then
   * reloads. If no equal item is found, nothing is reloaded.
   */
  @Override public void onAddressDeleted(AddressInfoVO addressInfoVO) {
    ArrayList<AddressInfoVO> addresses = adapter.getData();
    if (addresses != null && !addresses.isEmpty()) {
      if (addresses.contains(addressInfoVO)) {
        addresses.remove(addressInfoVO);
        areaPresenter.loadAddresses();
      }
    }
  }

  @Override public void onAddressAdded() {
    areaPresenter.loadAddresses();
  }

  /**
   * Only acts on RESULT_OK with a Location stored under data_object. A non-empty addressId means
   * an edit. The old address is deleted first, and the add runs only in the delete's success
   * callback, so a failed delete adds nothing. Longitude and latitude are sent as strings,
   * longitude first.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == Activity.RESULT_OK && data != null) {
      final Location location = (Location) data.getSerializableExtra("data_object");
      if (location != null) {
        String addressId = data.getStringExtra("addressId");
        if (!TextUtils.isEmpty(addressId)) {
          ApiClient.getInstance().getWorkerApi().deleteAddress(addressId).enqueue(new ApiCallback<Empty>(this) {
            @Override public void onSuccess(Empty empty) {
              areaPresenter.addAddress(location.getProvinceCode(), location.getCityCode(),
                  location.getDistrictCode(), location.getAddress(),
                  String.valueOf(location.getLongitude()), String.valueOf(location.getLatitude()));
            }
          });
        } else {
          // No addressId means a new area: the address is added directly, and onAddressAdded then
          // reloads the list.
          areaPresenter.addAddress(location.getProvinceCode(), location.getCityCode(),
              location.getDistrictCode(), location.getAddress(),
              String.valueOf(location.getLongitude()), String.valueOf(location.getLatitude()));
        }
      }
    }
  }

  /**
   * Row adapter over AddressInfoVO items. It supplies the row layout and the holder, and bindData
   * fills in and wires each row.
   */
  class ServiceAreaAdapter extends ListRecyclerAdapter<AddressInfoVO> {

    @Override protected int getLayoutId() {
      return R.layout.item_service_area;
    }

    @Override protected BindViewHolder newViewHolder(View view) {
      return new ViewHolder(view);
    }

    @Override protected void bindData(BindViewHolder holder, final AddressInfoVO address) {
      final ViewHolder viewHolder = (ViewHolder) holder;
      TextHelper.setTextOrBlank(address.getAddress(), viewHolder.tv_addr);
      // A row counts as last when its item equals the adapter's final item. Only that row shows
      // the bottom add area and hides the divider. With three distinct items, only the third row
      // shows layout_bottom.
      if (getItem(getItemCount() - 1).equals(address)) {
        viewHolder.layout_bottom.setVisibility(View.VISIBLE);
        viewHolder.iv_line.setVisibility(View.GONE);
      } else {
        viewHolder.layout_bottom.setVisibility(View.GONE);
        viewHolder.iv_line.setVisibility(View.VISIBLE);
      }
      // Delete asks for confirmation first. On confirm, the dialog is closed and the presenter
      // deletes this row's address, and the result comes back through onAddressDeleted.
      viewHolder.item_delete.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          final AlertDialog dialog = new AlertDialog(ServiceAreaListActivity.this.getContext());
          dialog.setConfirmButton("确定", new View.OnClickListener() {
            @Override public void onClick(View v) {
              dialog.dismiss();
              areaPresenter.deleteAddress(address);
            }
          });
          dialog.showMessage("确定删除吗？");
        }
      });

      viewHolder.layout_add.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // Adding from a row is allowed only when the adapter holds no items. With a count of 1
          // or more, a toast says only one service point may be added.
          if (getItemCount() < 1) {
            Intent intent = new Intent(ServiceAreaListActivity.this, ServiceAreaSetActivity.class);
            startActivityForResult(intent, REQUEST_ADD_AREA);
          } else {
            ToastUtils.showToast("最多只能添加1个服务点");
          }
        }
      });

      // The edit icon only reveals this row's checkbox. It does not change any data.
      viewHolder.iv_edit.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          viewHolder.cb_service.setVisibility(View.VISIBLE);
        }
      });
    }

    /**
     * Holder whose fields are filled by the generated binder from each inflated row view.
     */
    class ViewHolder extends BindViewHolder {

      @Bind(R.id.item_delete) TextView item_delete;
      @Bind(R.id.cb_service) CheckBox cb_service;
      @Bind(R.id.tv_addr) TextView tv_addr;
      @Bind(R.id.iv_edit) ImageView iv_edit;
      @Bind(R.id.layout_add) View layout_add;
      @Bind(R.id.layout_bottom) View layout_bottom;
      @Bind(R.id.iv_line) View iv_line;

      public ViewHolder(View v) {
        super(v);
      }
    }
  }
}
