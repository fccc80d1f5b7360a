package com.ixdedor.meditrusthealth.model;

import java.io.Serializable;

/**
 * POS payment result; base64Str is the payment QR code image as Base64.
 */
public class PosPayModel implements Serializable {

    private String base64Str;

    public String getBase64Str() {
        return base64Str;
    }
}
