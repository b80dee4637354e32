/*
 * City picker screen: a presenter loads the served cities into a ListView, and a header row shows
 * the device's current city once location permission is granted and a fix arrives. A city chosen
 * from the list or from the header is accepted only if the presenter's loaded list contains it. It
 * is then returned to the calling activity under "cityVo" and that activity finishes. Cities load
 * in onCreate, click handlers and the header are wired in onActivityCreated, and onDestroy stops
 * location and detaches the presenter.
 */
package com.ralsarex.huijia.wash.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.ralsarex.framework.permission.PermissionCallback;
import com.ralsarex.framework.permission.PermissionManager;
import com.ralsarex.framework.util.CollectionUtil;
import com.ralsarex.framework.util.Logger;
import com.ralsarex.framework.util.ToastUtils;
import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.bean.CityVO;
import com.ralsarex.huijia.wash.bean.Location;
import com.ralsarex.huijia.wash.ui.base.HuijiaFragment;
import com.ralsarex.huijia.wash.ui.presenter.CityListPresenter;
import com.ralsarex.huijia.wash.utils.LocationHelper;

import java.util.HashMap;
import java.util.List;

public class CitiesFragment extends HuijiaFragment implements CityListPresenter.CityListView {
  @Bind(R.id.list) ListView listView;

  LocationHelper locationHelper;
  private Location currentLocation;
  CityListPresenter cityPresenter;
  /**
   * Set true only by a successful fix and reset to false by a failed one, so header taps work only
   * after a good fix.
   */
  private boolean locationReady;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    cityPresenter = new CityListPresenter();
    // The view is attached before loading so the presenter can call showCities.
    cityPresenter.attachView(this);
    cityPresenter.loadCities();
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // After addHeaderView, getAdapter returns the header-wrapping adapter, so a position that
        // counts the header still maps to the right city.
        CityVO cityVO = (CityVO) listView.getAdapter().getItem(position);
        selectCity(cityVO);
      }
    });
    initLocationHeader();
  }

  private void initLocationHeader() {
    // set location view
    View headerView =
        LayoutInflater.from(getActivity()).inflate(R.layout.layout_city_list_header, null, false);
    listView.addHeaderView(headerView);
    final TextView locationText = (TextView) headerView.findViewById(R.id.tv_location);
    locationText.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // Taps are ignored until a successful fix has set both the location and the flag.
        if (locationReady && currentLocation != null) {
          CityVO vo = new CityVO();
          // Whether this new CityVO matches a list entry depends on CityVO's equals, because
          // selectCity uses contains.
          vo.setCityId(currentLocation.getCityCode());
          vo.setCityName(locationText.getText().toString());
          selectCity(vo);
        }
      }
    });
    PermissionManager.getInstance().requestPermissions(getActivity(),
        new String[]{ Manifest.permission.ACCESS_FINE_LOCATION }, new PermissionCallback() {
      @Override public void onGranted() {
        locationHelper = new LocationHelper();
        locationHelper.startLocation(getActivity(), new AMapLocationListener() {
          @Override public void onLocationChanged(AMapLocation aMapLocation) {
            // A null callback leaves the header text and the flag unchanged.
            if (aMapLocation != null) {
              if (aMapLocation.getErrorCode() == 0) {
                // 定位成功
                currentLocation = Location.convert(aMapLocation);
                locationText.setText(aMapLocation.getCity());
                Logger.debug(
                    "cityCode:" + aMapLocation.getCityCode() + "," + aMapLocation.getAdCode());
                locationReady = true;
              } else {
                locationReady = false;
                locationText.setText("定位失败");
              }
            }
          }
        });
      }

      @Override public void onDenied(String permission) {
        // After a denial, a false rationale result means the user chose not to be asked again, so
        // only that case shows a toast.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
            Manifest.permission.ACCESS_FINE_LOCATION)) {
          ToastUtils.show("应用未被授予定位权限");
        }
      }
    });
  }

  private void selectCity(CityVO cityVO) {
    // Until the presenter has loaded a non-empty list, every selection is silently ignored, with
    // no toast.
    if (!CollectionUtil.isEmpty(cityPresenter.cities)) {

      if (cityPresenter.cities.contains(cityVO)) {
        Intent data = new Intent();
        data.putExtra("cityVo", cityVO);
        // The chosen city goes back to the caller as the "cityVo" extra with RESULT_OK.
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
      } else {
        ToastUtils.show("此城市未开通服务");
      }
    }
  }

  @Override protected int getLayoutId() {

    return R.layout.fragment_city;
  }

  @Override public void showCities(List<CityVO> cities) {
    CityAdapter adapter = new CityAdapter(getActivity(), R.layout.list_item_city, cities);
    listView.setAdapter(adapter);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // locationHelper exists only if permission was granted, so this check skips the stop
    // otherwise.
    if (locationHelper != null) {
      locationHelper.stopLocation();
    }
    cityPresenter.detachView();
  }

  @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    // Forwards the results so PermissionManager can invoke the onGranted or onDenied callback
    // registered in initLocationHeader.
    PermissionManager.getInstance().onRequestPermissionsResult(permissions, grantResults);
  }

  public class CityAdapter extends ArrayAdapter<CityVO> {

    private String[] sectionTitles;
    private HashMap<String, Integer> sectionIndexes = new HashMap<String, Integer>();

    /**
     * Marks the start of each run of equal initials; the list is expected sorted by initial.
     * Initials A, A, B give sectionIndexes {A: 0, B: 2} and sectionTitles [A, null, B]. A repeated
     * later run overwrites the index for that initial.
     */
    public CityAdapter(Context context, int resource, List<CityVO> objects) {
      super(context, resource, objects);
      int size = objects.size();
      sectionTitles = new String[size];
      for (int i = 0; i < size; i++) {
        CityVO cityVO = objects.get(i);
        String initial = cityVO.getInitial();
        // The first item is compared with an empty string, so it opens the first section.
        String preInitial = i >= 1 ? objects.get(i - 1).getInitial() : "";
        if (!TextUtils.equals(initial, preInitial)) {
          sectionIndexes.put(initial, i);
          sectionTitles[i] = initial;
        }
      }
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
      // ArrayAdapter inflates list_item_city as a TextView, and the text is then replaced with the
      // city name instead of CityVO's toString.
      TextView view = (TextView) super.getView(position, convertView, parent);
      CityVO city = getItem(position);
      view.setText(city.getCityName());
      return view;
    }
  }
}
