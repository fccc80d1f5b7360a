/*
 * Gathers an order request: order type, patient and user names and mobiles, a prescription id, a
 * remark, a total amount and a list of commodity lines. The outer bean and its nested line type
 * are both Serializable, so the whole request, lines included, can be serialized together. Nothing
 * here computes or checks the total against the lines, so whoever fills the bean sets both.
 */
package com.ixdedor.meditrusthealth.bean;

import java.io.Serializable;
import java.util.List;

public class UnMemberRequestBean implements Serializable {

	public String       orderType;
	public String       patientMobile;
	public String       patientName;
	/**
	 * Primitive int, so an unset prescription id reads as 0.
	 */
	public int          prescriptionId;
	public String       remark;
	/**
	 * Held as a double while each line's price is a String, so comparing the total with the lines
	 * means the caller must parse the prices.
	 */
	public double       totalAmount;
	public String       userMobile;
	public String       userName;
	/**
	 * Null until setList is called. The setter keeps the given reference rather than copying it.
	 */
	public List<ListBean> list;

	public List<ListBean> getList() {
		return list;
	}

	public String getOrderType() {
		return orderType;
	}

	public String getPatientMobile() {
		return patientMobile;
	}

	public String getPatientName() {
		return patientName;
	}

	public int getPrescriptionId() {
		return prescriptionId;
	}

	public String getRemark() {
		return remark;
	}

	public double getTotalAmount() {
		return totalAmount;
	}

	public String getUserMobile() {
		return userMobile;
	}

	public String getUserName() {
		return userName;
	}


	public void setList(List<ListBean> list) {
		this.list = list;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public void setPatientMobile(String patientMobile) {
		this.patientMobile = patientMobile;
	}

	public void setPatientName(String patientName) {
		this.patientName = patientName;
	}

	public void setPrescriptionId(int prescriptionId) {
		this.prescriptionId = prescriptionId;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setTotalAmount(double totalAmount) {
		this.totalAmount = totalAmount;
	}

	public void setUserMobile(String userMobile) {
		this.userMobile = userMobile;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public static class ListBean implements Serializable {

		public String commodityId;
		public String commodityName;
		public String price;
		public String quantity;

		public String getCommodityId() {
			return commodityId;
		}

		public String getCommodityName() {
			return commodityName;
		}

		public String getPrice() {
			return price;
		}

		public String getQuantity() {
			return quantity;
		}

		public void setCommodityId(String commodityId) {
			this.commodityId = commodityId;
		}

		public void setCommodityName(String commodityName) {
			this.commodityName = commodityName;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public void setQuantity(String quantity) {
			this.quantity = quantity;
		}
	}
}
