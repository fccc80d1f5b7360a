/*
 * Holds one page of a paged result: four int counters describing the page and a list of
 * ResultsBean entries. Nothing here computes the counters or checks them against each other or
 * against the list size, so they hold whatever the caller or deserializer put in. Each field is
 * public and has a getter and setter that only read or assign it. The nested ResultsBean follows
 * the same pattern for a single item's values.
 */
package com.ixdedor.meditrusthealth.model;

import java.io.Serializable;
import java.util.List;

public class PharmacyListModel implements Serializable {

    /**
     * The int counters default to 0 on a new object, so a page that was never filled reads as zero
     * rather than null.
     */
    public int count;
    public int current;
    /**
     * pageSize and totalPage are kept independent: setting count to 45 and pageSize to 10 leaves
     * totalPage at whatever was last assigned, not 5, because no method derives it.
     */
    public int pageSize;
    /**
     * Stored and returned by reference and null until set; no code here ties the number of entries
     * to pageSize or count.
     */
    public List<ResultsBean> results;
    public int totalPage;

    public int getCount() {
        return count;
    }

    public int getCurrent() {
        return current;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<ResultsBean> getResults() {
        return results;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Static nested, so it can be created without a PharmacyListModel instance. It is Serializable
     * on its own, which lets the results list be serialized with the page when the List
     * implementation supports it.
     */
    public static class ResultsBean implements Serializable {
        public String pharmacyAddress;
        public String pharmacyChannelType;
        public String pharmacyCharityEvents;
        public String pharmacyCityCode;
        public String pharmacyCode;
        public String pharmacyDistrictCode;
        /**
         * The id is the only int among the item's fields; every other value, including the codes
         * and coordinates, is text.
         */
        public int pharmacyId;
        public String pharmacyImageUrl;
        /**
         * Latitude and longitude are Strings, so any code that needs numbers must parse them and
         * handle null or non-numeric text itself.
         */
        public String pharmacyLatitude;
        public String pharmacyLongitude;
        public String pharmacyMobile;
        public String pharmacyName;
        public String pharmacyOurService;
        public String pharmacyProvinceCode;
        public String pharmacyServiceTime;
        public String pharmacySmallImageUrl;
        public String pharmacyTelephone;
        /**
         * Fifteen generic text slots, remark1 through remark15, declared in sorted string order.
         * That order places remark10 to remark15 between remark1 and remark2, and the accessors
         * below follow it.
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

        /**
         * The getters return the field values as stored and give no default for null text.
         */
        public String getPharmacyAddress() {
            return pharmacyAddress;
        }

        public String getPharmacyChannelType() {
            return pharmacyChannelType;
        }

        public String getPharmacyCharityEvents() {
            return pharmacyCharityEvents;
        }

        public String getPharmacyCityCode() {
            return pharmacyCityCode;
        }

        public String getPharmacyCode() {
            return pharmacyCode;
        }

        public String getPharmacyDistrictCode() {
            return pharmacyDistrictCode;
        }

        /**
         * Returns 0 when the id was never set, since an int field cannot be null.
         */
        public int getPharmacyId() {
            return pharmacyId;
        }

        public String getPharmacyImageUrl() {
            return pharmacyImageUrl;
        }

        public String getPharmacyLatitude() {
            return pharmacyLatitude;
        }

        public String getPharmacyLongitude() {
            return pharmacyLongitude;
        }

        public String getPharmacyMobile() {
            return pharmacyMobile;
        }

        public String getPharmacyName() {
            return pharmacyName;
        }

        public String getPharmacyOurService() {
            return pharmacyOurService;
        }

        public String getPharmacyProvinceCode() {
            return pharmacyProvinceCode;
        }

        public String getPharmacyServiceTime() {
            return pharmacyServiceTime;
        }

        public String getPharmacySmallImageUrl() {
            return pharmacySmallImageUrl;
        }

        public String getPharmacyTelephone() {
            return pharmacyTelephone;
        }

        /**
         * Remark getters follow the same sorted order as the fields, so getRemark2 comes after
         * getRemark15.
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

        /**
         * Setters assign their argument without trimming or validation, so empty strings and nulls
         * are stored as given.
         */
        public void setPharmacyAddress(String pharmacyAddress) {
            this.pharmacyAddress = pharmacyAddress;
        }

        public void setPharmacyChannelType(String pharmacyChannelType) {
            this.pharmacyChannelType = pharmacyChannelType;
        }

        public void setPharmacyCharityEvents(String pharmacyCharityEvents) {
            this.pharmacyCharityEvents = pharmacyCharityEvents;
        }

        public void setPharmacyCityCode(String pharmacyCityCode) {
            this.pharmacyCityCode = pharmacyCityCode;
        }

        public void setPharmacyCode(String pharmacyCode) {
            this.pharmacyCode = pharmacyCode;
        }

        public void setPharmacyDistrictCode(String pharmacyDistrictCode) {
            this.pharmacyDistrictCode = pharmacyDistrictCode;
        }

        /**
         * Takes a primitive int, so a null id cannot be passed in; an absent id shows only as the
         * default 0.
         */
        public void setPharmacyId(int pharmacyId) {
            this.pharmacyId = pharmacyId;
        }

        public void setPharmacyImageUrl(String pharmacyImageUrl) {
            this.pharmacyImageUrl = pharmacyImageUrl;
        }

        /**
         * The coordinate setters take text, so a numeric coordinate must be converted to a String
         * first.
         */
        public void setPharmacyLatitude(String pharmacyLatitude) {
            this.pharmacyLatitude = pharmacyLatitude;
        }

        public void setPharmacyLongitude(String pharmacyLongitude) {
            this.pharmacyLongitude = pharmacyLongitude;
        }

        public void setPharmacyMobile(String pharmacyMobile) {
            this.pharmacyMobile = pharmacyMobile;
        }

        public void setPharmacyName(String pharmacyName) {
            this.pharmacyName = pharmacyName;
        }

        public void setPharmacyOurService(String pharmacyOurService) {
            this.pharmacyOurService = pharmacyOurService;
        }

        public void setPharmacyProvinceCode(String pharmacyProvinceCode) {
            this.pharmacyProvinceCode = pharmacyProvinceCode;
        }

        public void setPharmacyServiceTime(String pharmacyServiceTime) {
            this.pharmacyServiceTime = pharmacyServiceTime;
        }

        public void setPharmacySmallImageUrl(String pharmacySmallImageUrl) {
            this.pharmacySmallImageUrl = pharmacySmallImageUrl;
        }

        public void setPharmacyTelephone(String pharmacyTelephone) {
            this.pharmacyTelephone = pharmacyTelephone;
        }

        /**
         * Remark setters likewise run 1, then 10 to 15, then 2 to 9.
         */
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
    }
}
