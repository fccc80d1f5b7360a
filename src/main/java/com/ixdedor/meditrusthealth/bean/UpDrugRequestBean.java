package com.ixdedor.meditrusthealth.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Request body for putting drugs on the shelf: per drug the commodity id, price and stock.
 * Serialized with Gson.
 */
public class UpDrugRequestBean implements Serializable {

    private List<CommoditiesBean> commodities;

    public void setCommodities(List<CommoditiesBean> commodities) {
        this.commodities = commodities;
    }

    /**
     * One drug to put on the shelf.
     */
    public static class CommoditiesBean implements Serializable {

        private int commodityId;
        private double price;
        private int stockQty;

        public void setCommodityId(int commodityId) {
            this.commodityId = commodityId;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setStockQty(int stockQty) {
            this.stockQty = stockQty;
        }
    }
}
