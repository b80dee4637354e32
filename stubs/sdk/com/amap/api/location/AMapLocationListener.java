/*
 * Stand-in for AMap's location listener (see AMapLocationClient for why AMap location is a
 * stand-in).
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
