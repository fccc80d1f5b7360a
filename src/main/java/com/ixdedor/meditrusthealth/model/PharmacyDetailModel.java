/*
 * Read-only details of one pharmacy: id, name, address, phone, image url, type and a list of
 * labels. Only getters are shown, so callers read values but never change them here.
 */
package com.ixdedor.meditrusthealth.model;

import java.io.Serializable;
import java.util.List;

/**
 * Details of the pharmacy the user works at.
 */
public class PharmacyDetailModel implements Serializable {

    private int pharmacyId;
    private String pharmacyName;
    private String pharmacyAddress;
    private String pharmacyMobile;
    private String pharmacyImageUrl;
    private String pharmacyType;
    /**
     * The getter returns this list itself, so a caller that edits it changes the model; null when
     * never assigned.
     */
    private List<String> pharmacyLabel;

    public int getPharmacyId() {
        return pharmacyId;
    }

    public String getPharmacyName() {
        return pharmacyName;
    }

    public String getPharmacyAddress() {
        return pharmacyAddress;
    }

    public String getPharmacyMobile() {
        return pharmacyMobile;
    }

    public String getPharmacyImageUrl() {
        return pharmacyImageUrl;
    }

    public String getPharmacyType() {
        return pharmacyType;
    }

    public List<String> getPharmacyLabel() {
        return pharmacyLabel;
    }
}
