package com.ixdedor.meditrusthealth.model;

import java.io.Serializable;

/**
 * A name/value option of a dictionary list (drug types, refuse reasons, withdrawal options).
 */
public class ProtocolModel implements Serializable {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
