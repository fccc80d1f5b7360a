/*
 * Read-only holder of one firm project's id, title, introduction, thumbnail and search flag; only
 * getters are shown, so callers can read but not change a project.
 */
package com.ixdedor.meditrusthealth.model;

import java.io.Serializable;

/**
 * A firm project (order channel) shown in the project list.
 */
public class FirmModel implements Serializable {

    private String projectId;
    private String title;
    private String introduction;
    private String thumbnail;
    private boolean showSearch;

    public String getProjectId() {
        return projectId;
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

    /**
     * Uses the get prefix although the field is a boolean, so callers must use this name.
     */
    public boolean getShowSearch() {
        return showSearch;
    }
}
