package com.ixdedor.meditrusthealth.model;

import java.io.Serializable;

/**
 * Result of a withdrawal check: a code telling what is missing and its message.
 */
public class WithDrawalModel implements Serializable {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
