package com.ixdedor.meditrusthealth.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of pharmacy drugs.
 */
public class DrugModel implements Serializable {

    private int totalPage;
    private List<ResultsBean> results;

    public int getTotalPage() {
        return totalPage;
    }

    public List<ResultsBean> getResults() {
        return results;
    }

    /**
     * A drug of the pharmacy. checked, tempPrice and tempResp (edited price and stock) and
     * itemType are client-side state.
     */
    public static class ResultsBean implements Serializable, MultiItemEntity {

        private int commodityId;
        private String commodityName;
        private double commodityPrice;
        private int commodityStockQty;
        private String drugName;
        private String drugCommonName;
        private String drugSpec;
        private String drugManufacturer;
        private String drugImageUrl;
        private int drugNum;
        private List<Integer> productIds;
        private boolean checked;
        /** Empty until the user types; the shelf presenter then falls back to the stored price and stock. */
        private String tempPrice = "";
        private String tempResp = "";
        /** 1 is a drug row (the default, also for rows from the server), 2 the "no drug" footer. */
        private int itemType = 1;

        public int getCommodityId() {
            return commodityId;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public double getCommodityPrice() {
            return commodityPrice;
        }

        public int getCommodityStockQty() {
            return commodityStockQty;
        }

        public String getDrugName() {
            return drugName;
        }

        public String getDrugCommonName() {
            return drugCommonName;
        }

        public String getDrugSpec() {
            return drugSpec;
        }

        public String getDrugManufacturer() {
            return drugManufacturer;
        }

        public String getDrugImageUrl() {
            return drugImageUrl;
        }

        public int getDrugNum() {
            return drugNum;
        }

        public List<Integer> getProductIds() {
            return productIds;
        }

        public boolean isChecked() {
            return checked;
        }

        public String getTempPrice() {
            return tempPrice;
        }

        public String getTempResp() {
            return tempResp;
        }

        public int getItemType() {
            return itemType;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public void setTempPrice(String tempPrice) {
            this.tempPrice = tempPrice;
        }

        public void setTempResp(String tempResp) {
            this.tempResp = tempResp;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
    }
}
