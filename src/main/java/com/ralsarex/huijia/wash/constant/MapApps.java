/*
 * Package names and display labels for two map apps.
 */
package com.ralsarex.huijia.wash.constant;

public interface MapApps {

    String autoNaviPackage = "com.autonavi.minimap";

    String autoNaviLabel = "高德地图";

    String baiduPackage = "com.baidu.BaiduMap";

    String baiduLabel = "百度地图";

}
