package com.ixdedor.meditrusthealth.model;

import java.io.Serializable;

/**
 * A drug trace code uploaded for an order.
 */
public class DrugCodeModel implements Serializable {

    private int id;
    private String code;

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }
}
