/*
 * Lets the user pick a service location on a map and returns it to the caller. Once the location
 * permission is granted, initMyLocation makes this activity the map's location source. The map
 * then calls activate, which runs a single high-accuracy location fix. onLocationChanged centres
 * the map and places a marker pinned to the screen centre. Each finished camera move
 * reverse-geocodes the marker's point, filling address and addressComponent. confirmLocation packs
 * these into a Location and returns it along with the incoming addressId.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.ralsarex.framework.permission.PermissionCallback;
import com.ralsarex.framework.permission.PermissionManager;
import com.ralsarex.framework.util.ToastUtils;
import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.api.ApiCallback;
import com.ralsarex.huijia.wash.api.ApiClient;
import com.ralsarex.huijia.wash.bean.GaodeAddressComponent;
import com.ralsarex.huijia.wash.bean.GaodeGeocodeResult;
import com.ralsarex.huijia.wash.bean.Location;
import com.ralsarex.huijia.wash.ui.base.HuijiaActivity;

/**
 * 服务区域设置页
 */
public class ServiceAreaSetActivity extends HuijiaActivity
    implements AMapLocationListener, AMap.InfoWindowAdapter,
    AMap.OnCameraChangeListener, LocationSource {
  private AMap aMap;
  @Bind(R.id.map_view) MapView map_view;
  @Bind(R.id.tv_address) TextView tv_address;
  private UiSettings uiSettings;

  private LocationSource.OnLocationChangedListener locationChangedListener;
  private AMapLocationClient  locationClient;
  private AMapLocationClientOption locationOption;
  private Marker marker;

  /**
   * Starts at (0,0). confirmLocation treats a zero coordinate as not yet located and refuses to
   * return.
   */
  private LatLng center = new LatLng(0, 0);
  /**
   * Set only by a successful reverse geocode, with a suffix appended.
   */
  private String address;
  /**
   * Read from the launching intent and returned unchanged. It is null when the screen was opened
   * to add rather than edit.
   */
  private String addressId;
  /**
   * Must be set by a reverse geocode before confirmLocation can return a result.
   */
  GaodeAddressComponent addressComponent;
  /**
   * The first finished camera move geocodes center as is. Every later one first takes center from
   * the marker's position.
   */
  private boolean firstCameraChange=true;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_service_area_set);
    addressId = getIntent().getStringExtra("addressId");
    // The MapView needs its lifecycle forwarded: onCreate here, then onPause, onResume and
    // onDestroy below.
    map_view.onCreate(savedInstanceState);
    aMap = map_view.getMap();
    uiSettings = aMap.getUiSettings();

    // Moves the camera to the (0,0) start point at zoom 16 until a real fix arrives.
    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(center, 16));
    PermissionManager.getInstance()
        .requestPermissions(this, new String[] { Manifest.permission.ACCESS_FINE_LOCATION },
            new PermissionCallback() {
              @Override public void onGranted() {
                initMyLocation();
              }

              // A toast is shown only when the system would not show a rationale, which is the
              // case after a permanent denial.
              @Override public void onDenied(String permission) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(ServiceAreaSetActivity.this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                  ToastUtils.showToast("应用未被授予定位权限");
                }
              }
            });
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    // Passes the results to PermissionManager so the callbacks registered in onCreate fire.
    PermissionManager.getInstance().onRequestPermissionsResult(permissions, grantResults);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Stops and releases the location client before the map itself is destroyed.
    deactivate();
    map_view.onDestroy();
  }

  @Override protected void onPause() {
    super.onPause();
    map_view.onPause();
  }

  @Override protected void onResume() {
    super.onResume();
    map_view.onResume();
  }

  /**
   *显示所在位置视图
   */
  private void showMarker(LatLng latLng) {
    MarkerOptions markerOption = new MarkerOptions();
    markerOption.position(latLng);
    markerOption.title("");
    markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker));
    marker = aMap.addMarker(markerOption);
    // Pins the marker to the screen centre in pixels, for example (540, 960) on a 1080×1920
    // screen. It stays put while the map pans, and its position is the point picked. Each call
    // adds a new marker and keeps only the latest in the field.
    marker.setPositionByPixels(ToastUtils.getScreenWidth(this) / 2,
        ToastUtils.getScreenHeight(this) / 2);

    marker.showInfoWindow();
  }

  /**
   * Makes the accuracy circle invisible and sets this activity as the location source. Enabling
   * my-location afterwards is what makes the map call activate.
   */
  private void initMyLocation() {
    MyLocationStyle myLocationStyle = new MyLocationStyle();
    myLocationStyle.strokeColor(Color.TRANSPARENT);
    myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
    myLocationStyle.strokeWidth(0);
    aMap.setMyLocationStyle(myLocationStyle);
    aMap.setLocationSource(this);
    uiSettings.setMyLocationButtonEnabled(true);
    aMap.setMyLocationEnabled(true);
    aMap.setMapType(AMap.MAP_TYPE_NORMAL);
    aMap.setOnCameraChangeListener(this);
    aMap.setInfoWindowAdapter(this);
  }

  /**
   * Only acts while activated, meaning the listener is set. An error code of 0 is a successful fix
   * and moves center there. Otherwise the marker is shown at the current center.
   */
  @Override public void onLocationChanged(AMapLocation aMapLocation) {
    if (locationChangedListener != null&&aMapLocation!=null) {
      if(aMapLocation != null
          && aMapLocation.getErrorCode() == 0){
        center = new LatLng(aMapLocation.getLatitude(),aMapLocation.getLongitude());
        tv_address.setText(Location.convert(aMapLocation).getAddress());
        showMarker(center);
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(center, 16));
      }else{
        //显示地图中心的图标
        showMarker(center);
      }
    }
  }

  /**
   * Request code 91 is the same value onActivityResult checks for.
   */
  @OnClick({ R.id.tv_address, R.id.btn_add }) public void searchAddress() {
    Intent intent = new Intent(this, SearchAddressActivity.class);
    startActivityForResult(intent, 91);
  }

  /**
   * Only moves the camera to the searched place. The marker stays at screen centre, so the
   * camera-finish callback then geocodes that new point.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (resultCode == Activity.RESULT_OK && requestCode== 91 && data != null) {
      Location location = (Location) data.getSerializableExtra("data_object");
      if(location!=null){
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 16));
      }
    }
  }

  /**
   * The client is created and started only when none exists. A repeated activate just replaces the
   * listener. The option asks for one fix only.
   */
  @Override
  public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
    locationChangedListener = onLocationChangedListener;
    if (locationClient == null) {
      locationClient = new AMapLocationClient(this);
      locationOption = new AMapLocationClientOption();
      // 设置定位监听
      locationClient.setLocationListener(this);
      // 设置为高精度定位模式
      locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
      // 设置为单次定位
      locationOption.setOnceLocation(true);
      // 设置定位参数
      locationClient.setLocationOption(locationOption);
      locationClient.startLocation();
    }
  }

  /**
   * Called by the map and from onDestroy. It clears the listener so later fixes are ignored, and
   * releases the client.
   */
  @Override
  public void deactivate() {
    locationChangedListener = null;
    if (locationClient != null) {
      locationClient.stopLocation();
      locationClient.onDestroy();
    }
    locationClient = null;
  }

  @Override public void onCameraChange(CameraPosition cameraPosition) {
  }

  /**
   * Nothing is geocoded until a marker exists. The query is "longitude,latitude", so center (31.2,
   * 121.5) sends "121.5,31.2".
   */
  @Override public void onCameraChangeFinish(CameraPosition cameraPosition) {
    if (marker != null) {
      if(!firstCameraChange) {
        center=marker.getPosition();
      }
      firstCameraChange=false;
      reverseGeocode(center.longitude + "," + center.latitude);
    }
  }

  /**
   * Supplies the whole info window as a fixed label view. getInfoContents therefore returns null.
   */
  @Override public View getInfoWindow(Marker marker) {
    View infoContent = LayoutInflater.from(this).inflate(R.layout.map_info_window_text, null);
    TextView tv_name = infoContent.findViewById(R.id.tv_name);
    tv_name.setText("您服务的区域");
    return infoContent;
  }

  @Override public View getInfoContents(Marker marker) {
    return null;
  }

  /**
   * Both coordinates must be non-zero. Without addressComponent, the screen finishes without
   * setting a result. The city code is the first four adcode digits plus "00", so adcode "310115"
   * gives "310100". Area and district both use the adcode.
   */
  @OnClick(R.id.btn_ok) public void confirmLocation() {
    if(center.longitude!=0&&center.latitude!=0) {
      if (addressComponent != null) {
        Intent intent = new Intent();
        Location location =
            new Location("", center.longitude, center.latitude);
        location.setAddress(address);
        location.setAreaCode(addressComponent.getAdcode());
        location.setCityCode(addressComponent.getAdcode().substring(0, 4) + "00");
        location.setProvinceCode(addressComponent.getProvince());
        location.setDistrictCode(addressComponent.getAdcode());
        intent.putExtra("data_object", location);
        intent.putExtra("addressId", addressId);
        setResult(Activity.RESULT_OK, intent);
      }
      finish();
    }else{
      ToastUtils.showToast("经纬度获取失败，请移动位置图标，然后重试！");
    }
  }

  /**
   * 逆地理坐标解析
   */
  private void reverseGeocode(String location) {
    // Updates address, its text view and addressComponent only for infocode "10000" with a
    // formatted address. Any other reply keeps the previous values.
    ApiClient.getInstance().getWorkerApi().reverseGeocodeByLocation(location).enqueue(
        new ApiCallback<GaodeGeocodeResult>(this, false) {
          @Override public void onSuccess(GaodeGeocodeResult result) {
            if (result != null && "10000".equals(result.getInfocode())
                && result.getRegeocode() != null
                && result.getRegeocode().getFormatted_address() != null) {
              address = result.getRegeocode().getFormatted_address() + "附近";
              tv_address.setText(address);
              addressComponent=result.getRegeocode().getAddressComponent();
            }
          }
        });
  }
}
