/*
 * Read-only member card of the statistics: name, type, validity and expire date, all plain strings
 * with no parsing, so their formats are whatever the object was given.
 */
package com.ixdedor.meditrusthealth.model;

import java.io.Serializable;

/**
 * One member card of the pharmacy member statistics.
 */
public class MemberStatisticsModel implements Serializable {

    private String name;
    private String type;
    private String validity;
    private String expireDate;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getValidity() {
        return validity;
    }

    public String getExpireDate() {
        return expireDate;
    }
}
