/*
 * Reply data for sign-in: a worker's star rating, contact phone, name, ID number, icon path, count
 * of closed orders and list of evaluations.
 */
package com.ralsarex.huijia.wash.bean;

import java.util.ArrayList;

/**
 * 签到返回 Bean
 */
public class SignInfoVO extends BaseBean {

	/**
	 * A primitive float, so a missing rating reads as 0 stars.
	 */
	private float evaluate; // 星级
	private String workPhone; // 联系电话
	private String workerName; // 姓名
	private String idCard; // 身份证号
	private String icon; // 绝对路径
	/**
	 * Kept as a String, so callers must parse it before doing arithmetic.
	 */
	private String orderAmount; // 成交订单
	private ArrayList<EvaluateVO> evaluateVOs; // 评价集合

	public String getOrderAmount() {
		return orderAmount;
	}

	public void setOrderAmount(String orderAmount) {
		this.orderAmount = orderAmount;
	}

	public float getEvaluate() {
		return evaluate;
	}

	public void setEvaluate(float evaluate) {
		this.evaluate = evaluate;
	}

	public String getWorkPhone() {
		return workPhone;
	}

	public void setWorkPhone(String workPhone) {
		this.workPhone = workPhone;
	}

	public ArrayList<EvaluateVO> getEvaluateVOs() {
		return evaluateVOs;
	}

	public void setEvaluateVOs(ArrayList<EvaluateVO> evaluateVOs) {
		this.evaluateVOs = evaluateVOs;
	}

	public String getIdCard() {
		return idCard;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public String getWorkerName() {
		return workerName;
	}

	public void setWorkerName(String workerName) {
		this.workerName = workerName;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}
}
