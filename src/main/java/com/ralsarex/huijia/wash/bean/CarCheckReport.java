/*
 * A check report keyed by report id and plate number. It holds a list of CarCheckInfo entries that
 * stays null until set or parsed.
 */
package com.ralsarex.huijia.wash.bean;

import java.util.ArrayList;

/**
 * 车辆检测报告
 */
public class CarCheckReport  extends BaseBean{

	private String reportId; // 维修检测报告ID
	private String carNum; // 车牌号
	private ArrayList<CarCheckInfo> carCheckInfoList;

	public String getReportId() {
		return reportId;
	}

	public void setReportId(String reportId) {
		this.reportId = reportId;
	}

	public String getCarNum() {
		return carNum;
	}

	public void setCarNum(String carNum) {
		this.carNum = carNum;
	}

	public ArrayList<CarCheckInfo> getCarCheckInfoList() {
		return carCheckInfoList;
	}

	public void setCarCheckInfoList(
			ArrayList<CarCheckInfo> carCheckInfoList) {
		this.carCheckInfoList = carCheckInfoList;
	}
}
