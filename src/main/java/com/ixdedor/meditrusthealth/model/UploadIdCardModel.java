package com.ixdedor.meditrusthealth.model;

import java.io.Serializable;

/**
 * An uploaded file (id card, invoice, drug code image): public url or private Base64 content,
 * and its audit status and remark.
 */
public class UploadIdCardModel implements Serializable {

    private int id;
    private String publicFileURL;
    private String privateFileBase64;
    private String status;
    private String remark;
    private String thirdParam;

    public int getId() {
        return id;
    }

    public String getPublicFileURL() {
        return publicFileURL;
    }

    public String getPrivateFileBase64() {
        return privateFileBase64;
    }

    public String getStatus() {
        return status;
    }

    public String getRemark() {
        return remark;
    }

    public String getThirdParam() {
        return thirdParam;
    }
}
