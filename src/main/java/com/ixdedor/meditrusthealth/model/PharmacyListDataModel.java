/*
 * Holds a single row of the list in PharmacyDataModel: three text values and a flag, exposed
 * through public fields and plain accessors.
 */
package com.ixdedor.meditrusthealth.model;

import java.io.Serializable;

public class PharmacyListDataModel implements Serializable{
    public String integral;
    public String orderNum;
    public String userName;
    /**
     * Starts false on a new object; its getter is isMine() and its setter is setMine(), following
     * the boolean accessor pattern rather than the field name.
     */
    public boolean isMine;

    public String getIntegral() {
        return integral;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isMine() {
        return isMine;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public void setMine(boolean mine) {
        isMine = mine;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
