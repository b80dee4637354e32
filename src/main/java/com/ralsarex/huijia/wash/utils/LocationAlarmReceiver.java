/*
 * Starts LocationService when a user is logged in and stops it otherwise. The service re-arms the
 * alarm that sends this broadcast, so the loop lasts only while someone stays logged in.
 */
package com.ralsarex.huijia.wash.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralsarex.huijia.wash.HuijiaApplication;
import com.ralsarex.huijia.wash.bean.User;

public class LocationAlarmReceiver extends BroadcastReceiver {
	//定位闹钟接收器
	//5分钟定时器每次触发发送广播，Receiver在用户已登录时启动LocationService，否则停止
	@Override
	public void onReceive(Context context, Intent intent) {
		User user = HuijiaApplication.getInstance().getLoginUser();
		Intent serviceIntent = new Intent(context, LocationService.class);
		if(user!=null)
			context.startService(serviceIntent);
		else {
			context.stopService(serviceIntent);
		}


	}
}
