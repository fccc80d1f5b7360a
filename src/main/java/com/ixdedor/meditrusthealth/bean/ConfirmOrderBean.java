/*
 * Holds an order confirmation request: an order number, a cut amount, a remark and a list of
 * per-line entries, each with an id, price and quantity. Every value is a String, so no parsing or
 * arithmetic happens here. Callers fill it through the setters or through the public fields
 * directly.
 */
package com.ixdedor.meditrusthealth.bean;

import java.io.Serializable;
import java.util.List;

public class ConfirmOrderBean implements Serializable {

	public String                                                        cutAmount;
	public String                                                        orderNo;
	public String                                                        remark;
	/**
	 * Null until set. The setter keeps the caller's list reference rather than a copy, so later
	 * changes to that list show through this bean.
	 */
	public List<HomedeliveryOrderConfirmDetailReqListBean>               homedeliveryOrderConfirmDetailReqList;

	public String getCutAmount() {
		return cutAmount;
	}

	public void setCutAmount(String cutAmount) {
		this.cutAmount = cutAmount;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public List<HomedeliveryOrderConfirmDetailReqListBean> getHomedeliveryOrderConfirmDetailReqList() {
		return homedeliveryOrderConfirmDetailReqList;
	}

	public void setHomedeliveryOrderConfirmDetailReqList(List<HomedeliveryOrderConfirmDetailReqListBean> homedeliveryOrderConfirmDetailReqList) {
		this.homedeliveryOrderConfirmDetailReqList = homedeliveryOrderConfirmDetailReqList;
	}

	/**
	 * Also Serializable, so the outer bean can be serialized together with its list of lines.
	 */
	public static class HomedeliveryOrderConfirmDetailReqListBean implements Serializable {

		public String id;
		public String price;
		public String quantity;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public String getQuantity() {
			return quantity;
		}

		public void setQuantity(String quantity) {
			this.quantity = quantity;
		}
	}
}
