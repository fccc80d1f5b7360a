/*
 * Describes a drug commodity: commodity and drug ids, commodity and common names, manufacturer,
 * spec and an up-down value. The fields are public with plain getters and setters. It is
 * Serializable, so it can go into Intent extras or Bundles.
 */
package com.ixdedor.meditrusthealth.model;

import java.io.Serializable;

public class DrugBenefitModel implements Serializable {
    /**
     * The ids are boxed Long, so an absent id stays null. Unboxing it, for example in getDrugId()
     * == 5L, throws NullPointerException.
     */
    public Long commodityId;
    public String commodityName;
    public String drugCommonName;
    public Long drugId;
    public String drugManufacturer;
    public String drugSpec;
    /**
     * upDown is free text, and no allowed values are checked here.
     */
    public String upDown;

    public Long getCommodityId() {
        return commodityId;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public String getDrugCommonName() {
        return drugCommonName;
    }

    public Long getDrugId() {
        return drugId;
    }

    public String getDrugManufacturer() {
        return drugManufacturer;
    }

    public String getDrugSpec() {
        return drugSpec;
    }

    public String getUpDown() {
        return upDown;
    }

    public void setCommodityId(Long commodityId) {
        this.commodityId = commodityId;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public void setDrugCommonName(String drugCommonName) {
        this.drugCommonName = drugCommonName;
    }

    public void setDrugId(Long drugId) {
        this.drugId = drugId;
    }

    public void setDrugManufacturer(String drugManufacturer) {
        this.drugManufacturer = drugManufacturer;
    }

    public void setDrugSpec(String drugSpec) {
        this.drugSpec = drugSpec;
    }

    public void setUpDown(String upDown) {
        this.upDown = upDown;
    }
}
