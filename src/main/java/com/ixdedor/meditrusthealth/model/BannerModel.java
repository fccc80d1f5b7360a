package com.ixdedor.meditrusthealth.model;

import java.io.Serializable;

/**
 * One banner of the pharmacy home page: image url, title and the page it opens
 * (redirectUrl; desc1/desc2 carry extra hints for the web page).
 */
public class BannerModel implements Serializable {

    private String url;
    private String title;
    private String redirectUrl;
    private String desc1;
    private String desc2;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getDesc1() {
        return desc1;
    }

    public String getDesc2() {
        return desc2;
    }
}
