/*
 * Read-only profile of the signed-in pharmacy user: ids, names, phone, id number, QR value,
 * manager flag, status, pharmacy id and a remark. Its flags are strings compared against codes
 * rather than booleans.
 */
package com.ixdedor.meditrusthealth.model;

import java.io.Serializable;

/**
 * The signed-in pharmacy user. userStatus "03" means audited; isManager is "Y" for the manager.
 */
public class PharmacyModel implements Serializable {

    private String userId;
    private String userName;
    private String nickName;
    private String phoneNo;
    private String idNum;
    private String qrValue;
    private String isManager;
    private String userStatus;
    /**
     * The only numeric field; as an int it reads 0 when no value was assigned.
     */
    private int pharmacyId;
    private String remark1;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getIdNum() {
        return idNum;
    }

    public String getQrValue() {
        return qrValue;
    }

    public String getIsManager() {
        return isManager;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public int getPharmacyId() {
        return pharmacyId;
    }

    public String getRemark1() {
        return remark1;
    }
}
