/*
 * Turns numeric order status codes into display labels and checks an order's memo for marker
 * characters. Implementing OrderCodes lets the switches use its codeNN constants unqualified.
 */
package com.ralsarex.huijia.wash.utils;

import android.text.TextUtils;

import com.ralsarex.huijia.wash.constant.OrderCodes;
import com.ralsarex.huijia.wash.bean.OrderListVO;

public class OrderStatusUtil implements OrderCodes {

    /**
     * 将订单状态转换为文字
     */
    public static String getStatusText(int status) {
        String text = "";
        // Codes 40, 50 and 60 share the completed label, and 90 to 92 share the cancelled one; any
        // other code yields an empty string.
        switch (status) {
            case code10:
                text = "待接单";
                break;
            case code20:
                text = "已接单";
                break;
            case code30:
                text = "服务中";
                break;
            case code40:
                text = "已完成";
                break;
            case code50:
                text = "已完成";
                break;
            case code60:
                text = "已完成";
                break;
            case code90:
            case code91:
            case code92:
                text = "已取消";
                break;
        }
        return text;
    }

    public static String getGrabStatusText(int status) {
        String text;
        // Only code10 gives the grab label and code90 reads as cancelled; 91, 92 and any unknown
        // code fall to the default and read as already grabbed, like 20 to 60.
        switch (status) {
            case code10:
                text = "抢单";
                break;
            case code20:
            case code30:
            case code40:
            case code50:
            case code60:
                text = "已被抢";
                break;
            case code90:
                text = "已取消";
                break;
            default:
                text = "已被抢";
                break;
        }
        return text;
   }

    /**
     * 首单
     * 判断是否为首单的标记为：memo 字段 有 ’首‘ ；
     * 判断是否是转单：memo 字段有 ’转‘ ；
     * 判断是否是新单：memo 字段有 ’新‘ ；
     */
    public static boolean isFirst(OrderListVO vo){
        // True when the memo contains 首 anywhere; a null order or an empty memo gives false. The
        // two checks below follow the same pattern.
        return vo != null
                && !TextUtils.isEmpty(vo.getMemo())
                && (vo.getMemo().indexOf("首") != -1 );
    }

    //是否是转单
    public static boolean isTransferred(OrderListVO vo){
        return vo != null
                && !TextUtils.isEmpty(vo.getMemo())
                && (vo.getMemo().indexOf("转") != -1 );
    }

    //是否是新单
    public static boolean isNew(OrderListVO vo){
        return vo != null
                && !TextUtils.isEmpty(vo.getMemo())
                && (vo.getMemo().indexOf("新") != -1 );
    }
}
