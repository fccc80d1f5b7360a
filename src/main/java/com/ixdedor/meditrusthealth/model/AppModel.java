package com.ixdedor.meditrusthealth.model;

import java.io.Serializable;

/**
 * Latest app version: whether an upgrade is offered, its description and the download url.
 */
public class AppModel implements Serializable {

    private boolean upgrade;
    private String desc;
    private String url;

    public boolean isUpgrade() {
        return upgrade;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }
}
