package com.ixdedor.meditrusthealth.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Request body of the manager's drug audit: the audit status and, per drug, the id with the
 * price and stock being approved. Serialized with Gson.
 */
public class AuditDrugRequestBean implements Serializable {

    private String status;
    private List<CommodityAuditsBean> commodityAudits;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCommodityAudits(List<CommodityAuditsBean> commodityAudits) {
        this.commodityAudits = commodityAudits;
    }

    /**
     * One audited drug.
     */
    public static class CommodityAuditsBean implements Serializable {

        private int id;
        private double price;
        private int stockQty;

        public void setId(int id) {
            this.id = id;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setStockQty(int stockQty) {
            this.stockQty = stockQty;
        }
    }
}
