/*
 * Holds one response's totals and a list of per-entry rows as public fields, each with a getter
 * and setter that only read or assign it. Every total is kept as a String, so nothing here parses
 * or checks a number. Callers convert the values themselves, and a value that was never set stays
 * null.
 */
package com.ixdedor.meditrusthealth.model;

import java.io.Serializable;
import java.util.List;

public class PharmacyDataModel implements Serializable{

    /**
     * The fields are public, so other code can assign them directly and skip the setters; the
     * accessors add no checks and make no copies.
     */
    public String epOrderIntegral;
    public String epOrderNum;
    public String integral;
    /**
     * The list is stored and returned by reference, so changes made through getList affect this
     * object, and it is null until set.
     */
    public List<PharmacyListDataModel> list;
    public String num;
    public String orderIntegral;
    public String orderNum;
    public String vipOrderIntegral;
    public String vipOrderNum;

    public String getEpOrderIntegral() {
        return epOrderIntegral;
    }

    public String getEpOrderNum() {
        return epOrderNum;
    }

    public String getIntegral() {
        return integral;
    }

    public List<PharmacyListDataModel> getList() {
        return list;
    }

    public String getNum() {
        return num;
    }

    public String getOrderIntegral() {
        return orderIntegral;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getVipOrderIntegral() {
        return vipOrderIntegral;
    }

    public String getVipOrderNum() {
        return vipOrderNum;
    }

    /**
     * Setters store their argument as given, so empty or non-numeric text is accepted unchanged.
     */
    public void setEpOrderIntegral(String epOrderIntegral) {
        this.epOrderIntegral = epOrderIntegral;
    }

    public void setEpOrderNum(String epOrderNum) {
        this.epOrderNum = epOrderNum;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public void setList(List<PharmacyListDataModel> list) {
        this.list = list;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setOrderIntegral(String orderIntegral) {
        this.orderIntegral = orderIntegral;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setVipOrderIntegral(String vipOrderIntegral) {
        this.vipOrderIntegral = vipOrderIntegral;
    }

    public void setVipOrderNum(String vipOrderNum) {
        this.vipOrderNum = vipOrderNum;
    }
}
