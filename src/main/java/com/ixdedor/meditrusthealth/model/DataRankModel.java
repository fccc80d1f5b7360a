/*
 * Carries one city's ranking figures: new VIP, order and sold counts, all held as strings.
 */
package com.ixdedor.meditrusthealth.model;

import java.io.Serializable;

public class DataRankModel implements Serializable {
    public String city;
    public String newVipNum;
    public String orderNum;
    public String soldNum;

    public String getCity() {
        return city;
    }

    /**
     * The three count getters return "0" for a null field, so a row with no data still shows zero.
     * city has no such default and may be null, and non-numeric text passes through unchanged.
     */
    public String getNewVipNum() {
        if (newVipNum == null) {
            return "0";
        }
        return newVipNum;
    }

    public String getOrderNum() {
        if (orderNum == null) {
            return "0";
        }
        return orderNum;
    }

    public String getSoldNum() {
        if (soldNum == null) {
            return "0";
        }
        return soldNum;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setNewVipNum(String newVipNum) {
        this.newVipNum = newVipNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setSoldNum(String soldNum) {
        this.soldNum = soldNum;
    }
}
