/*
 * Holds four independent String values, qrKind, nameCode, picUrl and content, with plain getters
 * and setters that store and return them unchanged, null included, and no checks on format or
 * content.
 */
package com.ixdedor.meditrusthealth.model;

import java.io.Serializable;

public class InsuranceShareModel implements Serializable {

    public String qrKind;
    public String nameCode;
    public String picUrl;
    public String content;

    public String getContent() {
        return content;
    }

    public String getNameCode() {
        return nameCode;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getQrKind() {
        return qrKind;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setNameCode(String nameCode) {
        this.nameCode = nameCode;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setQrKind(String qrKind) {
        this.qrKind = qrKind;
    }
}
