package com.ixdedor.meditrusthealth.model;

import java.io.Serializable;

/**
 * WeChat payment: order number, QR image (Base64) and the payment result.
 */
public class WeChatPayModel implements Serializable {

    private String orderNo;
    private String payImage;
    private String payResult;

    public String getOrderNo() {
        return orderNo;
    }

    public String getPayImage() {
        return payImage;
    }

    public String getPayResult() {
        return payResult;
    }
}
