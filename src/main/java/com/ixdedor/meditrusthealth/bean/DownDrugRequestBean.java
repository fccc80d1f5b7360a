package com.ixdedor.meditrusthealth.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Request body for taking drugs off the shelf: the commodity ids. Serialized with Gson.
 */
public class DownDrugRequestBean implements Serializable {

    private List<CommoditiesBean> commodities;

    public void setCommodities(List<CommoditiesBean> commodities) {
        this.commodities = commodities;
    }

    /**
     * One drug to take off the shelf.
     */
    public static class CommoditiesBean implements Serializable {

        private int commodityId;

        public void setCommodityId(int commodityId) {
            this.commodityId = commodityId;
        }
    }
}
