/*
 * Read-only recruit task of the welfare list: id, title, introduction, thumbnail, type, project
 * and points; only getters are shown.
 */
package com.ixdedor.meditrusthealth.model;

import java.io.Serializable;

/**
 * A recruit task in the welfare list.
 */
public class RecruitModel implements Serializable {

    private int id;
    private String title;
    private String introduction;
    private String thumbnail;
    private String type;
    /**
     * Kept as a string, unlike the int id.
     */
    private String projectId;
    /**
     * Whole points as an int; 0 when no value was assigned.
     */
    private int points;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getType() {
        return type;
    }

    public String getProjectId() {
        return projectId;
    }

    public int getPoints() {
        return points;
    }
}
