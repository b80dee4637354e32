package com.ralsarex.huijia.wash.bean;

/**
 * 车辆检测提交请求
 * <p>
 * CarCheckInfoActivity fills it with set(dbAttrName, value) for every item of
 * assets/car_check_item.json, so each dbAttrName there needs a String field declared here (set()
 * finds only fields declared in this class).
 */
public class WcwVehicleInspectionVO extends BaseBean {

    private String orderId;
    private String carNum, carBrand, registerDate, mileage;
    private String headLight, bodyPaint, appearanceRemark;
    private String tirePressureLf, tireTreadLf, tirePressureRf, tireTreadRf;
    private String tirePressureLb, tireTreadLb, tirePressureRb, tireTreadRb;
    private String suggestService, checkResult;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
