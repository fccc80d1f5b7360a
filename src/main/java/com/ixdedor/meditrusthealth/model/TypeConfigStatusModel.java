/*
 * Read-only configuration of one order status: project, label, sub label, icon and the buttons
 * shown for it. Each button is a TypeConfigButtonsModel with its own text, colours and route.
 */
package com.ixdedor.meditrusthealth.model;

import java.io.Serializable;
import java.util.List;

/**
 * Configuration of one order status: its label, sub label, icon and buttons.
 */
public class TypeConfigStatusModel implements Serializable {

    private String projectId;
    private String labelName;
    private String labelSub;
    private String labelIcon;
    private List<TypeConfigButtonsModel> buttons;

    public String getProjectId() {
        return projectId;
    }

    public String getLabelName() {
        return labelName;
    }

    public String getLabelSub() {
        return labelSub;
    }

    public String getLabelIcon() {
        return labelIcon;
    }

    /**
     * Returns the stored list as is; null when never assigned.
     */
    public List<TypeConfigButtonsModel> getButtons() {
        return buttons;
    }
}
