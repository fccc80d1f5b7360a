/*
 * Carries a flat set of commodity attributes and drug attributes as public fields, each mirrored
 * by a getter and setter that only read or assign that field, with no checks, conversion or
 * copying. Fields and accessors reach the same storage, so callers may use either, and no call
 * order is required. It is Serializable without a declared serialVersionUID, so the JVM derives
 * one from the class shape and adding, removing or retyping a field makes earlier serialized
 * instances fail to deserialize.
 */
package com.ixdedor.meditrusthealth.model;

import java.io.Serializable;
import java.util.List;

/**
 * 描述 :购药记录
 */
public class DrugHistoryModel implements Serializable {

    /**
     * The commodity fields and the drug fields are set separately, and nothing here keeps
     * commodityId consistent with drugId or the commodity name with the drug name, so whoever
     * fills an instance decides whether they agree.
     */
    public String commodityDesc;
    public String commodityDetailImageUrl;
    /**
     * commodityId, commodityStockQty and drugId are primitive int, so an unfilled instance reports
     * 0 rather than null, and an absent id cannot be told apart from id 0 using these fields
     * alone.
     */
    public int commodityId;
    public String commodityImageUrl;
    public String commodityName;
    /**
     * commodityPrice is a double, so a decimal amount such as 0.1 is held as the nearest binary
     * fraction and a sum of several prices can show small rounding digits when printed without
     * formatting.
     */
    public double commodityPrice;
    public String commodityRemark;
    public int commodityStockQty;
    public String drugCategory;
    public String drugCommonName;
    public String drugEnglishName;
    public int drugId;
    public String drugImageUrl;
    public String drugLicenseNumber;
    public String drugManufacturer;
    public String drugName;
    public String drugSku;
    public String drugSmallImageUrl;
    public String drugSpec;
    public String drugUnit;
    /**
     * The fifteen remark fields are declared in text order, remark1, then remark10 to remark15,
     * then remark2 to remark9, and the getters and setters follow that order; the number in the
     * name, not the position, identifies each one.
     */
    public String remark1;
    public String remark10;
    public String remark11;
    public String remark12;
    public String remark13;
    public String remark14;
    public String remark15;
    public String remark2;
    public String remark3;
    public String remark4;
    public String remark5;
    public String remark6;
    public String remark7;
    public String remark8;
    public String remark9;
    public String searchKeywords;
    public String type;
    /**
     * imageUrls is a wildcard list, so elements can be read only as Object and must be cast; for
     * serialization to succeed the list and every element in it must be serializable, or
     * writeObject throws NotSerializableException.
     */
    public List<?> imageUrls;

    /**
     * Each getter returns the field exactly as stored, which is null for any String or list never
     * set, and getImageUrls hands back the same list reference rather than a copy.
     */
    public String getCommodityDesc() {
        return commodityDesc;
    }

    public String getCommodityDetailImageUrl() {
        return commodityDetailImageUrl;
    }

    public int getCommodityId() {
        return commodityId;
    }

    public String getCommodityImageUrl() {
        return commodityImageUrl;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public double getCommodityPrice() {
        return commodityPrice;
    }

    public String getCommodityRemark() {
        return commodityRemark;
    }

    public int getCommodityStockQty() {
        return commodityStockQty;
    }

    public String getDrugCategory() {
        return drugCategory;
    }

    public String getDrugCommonName() {
        return drugCommonName;
    }

    public String getDrugEnglishName() {
        return drugEnglishName;
    }

    public int getDrugId() {
        return drugId;
    }

    public String getDrugImageUrl() {
        return drugImageUrl;
    }

    public String getDrugLicenseNumber() {
        return drugLicenseNumber;
    }

    public String getDrugManufacturer() {
        return drugManufacturer;
    }

    public String getDrugName() {
        return drugName;
    }

    public String getDrugSku() {
        return drugSku;
    }

    public String getDrugSmallImageUrl() {
        return drugSmallImageUrl;
    }

    public String getDrugSpec() {
        return drugSpec;
    }

    public String getDrugUnit() {
        return drugUnit;
    }

    /**
     * The remark getters keep the same text order as the fields, so getRemark10 through
     * getRemark15 come before getRemark2.
     */
    public String getRemark1() {
        return remark1;
    }

    public String getRemark10() {
        return remark10;
    }

    public String getRemark11() {
        return remark11;
    }

    public String getRemark12() {
        return remark12;
    }

    public String getRemark13() {
        return remark13;
    }

    public String getRemark14() {
        return remark14;
    }

    public String getRemark15() {
        return remark15;
    }

    public String getRemark2() {
        return remark2;
    }

    public String getRemark3() {
        return remark3;
    }

    public String getRemark4() {
        return remark4;
    }

    public String getRemark5() {
        return remark5;
    }

    public String getRemark6() {
        return remark6;
    }

    public String getRemark7() {
        return remark7;
    }

    public String getRemark8() {
        return remark8;
    }

    public String getRemark9() {
        return remark9;
    }

    public String getSearchKeywords() {
        return searchKeywords;
    }

    public String getType() {
        return type;
    }

    /**
     * Because the field itself is returned, changes a caller makes to this list are seen by every
     * other holder of this instance.
     */
    public List<?> getImageUrls() {
        return imageUrls;
    }

    /**
     * Setters store input as given: null, empty strings, negative ids, negative prices and
     * negative stock quantities are all accepted.
     */
    public void setCommodityDesc(String commodityDesc) {
        this.commodityDesc = commodityDesc;
    }

    public void setCommodityDetailImageUrl(String commodityDetailImageUrl) {
        this.commodityDetailImageUrl = commodityDetailImageUrl;
    }

    public void setCommodityId(int commodityId) {
        this.commodityId = commodityId;
    }

    public void setCommodityImageUrl(String commodityImageUrl) {
        this.commodityImageUrl = commodityImageUrl;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public void setCommodityPrice(double commodityPrice) {
        this.commodityPrice = commodityPrice;
    }

    public void setCommodityRemark(String commodityRemark) {
        this.commodityRemark = commodityRemark;
    }

    public void setCommodityStockQty(int commodityStockQty) {
        this.commodityStockQty = commodityStockQty;
    }

    public void setDrugCategory(String drugCategory) {
        this.drugCategory = drugCategory;
    }

    public void setDrugCommonName(String drugCommonName) {
        this.drugCommonName = drugCommonName;
    }

    public void setDrugEnglishName(String drugEnglishName) {
        this.drugEnglishName = drugEnglishName;
    }

    public void setDrugId(int drugId) {
        this.drugId = drugId;
    }

    public void setDrugImageUrl(String drugImageUrl) {
        this.drugImageUrl = drugImageUrl;
    }

    public void setDrugLicenseNumber(String drugLicenseNumber) {
        this.drugLicenseNumber = drugLicenseNumber;
    }

    public void setDrugManufacturer(String drugManufacturer) {
        this.drugManufacturer = drugManufacturer;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public void setDrugSku(String drugSku) {
        this.drugSku = drugSku;
    }

    public void setDrugSmallImageUrl(String drugSmallImageUrl) {
        this.drugSmallImageUrl = drugSmallImageUrl;
    }

    public void setDrugSpec(String drugSpec) {
        this.drugSpec = drugSpec;
    }

    public void setDrugUnit(String drugUnit) {
        this.drugUnit = drugUnit;
    }

    public void setRemark1(String remark1) {
        this.remark1 = remark1;
    }

    public void setRemark10(String remark10) {
        this.remark10 = remark10;
    }

    public void setRemark11(String remark11) {
        this.remark11 = remark11;
    }

    public void setRemark12(String remark12) {
        this.remark12 = remark12;
    }

    public void setRemark13(String remark13) {
        this.remark13 = remark13;
    }

    public void setRemark14(String remark14) {
        this.remark14 = remark14;
    }

    public void setRemark15(String remark15) {
        this.remark15 = remark15;
    }

    public void setRemark2(String remark2) {
        this.remark2 = remark2;
    }

    public void setRemark3(String remark3) {
        this.remark3 = remark3;
    }

    public void setRemark4(String remark4) {
        this.remark4 = remark4;
    }

    public void setRemark5(String remark5) {
        this.remark5 = remark5;
    }

    public void setRemark6(String remark6) {
        this.remark6 = remark6;
    }

    public void setRemark7(String remark7) {
        this.remark7 = remark7;
    }

    public void setRemark8(String remark8) {
        this.remark8 = remark8;
    }

    public void setRemark9(String remark9) {
        this.remark9 = remark9;
    }

    public void setSearchKeywords(String searchKeywords) {
        this.searchKeywords = searchKeywords;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Stores the caller's list reference directly, so later changes the caller makes to that list
     * also change what this instance holds.
     */
    public void setImageUrls(List<?> imageUrls) {
        this.imageUrls = imageUrls;
    }
}
