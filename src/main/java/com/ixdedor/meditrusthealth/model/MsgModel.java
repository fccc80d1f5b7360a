/*
 * One page of messages with the total page count; each ResultsBean holds a message's id, text,
 * time, read flag and three remark fields. Only the read flag can be changed, so a caller can
 * update one message in place without touching the rest.
 */
package com.ixdedor.meditrusthealth.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of messages.
 */
public class MsgModel implements Serializable {

    private int totalPage;
    /**
     * Null while nothing has assigned it, so check it before iterating.
     */
    private List<ResultsBean> results;

    public int getTotalPage() {
        return totalPage;
    }

    public List<ResultsBean> getResults() {
        return results;
    }

    /**
     * One message. isNotify is "Y" once read; remark1 names the message kind and remark2/remark3
     * carry its order number or payload.
     */
    public static class ResultsBean implements Serializable {

        private int id;
        private String content;
        private String createTime;
        /**
         * A string flag rather than a boolean, compared against a text value.
         */
        private String isNotify;
        private String remark1;
        private String remark2;
        private String remark3;

        public int getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getIsNotify() {
            return isNotify;
        }

        public String getRemark1() {
            return remark1;
        }

        public String getRemark2() {
            return remark2;
        }

        public String getRemark3() {
            return remark3;
        }

        /**
         * Changes this object only; nothing here sends the new value anywhere.
         */
        public void setIsNotify(String isNotify) {
            this.isNotify = isNotify;
        }
    }
}
