package com.ixdedor.meditrusthealth.model;

import java.io.Serializable;

/**
 * Points that can be claimed afterwards, with a title and explanation.
 */
public class ReplenIntegralModel implements Serializable {

    private String title;
    private String content;
    private int point;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getPoint() {
        return point;
    }
}
