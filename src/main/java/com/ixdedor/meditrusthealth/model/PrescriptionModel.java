/*
 * Holds one prescription image path, read-only; nothing here loads or checks it.
 */
package com.ixdedor.meditrusthealth.model;

import java.io.Serializable;

/**
 * A stored prescription image.
 */
public class PrescriptionModel implements Serializable {

    private String aliOSSImagePath;

    public String getAliOSSImagePath() {
        return aliOSSImagePath;
    }
}
