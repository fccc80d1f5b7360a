/*
 * Read-only coupon check result: valid is false unless assigned, and errorMessage carries the
 * reason as text.
 */
package com.ixdedor.meditrusthealth.model;

import java.io.Serializable;

/**
 * Result of a coupon validation.
 */
public class ValidateModel implements Serializable {

    private boolean valid;
    private String errorMessage;

    public boolean isValid() {
        return valid;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
