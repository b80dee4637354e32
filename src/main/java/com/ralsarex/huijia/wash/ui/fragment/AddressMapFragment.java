/*
 * Lets the user pick an address by panning a map: the point under a centred marker is reverse
 * geocoded, its nearby points of interest fill a list, and tapping one posts an
 * OnAddressSelectedEvent on EventBus. onViewCreated centres the camera on the application's stored
 * location and requests fine location. Once permission is granted, enableMyLocation makes this
 * fragment the map's location source, activate starts a single high-accuracy fix, and
 * onLocationChanged places the marker. From then on, each finished camera move reaches
 * onCameraChangeFinish, which geocodes only when the coordinates differ from the last query.
 */
package com.ralsarex.huijia.wash.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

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
import com.ralsarex.framework.util.CollectionUtil;
import com.ralsarex.framework.util.ToastUtils;
import com.ralsarex.framework.widget.recyclerview.DividerItemDecoration;
import com.ralsarex.framework.widget.recyclerview.OnItemClickListener;
import com.ralsarex.huijia.wash.HuijiaApplication;
import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.api.ApiCallback;
import com.ralsarex.huijia.wash.api.ApiClient;
import com.ralsarex.huijia.wash.bean.GaodeAddressComponent;
import com.ralsarex.huijia.wash.bean.GaodeGeocodeResult;
import com.ralsarex.huijia.wash.bean.Location;
import com.ralsarex.huijia.wash.bean.PoiItem;
import com.ralsarex.huijia.wash.event.CodeEvent;
import com.ralsarex.huijia.wash.event.OnAddressSelectedEvent;
import com.ralsarex.huijia.wash.ui.adapter.AddressItemAdapter;
import com.ralsarex.huijia.wash.ui.base.HuijiaFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class AddressMapFragment extends HuijiaFragment implements
        AMapLocationListener,
        AMap.OnCameraChangeListener,
        LocationSource {
    
    @Bind(R.id.map_view)
    MapView map_view;
    
    @Bind(R.id.rv_address_list)
    RecyclerView rv_address_list;
    
    
    private AMap aMap;
    private UiSettings uiSettings;
    private OnLocationChangedListener locationListener;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    /**
     * Created by the first location callback. With location permission denied, no marker is ever
     * placed and no addresses are fetched.
     */
    private Marker marker;
    
    
    /**
     * The point the list is built for. It is seeded from the stored location, replaced by each
     * successful fix, and read from the marker after the first camera stop.
     */
    private LatLng currentLatLng;
    /**
     * The last "longitude,latitude" string sent for reverse geocoding. It is used to skip a repeat
     * request for the same point.
     */
    private String lastQuery;
    /**
     * Stays true until the first camera stop with a marker present. That stop keeps currentLatLng
     * instead of reading the marker.
     */
    private boolean firstFix = true;
    private AddressItemAdapter addressAdapter = new AddressItemAdapter();
    
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_address_map;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The MapView follows the fragment's lifecycle, starting with onCreate here before the map
        // is read; onResume, onPause and onDestroy are forwarded below.
        map_view.onCreate(savedInstanceState);
        aMap = map_view.getMap();
        uiSettings = aMap.getUiSettings();
        
        initList();
    
        Location location = HuijiaApplication.getInstance().getLocation();
        // Seeds the camera and currentLatLng from the application's stored location, if any, so a
        // failed fix still has a position to mark.
        if (location != null) {
            currentLatLng = new LatLng(location.getLatitude(),location.getLongitude());
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng,
                    16));
        }
    
        // Location is enabled only after permission is granted. On denial only a toast appears,
        // and the camera stays wherever the stored location put it.
        PermissionManager.getInstance().requestPermissions(getActivity(),
                new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        enableMyLocation();
                    }
    
                    @Override
                    public void onDenied(String deniedPermission) {
                        ToastUtils.showToast("应用未被授予定位权限");
                    }
                });
    
    }
    
    private void initList(){
        rv_address_list.setLayoutManager(
                new LinearLayoutManager(getActivity())
        );
        rv_address_list.addItemDecoration(
                new DividerItemDecoration(getActivity())
        );
        rv_address_list.setAdapter(addressAdapter);
        addressAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                OnAddressSelectedEvent event = new OnAddressSelectedEvent(
                       addressAdapter.getData().get(position));
                event.code = OnAddressSelectedEvent.CODE_SELECT;
                EventBus.getDefault().post(event);
            }
        });
    }
    
    private void showMarker(LatLng latLng) {
        // Only one marker exists at a time; the previous one is removed before the new one is
        // added.
        if (marker != null) marker.remove();
        MarkerOptions options = new MarkerOptions();
        options.position(latLng);
        options.title("");
        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker));
        marker = aMap.addMarker(options);
        // Places the marker at the map view's centre pixel. onCameraChangeFinish later reads its
        // geographic position back as the point the user panned to.
        marker.setPositionByPixels(map_view.getMeasuredWidth() / 2,
                map_view.getMeasuredHeight()/2);
    }
    
    private void enableMyLocation(){
        MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));//设置圆形的填充颜色
        myLocationStyle.strokeWidth(0);// 设置圆形的边框粗细
        aMap.setMyLocationStyle(myLocationStyle);
        // Has to come before setMyLocationEnabled, so that enabling the layer activates this
        // fragment as the source.
        aMap.setLocationSource(this);
        uiSettings.setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 显示定位层并可触发定位
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);// 设置地图的显示模式
        // The camera listener is added only here, so without location permission, camera moves
        // never trigger geocoding.
        aMap.setOnCameraChangeListener(this);// 对amap添加移动地图事件监听器
    }
    
    @Override
    public void onEvent(CodeEvent data) {
    
    }
    
    @Override
    public void onLocationChanged(AMapLocation location) {
        // Fixes that arrive after deactivate, when locationListener is null, are ignored.
        if (locationListener != null && location != null) {
            if (location != null
                    &&location.getErrorCode() == 0) {
                // The map's location layer shows the fix.
                locationListener.onLocationChanged(location);
                currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                showMarker(currentLatLng);
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 16));
            }else{
                // On a failed fix (a non-zero error code), the marker goes to the previous
                // currentLatLng, which may still be the stored location from onViewCreated.
                showMarker(currentLatLng);
            }
        }
    }
    
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        locationListener = onLocationChangedListener;
        // A client is built only when none exists, so a repeated activate reuses the running one.
        // setOnceLocation(true) makes it deliver a single fix.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(getActivity());
            locationOption = new AMapLocationClientOption();
            locationClient.setLocationListener(this);
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationOption.setOnceLocation(true);
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
    }
    
    @Override
    public void deactivate() {
        // Clearing the listener stops onLocationChanged from forwarding. The client is stopped,
        // destroyed and nulled, so the next activate builds a fresh one.
        locationListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }
    
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    
    }
    
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (marker != null) {
            // The first stop with a marker keeps currentLatLng as the fix set it. Later stops come
            // from moving the map, so they read the marker.
            if (!firstFix) {
                currentLatLng = marker.getPosition();
            }
            firstFix = false;
            // The query string puts longitude first: latitude 30.2 and longitude 120.1 give
            // "120.1,30.2". An unchanged string skips the request.
            if (TextUtils.isEmpty(lastQuery) || !lastQuery.equals(
                    currentLatLng.longitude + "," + currentLatLng.latitude)) {
                //查询地址
                lastQuery = currentLatLng.longitude + "," + currentLatLng.latitude;
                geocode(lastQuery);
            }
        }
    }
    
    private void geocode(String location){
        ApiClient.getInstance().getWorkerApi()
                .reverseGeocode(location,"all")
                .enqueue(new ApiCallback<GaodeGeocodeResult>(getActivity(),false) {
                    @Override
                    public void onSuccess(GaodeGeocodeResult result) {
                        // The result is used only when infocode is 10000 and a formatted address
                        // is present; otherwise the list keeps its current rows.
                        if(result != null && "10000".equals(result.getInfocode())
                                && result.getRegeocode() != null
                                && result.getRegeocode().getFormatted_address() != null){
                            GaodeAddressComponent address = result.getRegeocode().getAddressComponent();
                            ArrayList<PoiItem> addresses = result.getRegeocode().getPois();
                            if(!CollectionUtil.isEmpty(addresses)){
                                // Each POI is given the area's adcode and, when present, the town
                                // code, so a selected item carries both in the posted event.
                                for (PoiItem item:addresses) {
                                    item.setAdcode(address.getAdcode());
                                    if(address.getTowncode() != null){
                                        item.setTownCode(address.getTowncode().toString());
                                    }
                                }
                            }
                            addressAdapter.setData(addresses);
                        }
                    }
                });
    }
    
    @Override
    public void onDestroy() {
        if (map_view != null) {
            // The map view is destroyed before the fragment's own teardown in super.onDestroy.
            map_view.onDestroy();
        }
        super.onDestroy();
    }
    
    @Override
    public void onPause() {
        super.onPause();
        map_view.onPause();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        map_view.onResume();
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        // Forwards the results so PermissionManager can invoke the callback registered in
        // onViewCreated; requestCode is not used.
        PermissionManager.getInstance().onRequestPermissionsResult(permissions, grantResults);
    }
}
