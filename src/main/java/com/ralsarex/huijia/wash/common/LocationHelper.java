/*
 * Wraps the lower-level locator from utils in one shared instance. Callers set a callback and then
 * call startOnceLocation; each fix reported with error code zero is converted through
 * Location.convert and passed on. The callback is read when the fix arrives, not when the request
 * starts, so setting a new one before then redirects that fix.
 */
package com.ralsarex.huijia.wash.common;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.ralsarex.huijia.wash.HuijiaApplication;
import com.ralsarex.huijia.wash.bean.Location;

/**
 * The app-wide one-shot locator: hands each successful fix, as a Location, to the callback last
 * set. Failed fixes are dropped.
 */
public class LocationHelper {

    private static final LocationHelper INSTANCE = new LocationHelper();

    private final com.ralsarex.huijia.wash.utils.LocationHelper client =
            new com.ralsarex.huijia.wash.utils.LocationHelper();

    /**
     * Only one callback is kept; setting another replaces it for every pending and later fix.
     */
    private LocationCallback callback;

    public interface LocationCallback {
        void onLocated(Location location);
    }

    public static LocationHelper getInstance() {
        return INSTANCE;
    }

    public void setLocationCallback(LocationCallback callback) {
        this.callback = callback;
    }

    public void startOnceLocation() {
        client.startLocation(HuijiaApplication.getInstance(), new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null && aMapLocation.getErrorCode() == 0 && callback != null) {
                    callback.onLocated(Location.convert(aMapLocation));
                }
            }
        });
    }
}
