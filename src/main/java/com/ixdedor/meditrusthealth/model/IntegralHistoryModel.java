/*
 * Carries one paged result set: four int counters plus a list of ResultsBean rows, each a flat
 * record of strings, an int id and a boxed Long. Every field is public and also has a plain getter
 * and setter, so reads and writes through either path touch the same storage and no call order is
 * needed. Nothing here checks values or ties the counters to the list size, so results.size() and
 * pageSize can disagree. Both classes are Serializable; a list of rows serializes only if the List
 * implementation put in results is serializable too.
 */
package com.ixdedor.meditrusthealth.model;

import java.io.Serializable;
import java.util.List;

public class IntegralHistoryModel implements Serializable {

    /**
     * The counters default to 0 when nothing sets them, and the setters store negative or any
     * other int values unchanged.
     */
    public int count;
    public int current;
    public int pageSize;
    public int totalPage;
    public List<ResultsBean> results;

    public int getCount() {
        return count;
    }

    public int getCurrent() {
        return current;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * model; it is null until setResults is called or the field is assigned.
     */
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
     * Row type for results; being static, it needs no enclosing IntegralHistoryModel instance and
     * can be created on its own.
     */
    public static class ResultsBean implements Serializable {

        public String channel;
        public String createTime;
        /**
         * id is a primitive int and reads 0 when never set, unlike integral, which stays null.
         */
        public int id;
        /**
         * Boxed so it can be null; unboxing a null integral into a long throws
         * NullPointerException, so callers doing arithmetic with it must check for null first.
         */
        public Long integral;
        public String orderNo;
        public String remark;
        public String remark2;
        public String type;
        public String userId;
        public String status;
        public String patientName;
        public String recordName;
        /**
         * ifFreeze and ifOrderIntegral are kept as raw strings; nothing here parses them, so
         * callers compare the text themselves.
         */
        public String ifFreeze;
        public String ifOrderIntegral;
        public String integralUserName;
        public String remark6;
        public String remark7;

        public String getChannel() {
            return channel;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public Long getIntegral() {
            return integral;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getRemark() {
            return remark;
        }

        public String getRemark2() {
            return remark2;
        }

        public String getType() {
            return type;
        }

        public String getUserId() {
            return userId;
        }

        public String getStatus() {
            return status;
        }

        public String getPatientName() {
            return patientName;
        }

        public String getRecordName() {
            return recordName;
        }

        public String getIfFreeze() {
            return ifFreeze;
        }

        public String getIfOrderIntegral() {
            return ifOrderIntegral;
        }

        public String getIntegralUserName() {
            return integralUserName;
        }

        public String getRemark6() {
            return remark6;
        }

        public String getRemark7() {
            return remark7;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIntegral(Long integral) {
            this.integral = integral;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setRemark2(String remark2) {
            this.remark2 = remark2;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        public void setRecordName(String recordName) {
            this.recordName = recordName;
        }

        public void setIfFreeze(String ifFreeze) {
            this.ifFreeze = ifFreeze;
        }

        public void setIfOrderIntegral(String ifOrderIntegral) {
            this.ifOrderIntegral = ifOrderIntegral;
        }

        public void setIntegralUserName(String integralUserName) {
            this.integralUserName = integralUserName;
        }

        public void setRemark6(String remark6) {
            this.remark6 = remark6;
        }

        public void setRemark7(String remark7) {
            this.remark7 = remark7;
        }
    }
}
