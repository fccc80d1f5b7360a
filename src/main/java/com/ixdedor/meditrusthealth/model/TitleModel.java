package com.ixdedor.meditrusthealth.model;

/**
 * Section title row of the pharmacy member list (item type 0).
 */
public class TitleModel extends UserModel {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
