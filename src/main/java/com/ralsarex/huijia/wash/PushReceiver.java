/*
 * Handles broadcasts from the JPush SDK in two passes over each intent. First, if the intent has
 * extras, it parses the custom JSON payload. The outer keys "ap" and "as" hold the push type and
 * an inner object whose "type" picks the handling: play an alert sound, perhaps open an order
 * popup, and post a PushEvent on the app event bus. Then it branches on the intent action: a new
 * registration ID is saved and sent to the worker API, messages and notifications are logged, and
 * an opened notification routes to a screen chosen by the "ap" value. The pushType and jsonExtra
 * locals carry that value from the first pass to the second.
 */
package com.ralsarex.huijia.wash;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.ralsarex.framework.storage.Prefs;
import com.ralsarex.framework.util.AppUtils;
import com.ralsarex.framework.util.Logger;
import com.ralsarex.huijia.wash.api.ApiClient;
import com.ralsarex.huijia.wash.bean.User;
import com.ralsarex.huijia.wash.constant.ExtraKeys;
import com.ralsarex.huijia.wash.constant.PrefKeys;
import com.ralsarex.huijia.wash.common.AppEventBus;
import com.ralsarex.huijia.wash.event.PushEvent;
import com.ralsarex.huijia.wash.ui.activity.MainActivity;
import com.ralsarex.huijia.wash.ui.activity.MessageActivity;
import com.ralsarex.huijia.wash.ui.activity.OrderPassOnPushActivity;
import com.ralsarex.huijia.wash.ui.activity.OrderPushActivity;
import com.ralsarex.huijia.wash.ui.activity.SplashActivity;
import com.ralsarex.huijia.wash.utils.AlertPlayer;
import com.ralsarex.huijia.wash.utils.LogUtil;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 极光推送的广播Receiver
 */
public class PushReceiver extends BroadcastReceiver {

    private static final String TAG = "JPush";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Both start empty, so an opened notification with no readable payload takes the default
        // route to MainActivity without a push_type extra.
        String pushType = "", jsonExtra = "";
        Bundle bundle = intent.getExtras();
        if (null != bundle) {
            try {
                // 自定义内容
                String extraMsg = bundle.getString(JPushInterface.EXTRA_EXTRA);
                Logger.log("推送消息[extraMsg] " + extraMsg);
                if (!TextUtils.isEmpty(extraMsg)) {
                    JSONObject extraObj = new JSONObject(extraMsg);
                    if (null != extraObj) {
                        // getString throws JSONException when "ap" or "as" is absent, which skips
                        // the rest of this pass. For example,
                        // {"ap":"p1","as":{"type":"p1","orderId":"42"}} gives pushType "p1",
                        // jsonExtra the text of the inner object, and type "p1".
                        pushType = extraObj.getString("ap");
                        jsonExtra = extraObj.getString("as");
                        JSONObject jsonObject = new JSONObject(jsonExtra);
                        if (null != jsonObject) {
                            String type = jsonObject.getString(ExtraKeys.type);
                            if (!TextUtils.isEmpty(type)) {
                                // New order: the sound always plays. The popup opens only when the
                                // app is alive, a user is logged in and the pushOrderAlert
                                // preference is true, which is its default when unset. The event
                                // is posted in every case.
                                if ("p1".equals(type)) {
                                    new AlertPlayer(context, R.raw.push_new_order).playAlert();
                                    if (AppUtils.isAppAlive(context)
                                            && HuijiaApplication.getInstance().isLoggedIn()
                                            && Prefs.getBoolean(PrefKeys.pushOrderAlert, true)) {
                                        Intent orderPushIntent = new Intent(context, OrderPushActivity.class);
                                        orderPushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        // A missing "orderId" throws here, so the p1 event below
                                        // is then not posted.
                                        orderPushIntent.putExtra(ExtraKeys.itemId, jsonObject.getString("orderId"));
                                        context.startActivity(orderPushIntent);
                                    }
                                    AppEventBus.getInstance().post(new PushEvent("p1"));
                                } else if ("p3".equals(type)) {
                                    new AlertPlayer(context, R.raw.push_pass_on_order).playAlert();
                                    if (AppUtils.isAppAlive(context)
                                            && HuijiaApplication.getInstance().isLoggedIn()) {
                                        Intent orderPushIntent = new Intent(context, OrderPassOnPushActivity.class);
                                        orderPushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        orderPushIntent.putExtra(ExtraKeys.text, bundle.getString(JPushInterface.EXTRA_ALERT));
                                        context.startActivity(orderPushIntent);
                                    }
                                    AppEventBus.getInstance().post(new PushEvent("p3"));
                                } else if ("p4".equals(type)) {
                                    new AlertPlayer(context, R.raw.push_dispatch_order).playAlert();
                                    if (AppUtils.isAppAlive(context)
                                            && HuijiaApplication.getInstance().isLoggedIn()) {
                                        Intent orderPushIntent = new Intent(context, OrderPassOnPushActivity.class);
                                        orderPushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        orderPushIntent.putExtra(ExtraKeys.text, bundle.getString(JPushInterface.EXTRA_ALERT));
                                        context.startActivity(orderPushIntent);
                                    }
                                    AppEventBus.getInstance().post(new PushEvent("p4"));
                                } else if ("p5".equals(type)) {
                                    // p5 events carry the whole inner JSON plus its orderId; a
                                    // missing orderId throws before the post.
                                    PushEvent push = new PushEvent("p5", jsonExtra);
                                    push.orderId = jsonObject.getString("orderId");
                                    AppEventBus.getInstance().post(push);
                                } else if ("p6".equals(type)) {
                                    // Any other inner type gets no handling in this pass.
                                    AppEventBus.getInstance().post(new PushEvent("p6", jsonExtra));
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Runs for every intent, whether or not the payload pass above succeeded.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            LogUtil.debug(TAG, "[PushReceiver] regId=" + regId);
            // Saves the new ID locally and reports it, so getClientId() can return it even before
            // the application has read it from the SDK.
            uploadClientId(regId);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            LogUtil.debug(TAG, "[PushReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            LogUtil.debug(TAG, "[PushReceiver] 接收到推送下来的通知");
            int notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            LogUtil.debug(TAG, "[PushReceiver] 接收到推送下来的通知的ID: " + notificationId);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            LogUtil.debug(TAG, "[PushReceiver] 用户点击打开了通知");

            Intent i = new Intent();
            // When the app is not alive, every push type opens SplashActivity, so the routing by
            // type below applies only while the app is running.
            if (!AppUtils.isAppAlive(context)) {
                i.setClass(context, SplashActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
            } else {
                // p1, p2, p5 and p6 open MainActivity with the type as push_type and CLEAR_TOP,
                // then post a PushEvent; p5 and p6 also pass the inner JSON. p2 is handled only
                // here, not in the payload pass.
                if (null != bundle && !TextUtils.isEmpty(pushType)) {
                    if ("p1".equals(pushType)) {
                        i.putExtra(ExtraKeys.pushType, pushType);
                        i.setClass(context, MainActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(i);
                        AppEventBus.getInstance().post(new PushEvent(pushType));
                    } else if ("p2".equals(pushType)) {
                        i.putExtra(ExtraKeys.pushType, pushType);
                        i.setClass(context, MainActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(i);
                        AppEventBus.getInstance().post(new PushEvent(pushType));
                    } else if ("p5".equals(pushType)) {
                        i.putExtra(ExtraKeys.pushType, pushType);
                        i.setClass(context, MainActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(i);
                        AppEventBus.getInstance().post(new PushEvent(pushType, jsonExtra));
                    } else if ("p6".equals(pushType)) {
                        i.putExtra(ExtraKeys.pushType, pushType);
                        i.setClass(context, MainActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(i);
                        AppEventBus.getInstance().post(new PushEvent(pushType, jsonExtra));
                    } else {
                        // Any other non-empty type, such as p3 or p4, opens MessageActivity,
                        // without CLEAR_TOP.
                        i.setClass(context, MessageActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    }
                } else {
                    i.setClass(context, MainActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(i);
                }
            }
        }
    }

    // 把所有的 intent extra 数据拼成字符串
    private static String dumpBundle(Bundle bundle) {
        // Builds one line per bundle key, choosing the getter by key because the notification ID
        // is an int and the connection-change flag a boolean; every other key is read as a string.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // An empty custom extra adds nothing to the output; it is logged and skipped.
                if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
                    LogUtil.info(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();
                    // The JSON extra is expanded into one line per inner key, each shown with its
                    // value as a string.
                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    LogUtil.error(TAG, "Get message extra JSON error!");
                }
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    public void uploadClientId(String regId) {
        // Only a non-empty ID is saved, yet the loginAfter request is sent either way with the
        // same regId.
        if (!TextUtils.isEmpty(regId)) {
            Prefs.putString(PrefKeys.clientId, regId);
        }
        ApiClient.getInstance().getWorkerApi()
                .loginAfter("android", "v1.0", regId)
                .enqueue(new Callback<User>() {
                    @Override
                    public void onResponse(Call<User> call, Response<User> response) {

                    }

                    @Override
                    public void onFailure(Call<User> call, Throwable t) {

                    }
                });
    }
}
