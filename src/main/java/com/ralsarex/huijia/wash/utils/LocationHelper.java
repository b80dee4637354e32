package com.ralsarex.huijia.wash.utils;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class LocationHelper {

    private AMapLocationClient client;
    //定位参数
    public AMapLocationClientOption clientOption = null;


    /**
     * Every call builds a new client and option, so stopLocation reaches only the client from the
     * latest call. Requests high-accuracy mode with a 5000 ms interval.
     */
    public synchronized void startLocation(Context context,AMapLocationListener listener) {
        //初始化定位
        client = new AMapLocationClient(context);
        //初始化定位参数
        clientOption = new AMapLocationClientOption();
        //设置定位回调监听
        client.setLocationListener(listener);
        //设置定位模式为高精度模式
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        clientOption.setInterval(5 * 1000);

        //设置只定位一次
        clientOption.setOnceLocation(true);

        client.setLocationOption(clientOption);

        client.startLocation();
    }


    public void stopLocation(){
        if (client != null){
            client.stopLocation();
        }
    }

}
