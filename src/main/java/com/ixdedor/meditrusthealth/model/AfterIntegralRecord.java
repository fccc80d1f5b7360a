/*
 * Holds one integral record: creation time, integral amount, order number and type, patient name
 * and a record type. The fields are public and mirrored by plain getters and setters. Being
 * Serializable lets it go into Intent extras or Bundles. No getter gives a default, so unset
 * fields read back as null.
 */
package com.ixdedor.meditrusthealth.model;

import java.io.Serializable;

public class AfterIntegralRecord implements Serializable {
    public String createTime;
    /**
     * integral is text, not a number, so callers must parse it themselves.
     */
    public String integral;
    public String orderNo;
    public String orderType;
    public String patientName;
    public String type;

    public String getCreateTime() {
        return createTime;
    }

    public String getIntegral() {
        return integral;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getType() {
        return type;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setType(String type) {
        this.type = type;
    }
}
