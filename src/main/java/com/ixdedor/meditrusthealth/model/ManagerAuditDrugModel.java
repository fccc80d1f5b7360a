/*
 * Models one paged response as three nested levels: the outer page holds ResultsBean group rows,
 * each group holds a list of CommodityAuditsBean rows, and each of those may point to one
 * DrugCommodityInfoBean. ResultsBean implements the adapter library's MultiItemEntity, so every
 * row reports an itemType that a multi-type list adapter uses to pick its layout.
 * CommodityAuditsBean keeps two text fields, tempPrice and tempStockQty, whose getters fill them
 * lazily from price and stockQty the first time they are read empty and then keep that text.
 * Equality for commodity rows is object identity.
 */
package com.ixdedor.meditrusthealth.model;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Same shape as the other paged models: four int counters and a list, all public, with no checks
 * tying the counters to the list contents.
 */
public class ManagerAuditDrugModel implements Serializable{

    /**
     * Primitive ints default to 0, so a page whose counters were never set reads as count 0 and
     * current 0.
     */
    public int count;
    public int current;
    public int pageSize;
    public int totalPage;
    public List<ResultsBean> results;

    public int getCount() {
        return count;
    }

    public int getCurrent() {
        return current;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Returns the stored list itself, not a copy; callers that add or remove rows change this
     * model, and the value is null until something assigns it.
     */
    public List<ResultsBean> getResults() {
        return results;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Group row: userId, userName, groupId and dateTime describe the group, commodityAudits holds
     * its commodity rows, and itemType plus isChoosed carry list state that is not derived from
     * any other field.
     */
    public static class ResultsBean implements MultiItemEntity, Serializable {

        /**
         * Typed as the subclass; it may be null or empty and nothing here guards either case, so
         * callers iterating it must check for null.
         */
        public List<CommodityAuditsBean> commodityAudits;
        public String dateTime;
        public String groupId;
        public String userId;
        public String userName;
        /**
         * Selection flag kept beside the data; it starts false and changes only through setChoosed
         * or direct assignment, never from the other fields.
         */
        public boolean isChoosed;

        /**
         * Layout selector returned by getItemType; it starts at 0 unless a caller sets it, so rows
         * meant to look different need distinct values before an adapter reads them.
         */
        public int itemType;

        public List<CommodityAuditsBean> getCommodityAudits() {
            return commodityAudits;
        }

        public String getDateTime() {
            return dateTime;
        }

        /**
         * Implements MultiItemEntity: a multi-type adapter calls this for each row to choose a
         * view type, and it simply returns the stored itemType, for example 0 for a row whose type
         * was never set.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        /**
         * Field and method both use the name isChoosed; Java keeps fields and methods in separate
         * namespaces, so this compiles and returns the field.
         */
        public boolean isChoosed() {
            return isChoosed;
        }

        /**
         * The parameter is named choosed, so the unqualified isChoosed on the left resolves to the
         * field and no this is needed.
         */
        public void setChoosed(boolean choosed) {
            isChoosed = choosed;
        }

        public void setCommodityAudits(List<CommodityAuditsBean> commodityAudits) {
            this.commodityAudits = commodityAudits;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        /**
         * CommodityAuditsBean extends ResultsBean, so commodity rows and group rows can share one
         * List<ResultsBean>. It inherits itemType, isChoosed, groupId, userId, userName and
         * dateTime. ResultsBean is Serializable too, so Java serialization writes the inherited
         * fields along with the ones declared here.
         */
        public static class CommodityAuditsBean extends ResultsBean implements Serializable {

            /**
             * This commodityId belongs to the audit row and is stored apart from
             * drugCommodityInfo.commodityId; nothing here keeps the two equal.
             */
            public int commodityId;
            public String commodityName;
            public String createTime;
            public String createUser;
            public String deleted;
            /**
             * ResultsBean declares no field named id, so this one hides nothing inherited; it
             * reads 0 when unset.
             */
            public int id;
            public int pharmacyId;
            public double price;
            public String projectId;
            public String remark;
            public String status;
            public int stockQty; //药店库存
            public String updateTime;
            public String updateUser;
            /**
             * tempPrice and tempStockQty are text buffers that may hold values different from
             * price and stockQty; the setters for price and stockQty never update them, and no
             * code here writes them back into the numeric fields.
             */
            public String tempPrice;
            public String tempStockQty;
            /**
             * auditRemark is separate from remark and is only stored and returned here.
             */
            public String auditRemark;

            /**
             * May be null when no drug detail is attached; getDrugCommodityInfo returns the
             * reference as stored.
             */
            public DrugCommodityInfoBean drugCommodityInfo;

            /**
             * ResultsBean does not override equals, so super.equals is Object.equals; together
             * with the identity check, two rows are equal only when they are the same object, so
             * two rows with the same id still differ in List.contains, indexOf and remove.
             */
            @Override
            public boolean equals(Object obj) {
                if (this == obj) return true;


                return super.equals(obj);
            }

            /**
             * Matches equals by using Object's identity hash, so rows in a HashSet or used as
             * HashMap keys are found only through the same instance, and the hash does not change
             * when fields are edited.
             */
            @Override
            public int hashCode() {
                return super.hashCode();
            }

            /**
             * Detail record for one drug commodity, static so it can be built without an enclosing
             * row, and Serializable so a CommodityAuditsBean that references it can be serialized
             * along with it.
             */
            public static class DrugCommodityInfoBean implements Serializable{

                public String commodityDesc;
                public String commodityDetailImageUrl;
                public int commodityId;
                public String commodityImageUrl;
                public String commodityName;
                /**
                 * commodityPrice and commodityStockQty are independent of the enclosing row's
                 * price and stockQty; getTempPrice and getTempStockQty read only the row's own
                 * fields, never these.
                 */
                public double commodityPrice;
                public String commodityRemark;
                public int commodityStockQty;
                public String drugCategory;
                public String drugCommonName;
                public String drugEnglishName;
                public int drugId;
                public String drugImageUrl;
                public String drugLicenseNumber;
                public String drugManufacturer;
                public String drugName;
                public String drugSku;
                public String drugSmallImageUrl;
                public String drugSpec;
                public String drugUnit;
                /**
                 * remark1 through remark15 are stored as plain strings and are not interpreted
                 * anywhere here.
                 */
                public String remark1;
                public String remark10;
                public String remark11;
                public String remark12;
                public String remark13;
                public String remark14;
                public String remark15;
                public String remark2;
                public String remark3;
                public String remark4;
                public String remark5;
                public String remark6;
                public String remark7;
                public String remark8;
                public String remark9;
                public String searchKeywords;
                /**
                 * A list of URL strings kept apart from the single-URL fields above; it may be
                 * null, and getImageUrls hands back the same list, not a copy.
                 */
                public List<String> imageUrls;

                public String getCommodityDesc() {
                    return commodityDesc;
                }

                public String getCommodityDetailImageUrl() {
                    return commodityDetailImageUrl;
                }

                public int getCommodityId() {
                    return commodityId;
                }

                public String getCommodityImageUrl() {
                    return commodityImageUrl;
                }

                public String getCommodityName() {
                    return commodityName;
                }

                public double getCommodityPrice() {
                    return commodityPrice;
                }

                public String getCommodityRemark() {
                    return commodityRemark;
                }

                public int getCommodityStockQty() {
                    return commodityStockQty;
                }

                public String getDrugCategory() {
                    return drugCategory;
                }

                public String getDrugCommonName() {
                    return drugCommonName;
                }

                public String getDrugEnglishName() {
                    return drugEnglishName;
                }

                public int getDrugId() {
                    return drugId;
                }

                public String getDrugImageUrl() {
                    return drugImageUrl;
                }

                public String getDrugLicenseNumber() {
                    return drugLicenseNumber;
                }

                public String getDrugManufacturer() {
                    return drugManufacturer;
                }

                public String getDrugName() {
                    return drugName;
                }

                public String getDrugSku() {
                    return drugSku;
                }

                public String getDrugSmallImageUrl() {
                    return drugSmallImageUrl;
                }

                public String getDrugSpec() {
                    return drugSpec;
                }

                public String getDrugUnit() {
                    return drugUnit;
                }

                public String getRemark1() {
                    return remark1;
                }

                public String getRemark10() {
                    return remark10;
                }

                public String getRemark11() {
                    return remark11;
                }

                public String getRemark12() {
                    return remark12;
                }

                public String getRemark13() {
                    return remark13;
                }

                public String getRemark14() {
                    return remark14;
                }

                public String getRemark15() {
                    return remark15;
                }

                public String getRemark2() {
                    return remark2;
                }

                public String getRemark3() {
                    return remark3;
                }

                public String getRemark4() {
                    return remark4;
                }

                public String getRemark5() {
                    return remark5;
                }

                public String getRemark6() {
                    return remark6;
                }

                public String getRemark7() {
                    return remark7;
                }

                public String getRemark8() {
                    return remark8;
                }

                public String getRemark9() {
                    return remark9;
                }

                public String getSearchKeywords() {
                    return searchKeywords;
                }

                public List<String> getImageUrls() {
                    return imageUrls;
                }

                public void setCommodityDesc(String commodityDesc) {
                    this.commodityDesc = commodityDesc;
                }

                public void setCommodityDetailImageUrl(String commodityDetailImageUrl) {
                    this.commodityDetailImageUrl = commodityDetailImageUrl;
                }

                public void setCommodityId(int commodityId) {
                    this.commodityId = commodityId;
                }

                public void setCommodityImageUrl(String commodityImageUrl) {
                    this.commodityImageUrl = commodityImageUrl;
                }

                public void setCommodityName(String commodityName) {
                    this.commodityName = commodityName;
                }

                public void setCommodityPrice(double commodityPrice) {
                    this.commodityPrice = commodityPrice;
                }

                public void setCommodityRemark(String commodityRemark) {
                    this.commodityRemark = commodityRemark;
                }

                public void setCommodityStockQty(int commodityStockQty) {
                    this.commodityStockQty = commodityStockQty;
                }

                public void setDrugCategory(String drugCategory) {
                    this.drugCategory = drugCategory;
                }

                public void setDrugCommonName(String drugCommonName) {
                    this.drugCommonName = drugCommonName;
                }

                public void setDrugEnglishName(String drugEnglishName) {
                    this.drugEnglishName = drugEnglishName;
                }

                public void setDrugId(int drugId) {
                    this.drugId = drugId;
                }

                public void setDrugImageUrl(String drugImageUrl) {
                    this.drugImageUrl = drugImageUrl;
                }

                public void setDrugLicenseNumber(String drugLicenseNumber) {
                    this.drugLicenseNumber = drugLicenseNumber;
                }

                public void setDrugManufacturer(String drugManufacturer) {
                    this.drugManufacturer = drugManufacturer;
                }

                public void setDrugName(String drugName) {
                    this.drugName = drugName;
                }

                public void setDrugSku(String drugSku) {
                    this.drugSku = drugSku;
                }

                public void setDrugSmallImageUrl(String drugSmallImageUrl) {
                    this.drugSmallImageUrl = drugSmallImageUrl;
                }

                public void setDrugSpec(String drugSpec) {
                    this.drugSpec = drugSpec;
                }

                public void setDrugUnit(String drugUnit) {
                    this.drugUnit = drugUnit;
                }

                public void setRemark1(String remark1) {
                    this.remark1 = remark1;
                }

                public void setRemark10(String remark10) {
                    this.remark10 = remark10;
                }

                public void setRemark11(String remark11) {
                    this.remark11 = remark11;
                }

                public void setRemark12(String remark12) {
                    this.remark12 = remark12;
                }

                public void setRemark13(String remark13) {
                    this.remark13 = remark13;
                }

                public void setRemark14(String remark14) {
                    this.remark14 = remark14;
                }

                public void setRemark15(String remark15) {
                    this.remark15 = remark15;
                }

                public void setRemark2(String remark2) {
                    this.remark2 = remark2;
                }

                public void setRemark3(String remark3) {
                    this.remark3 = remark3;
                }

                public void setRemark4(String remark4) {
                    this.remark4 = remark4;
                }

                public void setRemark5(String remark5) {
                    this.remark5 = remark5;
                }

                public void setRemark6(String remark6) {
                    this.remark6 = remark6;
                }

                public void setRemark7(String remark7) {
                    this.remark7 = remark7;
                }

                public void setRemark8(String remark8) {
                    this.remark8 = remark8;
                }

                public void setRemark9(String remark9) {
                    this.remark9 = remark9;
                }

                public void setSearchKeywords(String searchKeywords) {
                    this.searchKeywords = searchKeywords;
                }

                public void setImageUrls(List<String> imageUrls) {
                    this.imageUrls = imageUrls;
                }
            }

            public int getCommodityId() {
                return commodityId;
            }

            public String getCommodityName() {
                return commodityName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getCreateUser() {
                return createUser;
            }

            public String getDeleted() {
                return deleted;
            }

            public int getId() {
                return id;
            }

            public int getPharmacyId() {
                return pharmacyId;
            }

            public double getPrice() {
                return price;
            }

            public String getProjectId() {
                return projectId;
            }

            public String getRemark() {
                return remark;
            }

            public String getStatus() {
                return status;
            }

            /**
             * stockQty is an int, so it reads 0 both when never set and when the stock really is
             * zero.
             */
            public int getStockQty() {
                return stockQty;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getUpdateUser() {
                return updateUser;
            }

            public DrugCommodityInfoBean getDrugCommodityInfo() {
                return drugCommodityInfo;
            }

            /**
             * Lazy fill: when tempPrice is null or empty it is set from price and kept, so this
             * getter changes state on first read. Example: price 12.5 with tempPrice null gives
             * "12.5", and price 10 gives "10.0", since String.valueOf(double) renders whole
             * numbers with a trailing .0; a later call returns the stored text even if price has
             * changed since.
             */
            public String getTempPrice() {
                // TextUtils.isEmpty is true for null and for a zero-length string; a string of
                // spaces counts as filled and is returned as is.
                if(TextUtils.isEmpty(tempPrice)){
                    tempPrice = String.valueOf(price);
                }
                return tempPrice;
            }

            /**
             * Same lazy fill as getTempPrice but from the int stockQty: with tempStockQty empty,
             * stockQty 0 gives "0" and stockQty 35 gives "35"; the text is kept afterwards, so
             * later stock changes are not reflected until tempStockQty is emptied.
             */
            public String getTempStockQty() {
                if(TextUtils.isEmpty(tempStockQty)){
                    // Either branch produces the plain decimal text of stockQty; a negative stock
                    // such as -2 becomes "-2".
                    if(stockQty == 0){
                        tempStockQty = "" + 0;
                    }else {
                        tempStockQty = String.valueOf(stockQty);
                    }

                }
                return tempStockQty;
            }

            public String getAuditRemark() {
                return auditRemark;
            }

            public void setCommodityId(int commodityId) {
                this.commodityId = commodityId;
            }

            public void setCommodityName(String commodityName) {
                this.commodityName = commodityName;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setCreateUser(String createUser) {
                this.createUser = createUser;
            }

            public void setDeleted(String deleted) {
                this.deleted = deleted;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setPharmacyId(int pharmacyId) {
                this.pharmacyId = pharmacyId;
            }

            /**
             * Only price changes; a tempPrice already filled keeps its old text until it is
             * cleared with setTempPrice(null) or an empty string.
             */
            public void setPrice(double price) {
                this.price = price;
            }

            public void setProjectId(String projectId) {
                this.projectId = projectId;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            /**
             * Like setPrice, this leaves tempStockQty as it is once it has been filled.
             */
            public void setStockQty(int stockQty) {
                this.stockQty = stockQty;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setUpdateUser(String updateUser) {
                this.updateUser = updateUser;
            }

            /**
             * Setting null or an empty string makes the next getTempPrice call rebuild the text
             * from price; any other value, even one that is not a number, is stored and returned
             * unchanged.
             */
            public void setTempPrice(String tempPrice) {
                this.tempPrice = tempPrice;
            }

            /**
             * Same rule as setTempPrice: null or empty text makes the next getter call refill it
             * from stockQty.
             */
            public void setTempStockQty(String tempStockQty) {
                this.tempStockQty = tempStockQty;
            }

            public void setAuditRemark(String auditRemark) {
                this.auditRemark = auditRemark;
            }

            public void setDrugCommodityInfo(DrugCommodityInfoBean drugCommodityInfo) {
                this.drugCommodityInfo = drugCommodityInfo;
            }

        }
    }
}
