/*
 * Holds one prescription row with its order number, patient name, statuses and a fail reason. The
 * only constructor fills every field at once, and the accessors read or replace them.
 */
package com.ixdedor.meditrusthealth.bean;

import java.io.Serializable;

public class PrecriptionBean implements Serializable {

	public String preId;
	public String orderNum;
	public String failReason;
	public String paientName;
	public String preStatus;
	public String remark5;
	public String orderStatus;

	/**
	 * All seven arguments are Strings taken by position, so swapped arguments still compile. Keep
	 * the order preId, orderNum, failReason, paientName, preStatus, remark5, orderStatus.
	 */
	public PrecriptionBean(String preId, String orderNum, String failReason, String paientName, String preStatus, String remark5, String orderStatus) {
		this.preId = preId;
		this.orderNum = orderNum;
		this.failReason = failReason;
		this.paientName = paientName;
		this.preStatus = preStatus;
		this.remark5 = remark5;
		this.orderStatus = orderStatus;
	}

	public String getFailReason() {
		// Unlike the other getters, this one adds a fixed Chinese label before the stored reason,
		// and a null reason gives the label followed by "null". The setter stores the raw reason
		// without the label.
		return "处方未通过原因: " + failReason;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public String getPaientName() {
		return paientName;
	}

	public String getPreId() {
		return preId;
	}

	public String getPreStatus() {
		return preStatus;
	}

	public String getRemark5() {
		return remark5;
	}

	public void setFailReason(String failReason) {
		this.failReason = failReason;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public void setPaientName(String paientName) {
		this.paientName = paientName;
	}

	public void setPreId(String preId) {
		this.preId = preId;
	}

	public void setPreStatus(String preStatus) {
		this.preStatus = preStatus;
	}

	public void setRemark5(String remark5) {
		this.remark5 = remark5;
	}
}
