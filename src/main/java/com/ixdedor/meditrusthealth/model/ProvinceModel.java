package com.ixdedor.meditrusthealth.model;

import java.io.Serializable;
import java.util.List;

/**
 * A region tree node: province, city or district with its children.
 */
public class ProvinceModel implements Serializable {

    private String label;
    private String value;
    private List<ProvinceModel> children;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public List<ProvinceModel> getChildren() {
        return children;
    }
}
