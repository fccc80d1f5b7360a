package com.ixdedor.meditrusthealth.model;

import java.io.Serializable;

/**
 * A selectable option chip: the text shown, the value sent and whether it is selected.
 */
public class TimeSelectModel implements Serializable {

    private String text;
    private String value;
    private boolean selected;

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
