/*
 * Holds four String values, an order number, a project value and two route paths, as public fields
 * with pass-through getters and setters; any of them may stay null, as nothing sets defaults or
 * checks input.
 */
package com.ixdedor.meditrusthealth.model;

import java.io.Serializable;

public class GeTuiMsgModel implements Serializable{
    public String orderNo; //订单编号
    public String projectId;//项目名称
    public String routePath;//内部路由路径，跳转不同的页面
    public String path;//跳转的末路由路径

    public String getOrderNo() {
        return orderNo;
    }

    public String getPath() {
        return path;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getRoutePath() {
        return routePath;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setRoutePath(String routePath) {
        this.routePath = routePath;
    }
}
