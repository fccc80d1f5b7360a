/*
 * Holds three strings, type, commodityName and data, as public fields with plain getters and
 * setters; nothing here parses data or checks type, and each reads null until set.
 */
package com.ixdedor.meditrusthealth.model;

import java.io.Serializable;

public class OrderWriteOffModel implements Serializable {

    public String type;
    public String commodityName;
    public String data;

    public String getType() {
        return type;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public String getData() {
        return data;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public void setData(String data) {
        this.data = data;
    }
}
