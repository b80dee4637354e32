/*
 * Lets the user pick an address from a map fragment or from a keyword search list. The pick is
 * returned as an AddressVO under "data_object" with RESULT_OK. The map and the result list take
 * turns on screen: tapping the search field shows the list and hides the map, and back reverses
 * that before it leaves the screen. searchAddress asks the worker API for POIs in the current city
 * and fills the adapter. A tapped row, or a map selection when the caller is SOURCE_SET_HOME, goes
 * through toAddressVO and ends the screen.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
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
import com.ralsarex.huijia.wash.bean.AddressVO;
import com.ralsarex.huijia.wash.bean.PoiItem;
import com.ralsarex.huijia.wash.bean.PoiResult;
import com.ralsarex.huijia.wash.event.CodeEvent;
import com.ralsarex.huijia.wash.event.OnAddressSelectedEvent;
import com.ralsarex.huijia.wash.ui.adapter.AddressItemAdapter;
import com.ralsarex.huijia.wash.ui.base.HuijiaActivity;
import com.ralsarex.huijia.wash.ui.fragment.AddressMapFragment;
import com.ralsarex.huijia.wash.utils.TextHelper;

import org.greenrobot.eventbus.Subscribe;

public class AddAddressWithMapActivity extends HuijiaActivity {

    /**
     * Value of the "intent_source" extra under which map selections end the screen; any other
     * value, including the default 0, makes them ignored.
     */
    public static final int SOURCE_SET_HOME = 1;

    @Bind(R.id.rv_his_address_list)
    RecyclerView rv_his_address_list;

    @Bind(R.id.et_search_key)
    EditText et_search_key;

    /**
     * Holds the latest search results; row positions index into its data.
     */
    private AddressItemAdapter adapter = new AddressItemAdapter();

    /**
     * Shown and hidden but never recreated while the activity lives, so its map state survives
     * switching to the search list and back.
     */
    private AddressMapFragment mapFragment = new AddressMapFragment();

    /**
     * Read once in onCreate; 0 when the caller sets no "intent_source" extra.
     */
    private int source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_with_map);

        source = getIntent().getIntExtra("intent_source", 0);

        setupRecyclerView();

        // The map fragment is placed in fl_container at start, in place of one restored with the
        // activity. hideMap and onBackPressed later act on this same instance.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_container, mapFragment);
        transaction.commit();
    }

    private void setupRecyclerView() {
        rv_his_address_list.setLayoutManager(new LinearLayoutManager(this));
        rv_his_address_list.addItemDecoration(new DividerItemDecoration(this));
        rv_his_address_list.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position comes from the adapter, so it indexes the list last passed to
                // setData.
                AddressVO addressVO = toAddressVO(adapter.getData().get(position));
                returnAddress(addressVO);
            }
        });
    }

    /**
     * Event bus subscriber. It takes map selections only for SOURCE_SET_HOME callers and only with
     * CODE_SELECT, so CODE_SET_HOME_OR_ADDRESS events and every event from other callers are
     * dropped.
     */
    @Subscribe
    public void onMapFragmentSelectAddress(OnAddressSelectedEvent event) {
        if (source == SOURCE_SET_HOME && event.code == OnAddressSelectedEvent.CODE_SELECT) {
            AddressVO addressVO = toAddressVO(event.poiItem);
            returnAddress(addressVO);
        }
    }

    /**
     * Ignores every CodeEvent.
     */
    @Override
    public void onEvent(CodeEvent event) {

    }

    /**
     * Tapping the search field swaps the map for the result list. The isShown check makes repeat
     * taps do nothing while the list is already visible, and commitAllowingStateLoss lets the hide
     * go through even after state was saved.
     */
    @OnClick(R.id.et_search_key)
    public void hideMap() {
        if (!rv_his_address_list.isShown()) {
            rv_his_address_list.setVisibility(View.VISIBLE);
            getSupportFragmentManager().beginTransaction().hide(mapFragment).commitAllowingStateLoss();
        }

    }

    /**
     * Same path as the system back key: list to map first, then leave. Any toast still showing is
     * cancelled before that.
     */
    @OnClick(R.id.back)
    public void onBackViewClick() {
        ToastUtils.cancel(this);
        onBackPressed();
    }

    /**
     * When the map is hidden, back hides the list and shows the map again and the screen stays
     * open. Only a press while the map is visible finishes the activity, so from the list it takes
     * two presses to leave.
     */
    @Override
    public void onBackPressed() {
        if (!mapFragment.isVisible()) {
            rv_his_address_list.setVisibility(View.GONE);
            getSupportFragmentManager().beginTransaction().show(mapFragment).commit();
        } else {
            super.onBackPressed();
        }

    }

    @OnClick(R.id.btn_search)
    public void searchAddress() {
        String keyword = et_search_key.getText().toString();
        // An empty keyword stops here with a toast and sends no request.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.show("请输入搜索关键字");
            return;
        }

        // Limits the query to the city name of the app's stored location.
        String city = HuijiaApplication.getInstance().getLocation().getCityName();
        ApiClient.getInstance().getWorkerApi().searchPoi(keyword, city, "all")
                .enqueue(new ApiCallback<PoiResult>(this) {
                    @Override
                    public void onSuccess(PoiResult poiResult) {
                        // The response may arrive after the screen has closed. On API 17 and up,
                        // where isDestroyed exists, the result is dropped in that case; older
                        // devices skip this check.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                                && AddAddressWithMapActivity.this.isDestroyed()) {
                            return;
                        }

                        // A null result or an empty POI list shows a toast and leaves the previous
                        // list in the adapter unchanged.
                        if (poiResult == null || CollectionUtil.isEmpty(poiResult.getPois())) {
                            ToastUtils.show("未搜索到相关地址");
                            return;
                        }

                        adapter.setData(poiResult.getPois());
                    }
                });
    }

    /**
     * Builds an AddressVO from a search or map PoiItem. The region codes come from the adcode:
     * with no pcode, the province code is its first two characters plus "0000", and the city code
     * is always its first four plus "00". For adcode 330106 that gives province 330000 and city
     * 330100. The location string is parsed into latitude and longitude.
     */
    private AddressVO toAddressVO(PoiItem poiItem) {
        AddressVO vo = new AddressVO();
        vo.setAddressType(0);
        vo.setAreaCode(poiItem.getAdcode());
        vo.setAddress(poiItem.getAddress());
        vo.setStreet(poiItem.getName());
        vo.setProvinceCode(TextUtils.isEmpty(poiItem.getPcode()) ?
                poiItem.getAdcode().substring(0, 2) + "0000" : poiItem.getPcode());
        vo.setCityCode(poiItem.getAdcode().substring(0, 4) + "00");
        LatLng latLng = TextHelper.parseLatLng(poiItem.getLocation());
        vo.setLatitude(latLng.latitude);
        vo.setLongitude(latLng.longitude);
        vo.setTownCode(poiItem.getTownCode());
        return vo;
    }

    /**
     * Hands the address back to the starting activity's onActivityResult under "data_object" with
     * RESULT_OK, then closes this screen.
     */
    public void returnAddress(AddressVO addressVO) {
        Intent intent = new Intent();
        intent.putExtra("data_object", addressVO);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
