package com.ixdedor.meditrusthealth.model;

import java.io.Serializable;

/**
 * The latest system message and the number of unread messages.
 */
public class MsgInfoModel implements Serializable {

    private String content;
    private String createTime;
    private int quantity;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getQuantity() {
        return quantity;
    }
}
