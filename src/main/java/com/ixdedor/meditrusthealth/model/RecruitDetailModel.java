package com.ixdedor.meditrusthealth.model;

import java.io.Serializable;

/**
 * Details of a recruit task: html content, qr codes and the identity the task needs.
 */
public class RecruitDetailModel implements Serializable {

    private String content;
    private String qrUrl;
    private String appQrUrl;
    private String identifie;

    public String getContent() {
        return content;
    }

    public String getQrUrl() {
        return qrUrl;
    }

    public String getAppQrUrl() {
        return appQrUrl;
    }

    public String getIdentifie() {
        return identifie;
    }
}
