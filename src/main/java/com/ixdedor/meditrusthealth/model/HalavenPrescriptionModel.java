package com.ixdedor.meditrusthealth.model;

import java.io.Serializable;

/**
 * Prescription image of an order: a public url, or a private file sent as Base64.
 */
public class HalavenPrescriptionModel implements Serializable {

    private String publicFileURL;
    private String privateFileBase64;

    public String getPublicFileURL() {
        return publicFileURL;
    }

    public String getPrivateFileBase64() {
        return privateFileBase64;
    }
}
