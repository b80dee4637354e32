/*
 * Shared string keys for Intent extras and similar key/value data, so the code that sends a value
 * and the code that reads it use one spelling.
 */
package com.ralsarex.huijia.wash.constant;

/**
 * Intent extra 等使用的键
 */
public interface ExtraKeys {
    String orderDetailVo = "order_detail_vo";
    String cityCode = "city_code";
    String catalogList = "catalog_list";
    String productIds = "productIds";
    String url = "url";
    String status = "status";
    String dataObject = "data_object";
    /**
     * itemId is the plain key "id"; PushReceiver puts the pushed orderId under it for
     * OrderPushActivity.
     */
    String itemId = "id";
    String price = "price";
    String lat = "lat";
    String lng = "lng";
    String autoVo = "autoVO";
    String nickname = "nickname";
    String phone = "phone";
    /**
     * PushReceiver also reads this key from the inner push JSON, so changing it changes which
     * field selects the push handling.
     */
    String type = "type";
    String amount = "amount";
    String userAutoList = "user_auto_list";
    String exchange = "exchange";
    String name = "name";
    String title = "title";
    String cityVo = "cityVo";
    String text = "text";
    String pushType = "push_type";
    String qrCode = "qr_code";
    String intentSource = "intent_source";
    String orderId = "order_id";

    String customId = "custom_id";
    String customInfo = "custom_info";
    String customOrder = "custom_order";
}
