package com.ralsarex.huijia.wash.bean;

/**
 * 车辆检测提交请求。CarCheckInfoActivity fills it with set(dbAttrName, value) for every item of
 * assets/car_check_item.json, so each dbAttrName there needs a String field declared here (set()
 * finds only fields declared in this class).
 */
public class WcwVehicleInspectionVO extends BaseBean {

    private String orderId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
