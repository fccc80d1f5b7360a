/*
 * Groups three parts of a response: the auditingPharmacists list, a single managerInfo entry and
 * the pharmacists list. Both nested bean types extend UserModel and declare the same thirteen
 * fields with plain getters and setters. They remain distinct types, so an entry cannot move from
 * the auditing list to the pharmacists list unless a new PharmacistsBean is built and each field
 * is copied.
 */
package com.ixdedor.meditrusthealth.model;

import java.io.Serializable;
import java.util.List;

public class PharmacyMemberModel implements Serializable {

    /**
     * Each list is stored and returned by reference and is null until set; no code here keeps an
     * entry from appearing in both lists.
     */
    public List<AuditingPharmacistsBean> auditingPharmacists;
    /**
     * The manager entry has the same type, PharmacistsBean, as the pharmacists list, so one object
     * could be held in both places. Nothing here checks whether it is.
     */
    public PharmacistsBean managerInfo;
    public List<PharmacistsBean> pharmacists;

    public List<AuditingPharmacistsBean> getAuditingPharmacists() {
        return auditingPharmacists;
    }

    public PharmacistsBean getManagerInfo() {
        return managerInfo;
    }

    public List<PharmacistsBean> getPharmacists() {
        return pharmacists;
    }

    public void setAuditingPharmacists(List<AuditingPharmacistsBean> auditingPharmacists) {
        this.auditingPharmacists = auditingPharmacists;
    }

    public void setManagerInfo(PharmacistsBean managerInfo) {
        this.managerInfo = managerInfo;
    }

    public void setPharmacists(List<PharmacistsBean> pharmacists) {
        this.pharmacists = pharmacists;
    }

    /**
     * As a static nested class it can be created without a PharmacyMemberModel instance; it
     * inherits what UserModel defines and adds these fields.
     */
    public static class AuditingPharmacistsBean extends UserModel {

        public String avator;
        public String birthday;
        public String idNum;
        /**
         * isManager is text rather than a boolean, so callers compare its string value; this class
         * does not interpret it.
         */
        public String isManager;
        public String nickName;
        /**
         * pharmacyId is the only int here and defaults to 0, while userId is a String.
         */
        public int pharmacyId;
        public String phoneNo;
        public String qrValue;
        public String sex;
        public String userId;
        public String userName;
        public String userStatus;
        /**
         * own is a boolean that starts false; its getter is isOwn() and its setter setOwn(), which
         * sits among the setters in sorted order.
         */
        public boolean own;

        public String getAvator() {
            return avator;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getIdNum() {
            return idNum;
        }

        public String getIsManager() {
            return isManager;
        }

        public String getNickName() {
            return nickName;
        }

        public int getPharmacyId() {
            return pharmacyId;
        }

        public String getPhoneNo() {
            return phoneNo;
        }

        public String getQrValue() {
            return qrValue;
        }

        public String getSex() {
            return sex;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserStatus() {
            return userStatus;
        }

        public boolean isOwn() {
            return own;
        }

        public void setAvator(String avator) {
            this.avator = avator;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setIdNum(String idNum) {
            this.idNum = idNum;
        }

        public void setIsManager(String isManager) {
            this.isManager = isManager;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setOwn(boolean own) {
            this.own = own;
        }

        public void setPharmacyId(int pharmacyId) {
            this.pharmacyId = pharmacyId;
        }

        public void setPhoneNo(String phoneNo) {
            this.phoneNo = phoneNo;
        }

        public void setQrValue(String qrValue) {
            this.qrValue = qrValue;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserStatus(String userStatus) {
            this.userStatus = userStatus;
        }
    }

    /**
     * Declares the same thirteen fields and accessors as AuditingPharmacistsBean separately
     * instead of sharing them, so adding a field to one type does not add it to the other.
     */
    public static class PharmacistsBean extends UserModel {

        public String avator;
        public String birthday;
        public String idNum;
        /**
         * As in the other bean, isManager is a String that this class never reads or checks.
         */
        public String isManager;
        public String nickName;
        public int pharmacyId;
        public String phoneNo;
        public String qrValue;
        public String sex;
        public String userId;
        public String userName;
        public String userStatus;
        /**
         * Defaults to false, so an entry whose own was never set reports false from isOwn().
         */
        public boolean own;

        public String getAvator() {
            return avator;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getIdNum() {
            return idNum;
        }

        public String getIsManager() {
            return isManager;
        }

        public String getNickName() {
            return nickName;
        }

        public int getPharmacyId() {
            return pharmacyId;
        }

        public String getPhoneNo() {
            return phoneNo;
        }

        public String getQrValue() {
            return qrValue;
        }

        public String getSex() {
            return sex;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserStatus() {
            return userStatus;
        }

        public boolean isOwn() {
            return own;
        }

        /**
         * Setters store their argument as given, with no trimming, null check or format check on
         * values such as phoneNo, idNum or birthday.
         */
        public void setAvator(String avator) {
            this.avator = avator;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setIdNum(String idNum) {
            this.idNum = idNum;
        }

        public void setIsManager(String isManager) {
            this.isManager = isManager;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setOwn(boolean own) {
            this.own = own;
        }

        public void setPharmacyId(int pharmacyId) {
            this.pharmacyId = pharmacyId;
        }

        public void setPhoneNo(String phoneNo) {
            this.phoneNo = phoneNo;
        }

        public void setQrValue(String qrValue) {
            this.qrValue = qrValue;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserStatus(String userStatus) {
            this.userStatus = userStatus;
        }
    }
}
