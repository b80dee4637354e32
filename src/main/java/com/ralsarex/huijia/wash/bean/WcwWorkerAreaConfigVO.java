/*
 * One service area of a worker, set once through the constructor with region codes, coordinates
 * and address and neither changed nor read back in this class.
 */
package com.ralsarex.huijia.wash.bean;

/**
 * 服务人员的服务范围, sent inside WorkerVO.
 */
public class WcwWorkerAreaConfigVO extends BaseBean {

    private String areaCode;
    private String cityCode;
    private String provinceCode;
    /**
     * Coordinates are Strings here, unlike the doubles in OrderListVO.
     */
    private String longitude;
    private String latitude;
    private String address;

    public WcwWorkerAreaConfigVO(String areaCode, String cityCode, String provinceCode,
            String longitude, String latitude, String address) {
        this.areaCode = areaCode;
        this.cityCode = cityCode;
        this.provinceCode = provinceCode;
        this.longitude = longitude;
        this.latitude = latitude;
        this.address = address;
    }
}
