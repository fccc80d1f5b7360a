/*
 * Footer row of an order in a multi-type list: getItemType always returns 300, so every instance
 * takes the footer layout. Its four fields are filled by the caller through setters: the amount to
 * show, the status, the order itself and that order's detail items.
 */
package com.ixdedor.meditrusthealth.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Footer row of an order in the order lists (view type 300): the order, its items, the
 * amount to show and the status that picks the buttons.
 */
public class OrderFootModel implements Serializable, MultiItemEntity {

    private double actualAmount;
    private String status;
    private OrderMultipleModel.ResultsBean resultsBean;
    /**
     * The setter stores the list reference it is given, so if the order's own list is passed,
     * edits through either show in both.
     */
    private List<OrderMultipleModel.ResultsBean.HomedeliveryOrderDetailRespBean> homedeliveryOrderDetailResp;

    /**
     * Returns a constant rather than a field, so no setter can move a footer to another view type.
     */
    @Override
    public int getItemType() {
        return 300;
    }

    public double getActualAmount() {
        return actualAmount;
    }

    public String getStatus() {
        return status;
    }

    public OrderMultipleModel.ResultsBean getResultsBean() {
        return resultsBean;
    }

    public List<OrderMultipleModel.ResultsBean.HomedeliveryOrderDetailRespBean> getHomedeliveryOrderDetailResp() {
        return homedeliveryOrderDetailResp;
    }

    public void setActualAmount(double actualAmount) {
        this.actualAmount = actualAmount;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setResultsBean(OrderMultipleModel.ResultsBean resultsBean) {
        this.resultsBean = resultsBean;
    }

    public void setHomedeliveryOrderDetailResp(List<OrderMultipleModel.ResultsBean.HomedeliveryOrderDetailRespBean> homedeliveryOrderDetailResp) {
        this.homedeliveryOrderDetailResp = homedeliveryOrderDetailResp;
    }
}
