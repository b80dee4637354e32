/*
 * Searches places by keyword within the city of the application's current location and lists the
 * matches. Tapping a match converts it into a Location and returns it to the caller. searchAddress
 * fills the adapter from the API response. The item click listener reads back from that same
 * adapter data by position, and returnResult then sets RESULT_OK with the "data_object" extra and
 * finishes.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.maps2d.model.LatLng;
import com.ralsarex.framework.util.CollectionUtil;
import com.ralsarex.framework.util.ToastUtils;
import com.ralsarex.framework.widget.recyclerview.DividerItemDecoration;
import com.ralsarex.framework.widget.recyclerview.OnItemClickListener;
import com.ralsarex.huijia.wash.HuijiaApplication;
import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.api.ApiCallback;
import com.ralsarex.huijia.wash.api.ApiClient;
import com.ralsarex.huijia.wash.bean.Location;
import com.ralsarex.huijia.wash.bean.PoiItem;
import com.ralsarex.huijia.wash.bean.PoiResult;
import com.ralsarex.huijia.wash.event.CodeEvent;
import com.ralsarex.huijia.wash.ui.adapter.AddressItemAdapter;
import com.ralsarex.huijia.wash.ui.base.HuijiaActivity;
import com.ralsarex.huijia.wash.utils.TextHelper;

public class SearchAddressActivity extends HuijiaActivity {

  @Bind(R.id.rv_his_address_list) RecyclerView rv_his_address_list;
  @Bind(R.id.et_search_key) EditText et_search_key;

  /**
   * Created with the activity, so it exists before initRecyclerView attaches it; it holds the
   * latest search results that item clicks index into.
   */
  private AddressItemAdapter adapter = new AddressItemAdapter();

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_search_address);

    initRecyclerView();
  }

  private void initRecyclerView() {
    rv_his_address_list.setLayoutManager(new LinearLayoutManager(this));
    rv_his_address_list.addItemDecoration(
            new DividerItemDecoration(SearchAddressActivity.this));
    rv_his_address_list.setAdapter(adapter);

    adapter.setOnItemClickListener(new OnItemClickListener() {
      @Override public void onItemClick(int position) {
        // The position indexes the adapter's current data, which is the list last set by a
        // successful search.
        PoiItem poiItem = adapter.getData().get(position);
        Location location = toLocation(poiItem);
        returnResult(location);
      }
    });
  }

  @Override public void onEvent(CodeEvent codeEvent) {
  }

  /**
   * Hides the soft keyboard before going back.
   */
  @OnClick(R.id.back) public void onBackViewClick() {
    ToastUtils.hideSoftInput(this);
    onBackPressed();
  }

  @OnClick(R.id.btn_search) public void searchAddress() {
    // The key is not trimmed, so text made only of spaces is sent as a search.
    String key = et_search_key.getText().toString();
      if (TextUtils.isEmpty(key)) {
        ToastUtils.showToast("请输入搜索关键字");
        return;
      }
      // Results are limited to the city of the application's current location, not to a city
      // chosen on another screen.
      String cityName = HuijiaApplication.getInstance().getLocation().getCityName();
      ApiClient.getInstance()
              .getWorkerApi()
              .searchPoi(key, cityName, "all")
              .enqueue(new ApiCallback<PoiResult>(this) {
                  @Override public void onSuccess(PoiResult result) {
                      // isDestroyed exists only from API 17, so older devices skip this check; on
                      // newer ones a response arriving after destroy is dropped before it touches
                      // the adapter.
                      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1&&isDestroyed()){
                          return;
                      }

                      // A null or empty result keeps the previous list and shows a toast.
                      if (result != null && !CollectionUtil.isEmpty(result.getPois())) {
                          adapter.setData(result.getPois());
                      } else {
                          ToastUtils.showToast("未搜索到相关地址");
                      }
                  }
              });

  }

  /**
   * Region codes come from adcode. For an adcode of "310115" the city code is "310100", and when
   * pcode is empty the province code is "310000". An adcode shorter than four characters makes
   * substring throw.
   */
  private Location toLocation(PoiItem poiItem) {
    LatLng latLng = TextHelper.parseLatLng(poiItem.getLocation());
    // The Location constructor takes longitude before latitude, in this argument order.
    Location location = new Location(poiItem.getCityname(), latLng.longitude, latLng.latitude);
    location.setAreaCode(poiItem.getAdcode());
    location.setAddress(poiItem.getAddress());
    // The street field receives the POI name, while address receives the POI address.
    location.setStreet(poiItem.getName());
    location.setProvinceCode(TextUtils.isEmpty(poiItem.getPcode()) ? poiItem.getAdcode()
            .substring(0, 2) + "0000" : poiItem.getPcode());
    location.setCityCode(poiItem.getAdcode().substring(0, 4) + "00");
    location.setDistrictCode(poiItem.getAdcode());
    return location;
  }

  /**
   * Uses the "data_object" key that RegisterActivity.onActivityResult checks when reading a
   * location.
   */
  public void returnResult(Location location) {
    Intent intent = new Intent();
    intent.putExtra("data_object", location);
    this.setResult(RESULT_OK, intent);
    finish();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
  }
}
