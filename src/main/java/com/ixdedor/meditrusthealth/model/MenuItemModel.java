package com.ixdedor.meditrusthealth.model;

import java.io.Serializable;

/**
 * One row of the top right popup menu: an icon resource and its text.
 */
public class MenuItemModel implements Serializable {

    private int icon;
    private String text;

    public MenuItemModel(int icon, String text) {
        this.icon = icon;
        this.text = text;
    }

    public int getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }
}
