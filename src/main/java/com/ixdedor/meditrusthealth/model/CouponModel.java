/*
 * Describes one coupon: its code and rule text, owning pharmacy ids, patient details, two amount
 * fields, a QR URL, status, scope and validity. The fields are public and mirrored by getters and
 * setters that do no checking or conversion. The class is Serializable, so a coupon can be put in
 * Intent extras or Bundles.
 */
package com.ixdedor.meditrusthealth.model;

import java.io.Serializable;

public class CouponModel implements Serializable {
    public String couponCode;
    public String couponRule;
    /**
     * expired and status are stored separately, and nothing here keeps them consistent. An unset
     * expired reads false.
     */
    public boolean expired;
    /**
     * The ids and the two amount fields are primitive ints, so a missing value reads 0 and cannot
     * be told apart from a real 0.
     */
    public int headPharmacyId;
    public int id;
    public String instruction;
    public String name;
    public String patientIdNum;
    public String patientName;
    public int pharmacyId;
    /**
     * No unit or relation between priceFull and rebate is enforced here; both are stored as given.
     */
    public int priceFull;
    public String qrCouponUrl;
    public int rebate;
    public String status;
    public String useScope;
    /**
     * validTime is kept as raw text and is not parsed or compared with the current time here.
     */
    public String validTime;

    public String getCouponCode() {
        return couponCode;
    }

    public String getCouponRule() {
        return couponRule;
    }

    public int getHeadPharmacyId() {
        return headPharmacyId;
    }

    public int getId() {
        return id;
    }

    public String getInstruction() {
        return instruction;
    }

    public String getName() {
        return name;
    }

    public String getPatientIdNum() {
        return patientIdNum;
    }

    public String getPatientName() {
        return patientName;
    }

    public int getPharmacyId() {
        return pharmacyId;
    }

    public int getPriceFull() {
        return priceFull;
    }

    public String getQrCouponUrl() {
        return qrCouponUrl;
    }

    public int getRebate() {
        return rebate;
    }

    public String getStatus() {
        return status;
    }

    public String getUseScope() {
        return useScope;
    }

    public String getValidTime() {
        return validTime;
    }

    /**
     * The is prefix pairs this getter with setExpired as the bean property expired.
     */
    public boolean isExpired() {
        return expired;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setCouponRule(String couponRule) {
        this.couponRule = couponRule;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public void setHeadPharmacyId(int headPharmacyId) {
        this.headPharmacyId = headPharmacyId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPatientIdNum(String patientIdNum) {
        this.patientIdNum = patientIdNum;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setPharmacyId(int pharmacyId) {
        this.pharmacyId = pharmacyId;
    }

    public void setPriceFull(int priceFull) {
        this.priceFull = priceFull;
    }

    public void setQrCouponUrl(String qrCouponUrl) {
        this.qrCouponUrl = qrCouponUrl;
    }

    public void setRebate(int rebate) {
        this.rebate = rebate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUseScope(String useScope) {
        this.useScope = useScope;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }
}
