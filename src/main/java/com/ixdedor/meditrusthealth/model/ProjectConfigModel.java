package com.ixdedor.meditrusthealth.model;

import java.io.Serializable;
import java.util.List;

/**
 * Configuration of a project: its status and type labels.
 */
public class ProjectConfigModel implements Serializable {

    private List<StatusLabelsBean> statusLabels;
    private List<StatusLabelsBean> typeLabels;

    public List<StatusLabelsBean> getStatusLabels() {
        return statusLabels;
    }

    public List<StatusLabelsBean> getTypeLabels() {
        return typeLabels;
    }

    /**
     * A label of the order filter: the text shown and the value sent.
     */
    public static class StatusLabelsBean implements Serializable {

        private String labelName;
        private String labelValue;

        public String getLabelName() {
            return labelName;
        }

        public String getLabelValue() {
            return labelValue;
        }
    }
}
