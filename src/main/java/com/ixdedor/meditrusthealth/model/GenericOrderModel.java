/*
 * Carries one order record's values, its identifiers, commodity and pharmacy details, discount,
 * status and creation and update data, as mutable public fields with getters and setters that read
 * or assign each field directly. Nothing links fields to each other or parses them: times are
 * plain strings, status and order type are free text, and no method depends on another. It is
 * Serializable without a declared serialVersionUID, so changing the field set alters the
 * JVM-derived version and breaks reading older serialized instances.
 */
package com.ixdedor.meditrusthealth.model;

import java.io.Serializable;

/**
 * 描述 :订单/商品统计
 */
public class GenericOrderModel implements Serializable {

    /**
     * amount, commodityId, id and pharmacyId are primitive ints and read as 0 when never set,
     * while the String fields read as null.
     */
    public int amount;
    public int commodityId;
    public String commodityName;
    public String commodityUrl;
    public String createTime;
    public String createUser;
    /**
     * Nothing here applies discount to amount or checks its range; it is stored and returned
     * exactly as set.
     */
    public double discount;
    public String discountName;
    public int id;
    public String kfkId;
    public String orderNo;
    public String orderTime;
    public String orderType;
    public int pharmacyId;
    public String pharmacyName;
    public String phoneNo;
    /**
     * remark and updateUser are typed Object, so they accept a value of any type and callers must
     * check the runtime type before casting what the getters return.
     */
    public Object remark;
    public String status;
    public String updateTime;
    public Object updateUser;
    public String userId;

    public int getAmount() {
        return amount;
    }

    public int getCommodityId() {
        return commodityId;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public String getCommodityUrl() {
        return commodityUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public double getDiscount() {
        return discount;
    }

    public String getDiscountName() {
        return discountName;
    }

    public int getId() {
        return id;
    }

    public String getKfkId() {
        return kfkId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getOrderType() {
        return orderType;
    }

    public int getPharmacyId() {
        return pharmacyId;
    }

    public String getPharmacyName() {
        return pharmacyName;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    /**
     * Returns whatever object was stored; casting it straight to String throws ClassCastException
     * if a value of another type was set.
     */
    public Object getRemark() {
        return remark;
    }

    public String getStatus() {
        return status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public Object getUpdateUser() {
        return updateUser;
    }

    public String getUserId() {
        return userId;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCommodityId(int commodityId) {
        this.commodityId = commodityId;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public void setCommodityUrl(String commodityUrl) {
        this.commodityUrl = commodityUrl;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setDiscountName(String discountName) {
        this.discountName = discountName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKfkId(String kfkId) {
        this.kfkId = kfkId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPharmacyId(int pharmacyId) {
        this.pharmacyId = pharmacyId;
    }

    public void setPharmacyName(String pharmacyName) {
        this.pharmacyName = pharmacyName;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    /**
     * Accepts any object; for serialization of this instance to succeed, the stored value must
     * itself be serializable.
     */
    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUser(Object updateUser) {
        this.updateUser = updateUser;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
