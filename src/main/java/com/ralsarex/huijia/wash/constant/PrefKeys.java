/*
 * Keys for stored preferences and cached objects. HuijiaApplication and PushReceiver write
 * clientId and location here; pushOrderAlert is read with a default of true, so an unset key still
 * allows new-order popups.
 */
package com.ralsarex.huijia.wash.constant;

public interface PrefKeys {

    String autoLogin = "auto_login";
    String lastUser = "last_user";
    String user = "user";
    String clientId = "client_id";
    String location = "location";

    String menuVersion = "menu_version";
    String weather = "weather";
    String htmlUrl = "html_url";
    String favoriteCommodity = "favorite_commodity";
    String xiaohuiKey = "xiaohui";
    String obdFilename = "obd_filename";

    String pushStatus = "push_status";

    String displayFace2FacePay = "displayFace2FacePay";
    String appointTime = "param_appoint_time";
    String pushOrderAlert = "push_order_alert";
}
