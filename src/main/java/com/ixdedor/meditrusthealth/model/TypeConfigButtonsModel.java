package com.ixdedor.meditrusthealth.model;

import java.io.Serializable;
import java.util.List;

/**
 * A configured order button: its text, colours (hex strings) and route.
 */
public class TypeConfigButtonsModel implements Serializable {

    private String txt;
    private String txtColorHex;
    private String borderColorHex;
    private RouteBean route;

    public String getTxt() {
        return txt;
    }

    public String getTxtColorHex() {
        return txtColorHex;
    }

    public String getBorderColorHex() {
        return borderColorHex;
    }

    public RouteBean getRoute() {
        return route;
    }

    /**
     * Where a button leads: a path (e.g. "upFile") with its parameters; a route may offer child
     * routes to choose from.
     */
    public static class RouteBean implements Serializable {

        private String path;
        private ParameterBean parameter;
        private List<RouteBean> childRoutes;

        public String getPath() {
            return path;
        }

        public ParameterBean getParameter() {
            return parameter;
        }

        public List<RouteBean> getChildRoutes() {
            return childRoutes;
        }

        /**
         * Parameters of a route: the dialog title and message, the project, and for file uploads the
         * number of codes and files and a sample image.
         */
        public static class ParameterBean implements Serializable {

            private String projectId;
            private String title;
            private String msg;
            private String codeNum;
            private String fileNum;
            private String fileSample;

            public String getProjectId() {
                return projectId;
            }

            public String getTitle() {
                return title;
            }

            public String getMsg() {
                return msg;
            }

            public String getCodeNum() {
                return codeNum;
            }

            public String getFileNum() {
                return fileNum;
            }

            public String getFileSample() {
                return fileSample;
            }
        }
    }
}
