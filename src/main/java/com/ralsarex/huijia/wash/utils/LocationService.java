/*
 * Reports the device location to the server while the service runs. Each start command begins AMap
 * locating on a new thread. It also arms a one-shot alarm uploadIntervalMs ahead that wakes
 * LocationAlarmReceiver, which starts the service again while a user is logged in. Each successful
 * fix becomes currentLocation and passes to uploadLocation, which submits through SubmitPresenter
 * when the address has changed and otherwise follows a time-based rule. The static activity field
 * must be set before a start, because the permission request, the locating call and getContext all
 * use it.
 */
package com.ralsarex.huijia.wash.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.ralsarex.framework.permission.AfterPermissionGranted;
import com.ralsarex.framework.permission.PermissionDispatcher;
import com.ralsarex.framework.util.ToastUtils;
import com.ralsarex.huijia.wash.bean.Location;
import com.ralsarex.huijia.wash.ui.presenter.SubmitPresenter;

public class LocationService extends Service implements SubmitPresenter.SubmitView {

	private LocationHelper locationClient;
	public static Activity activity;
	private Location lastUploadedLocation, currentLocation;
	/**
	 * Set once, when the service object is created; uploadLocation measures elapsed time from this
	 * value.
	 */
	private long lastUploadTime=System.currentTimeMillis();

	private SubmitPresenter locationPresenter;
	
	/**
	 * 5*60*1000 is 300000 ms. It sets both the alarm delay and the window used by the timed upload
	 * in uploadLocation.
	 */
	int uploadIntervalMs = 5*60*1000;//定位上传间隔时间 ms

	/**
	 * Holds the result of the latest fix: true after error code 0 and false after any other code.
	 */
	public boolean locationSuccess;

	public LocationService() {
		// The presenter is created here so that it already exists when onCreate attaches this
		// service as its view.
		locationPresenter = new SubmitPresenter();
	}

	@Override
	@Nullable
	public IBinder onBind(Intent intent) {
		// Binding is not supported; the service is only ever started.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		LogUtil.info("gpsservice started");
		locationPresenter.attachView(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
        LogUtil.info("gpsservice ended");
		if (locationClient != null) {
			locationClient.stopLocation();
		}
		locationPresenter.detachView();
    }

	private void startLocating(){
		PermissionDispatcher.getInstance().requestPermissionsForInvoke(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new AfterPermissionGranted() {
			@Override
			public void invoke() {
				if (locationClient == null) {
					locationClient = new LocationHelper();
				}
				locationClient.startLocation(activity, new AMapLocationListener() {
					@Override
					public void onLocationChanged(AMapLocation aMapLocation) {
						if (aMapLocation != null) {
							// An AMap error code of 0 marks a usable fix; other codes leave
							// currentLocation as it was.
							if (aMapLocation.getErrorCode() == 0) {
								//可在其中解析amapLocation获取相应内容
								currentLocation = Location.convert(aMapLocation);
								LogUtil.verbose("cityCode:" + aMapLocation.getCityCode() + "," + aMapLocation.getAdCode());
								locationSuccess=true;
								uploadLocation();
							} else {
								//定位失败
								locationSuccess=false;
								LogUtil.verbose("cityCode：定位失败");
							}
						}
					}
				});
			}

			@Override
			public void cancel(String permission) {
				if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
					ToastUtils.show("应用未被授予定位权限");
				}
			}
		});
	}

	private void uploadLocation(){
		// The first fix always uploads because nothing has been uploaded yet; after that, only a
		// changed address takes this branch.
		if(lastUploadedLocation ==null || !lastUploadedLocation.getAddress().equals(currentLocation.getAddress())){
			LogUtil.verbose("5分钟变动上传");
			//上传地址变化
			locationPresenter.submitForm(currentLocation.getProvinceCode(),currentLocation.getCityCode(),currentLocation.getDistrictCode(),
					currentLocation.getAddress(),""+currentLocation.getLongitude(),""+currentLocation.getLatitude());
			lastUploadedLocation = currentLocation;
		}else{
			//定时上传
			long time=System.currentTimeMillis()-lastUploadTime;
			LogUtil.verbose("timehour上传"+time/(60*60*1000)+"   "+time%(60*60*1000));
			// Uploads when at least one whole hour has passed and less than uploadIntervalMs lies
			// past that hour. After 62 minutes: 1 hour, remainder 2 min < 5, so it uploads. After
			// 70 minutes the remainder is 10 min, so it skips. After 59 minutes there are 0 hours,
			// so it skips.
			if(time/(60*60*1000)>0&&time%(60*60*1000)<uploadIntervalMs) {
				LogUtil.verbose("固定上传");
				// The address matches currentLocation here, so the last uploaded location is sent
				// again.
				locationPresenter.submitForm(lastUploadedLocation.getProvinceCode(), lastUploadedLocation.getCityCode(), lastUploadedLocation.getDistrictCode(),
						lastUploadedLocation.getAddress(), "" + lastUploadedLocation.getLongitude(), "" + lastUploadedLocation.getLatitude());
			}
		}

	}


	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Each start command starts locating again on a new thread, with the one LocationHelper,
		// which replaces its previous client.
		new Thread(new Runnable() {
			@Override
			public void run() {
				startLocating();
			}
		}).start();
		AlarmManager manager = (AlarmManager)getSystemService(Context.ALARM_SERVICE);

		// Elapsed realtime keeps counting during sleep, and the WAKEUP type wakes the device when
		// the alarm fires.
		long triggerAtTime = SystemClock.elapsedRealtime()+ uploadIntervalMs;
		Intent i = new Intent(this,LocationAlarmReceiver.class);
		// Request code 0 with the same intent gives an equal PendingIntent each time, so each set
		// replaces the pending alarm instead of adding another one.
		PendingIntent pIntent = PendingIntent.getBroadcast(this,0,i, PendingIntent.FLAG_UPDATE_CURRENT);

		manager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,triggerAtTime,pIntent);

        // START_STICKY makes the system recreate the service after killing it, possibly passing a
        // null intent.
        return START_STICKY;
	}

	@Override
	public Context getContext() {
		// Returns the shared activity rather than the service, so the presenter gets an Activity
		// context.
		return activity;
	}
}
