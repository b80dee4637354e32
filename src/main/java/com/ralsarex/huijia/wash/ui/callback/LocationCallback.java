/*
 * Callback that receives a new position as latitude and longitude doubles.
 */
package com.ralsarex.huijia.wash.ui.callback;

public interface LocationCallback {

    void onLocationChanged(double latitude, double longitude);
}
