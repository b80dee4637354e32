/*
 * Stand-in for AMap's location client (com.amap.api:location:4.0.0). The served jar does not deliver a
 * fix under Robolectric: it locates through AMap's own server and GpsStatus (which Android 15 no
 * longer supports), so startLocation() never called the listener, not even with a location set on
 * Android's LocationManager. This plain client takes its fix from Android's LocationManager (GPS and
 * network providers; the newest last known fix first, then updates every interval) and calls the
 * listener on the main thread (AMapLocation says where the place names come from). A once-location client stops
 * after the first answer. Without a location permission it answers error 12, without an enabled
 * provider error 13.
 */
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location fix) {
            deliver(fix);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        stopLocation();
        started = true;
        if (!granted(Manifest.permission.ACCESS_FINE_LOCATION)
                && !granted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            postError(12);
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = new ArrayList<>();
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (manager.getAllProviders().contains(provider) && manager.isProviderEnabled(provider)) {
                providers.add(provider);
            }
        }
        if (providers.isEmpty()) {
            postError(13);
            return;
        }
        Location newest = null;
        for (String provider : providers) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null && (newest == null || last.getTime() > newest.getTime())) {
                newest = last;
            }
        }
        if (newest != null) {
            final Location cached = newest;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(cached);
                }
            });
        }
        for (String provider : providers) {
            manager.requestLocationUpdates(provider, option.getInterval(), 0, updates, Looper.getMainLooper());
        }
    }

    public void stopLocation() {
        if (started) {
            started = false;
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            manager.removeUpdates(updates);
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private boolean granted(String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }

    private void deliver(Location fix) {
        if (!started) {
            return;
        }
        answer(new AMapLocation(fix));
    }

    private void postError(final int errorCode) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (started) {
                    answer(new AMapLocation(errorCode));
                }
            }
        });
    }

    private void answer(AMapLocation location) {
        AMapLocationListener current = listener;
        if (option.isOnceLocation() || location.getErrorCode() != 0) {
            stopLocation();
        }
        if (current != null) {
            current.onLocationChanged(location);
        }
    }
}
