/*
 * Carries a share's title, description, media url and thumbnail url as read-only strings; nothing
 * here builds or sends the share, it only holds what a share needs.
 */
package com.ixdedor.meditrusthealth.model;

import java.io.Serializable;

/**
 * What a WeChat share of a recruit page carries.
 */
public class ShareModel implements Serializable {

    private String title;
    private String description;
    private String mediaUrl;
    private String thumbUrl;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }
}
