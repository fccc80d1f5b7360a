/*
 * Models one page of orders as a tree of plain beans that Gson can fill and Java serialization can
 * copy. OrderMultipleModel carries the page counters and the list of ResultsBean orders. Each
 * order holds its line items (HomedeliveryOrderDetailRespBean), a UserBean and a PbmUserBean. Both
 * the orders and the line items implement the adapter library's MultiItemEntity, so a multi-item
 * list adapter can pick a row layout from each bean's mType. Every field is public and every
 * accessor is a plain read or write, except ResultsBean.getUserId, which picks between two
 * sources.
 */
package com.ixdedor.meditrusthealth.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Page wrapper around the order list. It is not Serializable, unlike every nested type, so only
 * the ResultsBean objects can be passed through Java serialization, not the page as a whole.
 */
public class OrderMultipleModel {
    /**
     * The page counters are stored exactly as given. Nothing here checks that current is at most
     * totalPage or that results holds pageSize entries. A key missing from the JSON leaves the int
     * at 0, because Gson keeps the field's default.
     */
    public int count;
    public int current;
    public int pageSize;
    public int totalPage;
    /**
     * Stays null when the response has no results key, so callers must null-check before
     * iterating. The list object is shared by reference with whoever set or read it.
     */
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
     * Returns the stored list itself, not a copy, so adding or removing entries through the
     * returned reference changes this page's contents.
     */
    public List<ResultsBean> getResults() {
        return results;
    }

    public int getTotalPage() {
        return totalPage;
    }

    /**
     * The parameter is named total, but the value lands in count: setCount(42) makes getCount()
     * return 42 and leaves every other counter untouched.
     */
    public void setCount(int total) {
        this.count = total;
    }

    /**
     * The value goes into current even though the parameter is named pageSize. setCurrent(3)
     * leaves pageSize as it was.
     */
    public void setCurrent(int pageSize) {
        this.current = pageSize;
    }

    /**
     * Writes pageSize, not totalPage, despite the parameter's name.
     */
    public void setPageSize(int totalPage) {
        this.pageSize = totalPage;
    }

    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }

    /**
     * Writes totalPage, whatever the parameter is called. Like the other counter setters, it does
     * no range check, so a negative or zero value is stored as is.
     */
    public void setTotalPage(int current) {
        this.totalPage = current;
    }

    /**
     * One order row. It is a static nested class, so it holds no hidden reference to the enclosing
     * page. That matters because OrderMultipleModel is not Serializable, and an inner class
     * carrying such a reference could not be serialized on its own. As a MultiItemEntity, it
     * reports mType through getItemType.
     */
    public static class ResultsBean implements Serializable, MultiItemEntity {
        /**
         * Amounts and points are doubles that are stored and returned unchanged. An amount missing
         * from the JSON reads as 0.0, which cannot be told apart from a real zero.
         */
        public double actualAmount;
        public String carrier;
        public String carrierPhone;
        public String cityCode;
        /**
         * Declared as Object, so when filled by Gson the value is whatever the JSON held: a
         * String, a Double, a map, a list or null. Readers must check the runtime type before
         * casting it.
         */
        public Object confimTime;
        public double consumePoint;
        public double couponAmount;
        /**
         * Times and dates in this bean are kept as text (or Object) and are never parsed here. Any
         * ordering or arithmetic on them is left to the caller.
         */
        public String createTime;
        public String createUser;
        public double discount;
        public double discountAmount;
        public String districtCode;
        public String expectFreightDate;
        public String expressCompany;
        public String freightType;
        public String fullAddress;
        /**
         * Numeric order id. PbmUserBean's id is a String, so the two ids cannot be compared
         * directly.
         */
        public int id;
        public String idcardAudit;
        public String idcardStatus;
        public String invoiceAudit;
        public String invoiceInfo;
        public String invoiceStatus;
        public String invoiceType;
        public String isDelete;
        public double kfdAmount;
        /**
         * Has no setter. It changes only through a direct field write or a JSON key spelled mType.
         * Left unset it is 0, so getItemType then reports type 0.
         */
        public int mType;
        public double obtainPoint;
        public String orderNo;
        public String orderSource;
        public String orderTime;
        public String orderType;
        public String patientIdNum;
        public String patientMobile;
        public String patientName;
        public String patientSex;
        public String payImage;
        public String payResult;
        /**
         * Object-typed, with the same type caveat as confimTime. payStatus below is a separate
         * boolean that is not derived from this field or from payResult.
         */
        public Object payTime;
        public String payType;
        public String payTypeName;
        public double pddAmount;
        public String pharmacyChannelType;
        public String pharmacyId;
        /**
         * Object-typed, unlike expectFreightDate, which is a String, so the two dates need
         * different handling when read.
         */
        public Object predictFreightDate;
        public String prescriptionAudit;
        /**
         * Held as a long, but setPrescriptionId accepts an int, so ids outside the int range can
         * arrive only through a direct field write or deserialization.
         */
        public long prescriptionId;
        public String prescriptionStatus;
        public String projectId;
        public String provinceCode;
        public String receiver;
        public String receiverMobile;
        public String receiverTel;
        public String remark;
        public String remark1;
        public String remark10;
        public String remark2;
        public String remark3;
        public String remark4;
        public String remark5;
        public String remark8;
        /**
         * Free-form status text. No set of allowed values is enforced here, so comparisons must
         * match the server's exact strings.
         */
        public String status;
        public double totalAmount;
        public String updateTime;
        public String updateUser;
        /**
         * Raw user id as received. getUserId returns it only when pbmUser is null, so reading the
         * field and calling the getter can give different results.
         */
        public String userId;
        public String waybillNo;
        /**
         * Defaults to false when absent. Its getter follows the isX naming for booleans, and Gson
         * ignores accessors in any case and maps the field name directly.
         */
        public boolean payStatus;
        /**
         * Line items of the order. Null when the response omits them. When the order is
         * Java-serialized, this list must hold Serializable elements, which is why the item bean
         * implements Serializable.
         */
        public List<HomedeliveryOrderDetailRespBean> homedeliveryOrderDetailResp;
        /**
         * getUserId reads idX from this object when it is there.
         */
        public PbmUserBean pbmUser;

        public double getActualAmount() {
            return actualAmount;
        }

        public String getCarrier() {
            return carrier;
        }

        public String getCarrierPhone() {
            return carrierPhone;
        }

        public String getCityCode() {
            return cityCode;
        }

        /**
         * Returns the raw Object as stored, with no conversion to a date or a String.
         */
        public Object getConfimTime() {
            return confimTime;
        }

        public double getConsumePoint() {
            return consumePoint;
        }

        public double getCouponAmount() {
            return couponAmount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateUser() {
            return createUser;
        }

        public double getDiscount() {
            return discount;
        }

        public double getDiscountAmount() {
            return discountAmount;
        }

        public String getDistrictCode() {
            return districtCode;
        }

        public String getExpectFreightDate() {
            return expectFreightDate;
        }

        public String getExpressCompany() {
            return expressCompany;
        }

        public String getFreightType() {
            return freightType;
        }

        public String getFullAddress() {
            return fullAddress;
        }

        /**
         * Returns 0 for an order whose JSON had no id, because the field is a primitive.
         */
        public int getId() {
            return id;
        }

        public String getIdcardAudit() {
            return idcardAudit;
        }

        public String getIdcardStatus() {
            return idcardStatus;
        }

        public String getInvoiceAudit() {
            return invoiceAudit;
        }

        public String getInvoiceInfo() {
            return invoiceInfo;
        }

        public String getInvoiceStatus() {
            return invoiceStatus;
        }

        public String getInvoiceType() {
            return invoiceType;
        }

        public String getIsDelete() {
            return isDelete;
        }

        public double getKfdAmount() {
            return kfdAmount;
        }

        public double getObtainPoint() {
            return obtainPoint;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getOrderSource() {
            return orderSource;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getPatientIdNum() {
            return patientIdNum;
        }

        public String getPatientMobile() {
            return patientMobile;
        }

        public String getPatientName() {
            return patientName;
        }

        public String getPatientSex() {
            return patientSex;
        }

        public String getPayImage() {
            return payImage;
        }

        public String getPayResult() {
            return payResult;
        }

        public Object getPayTime() {
            return payTime;
        }

        public String getPayType() {
            return payType;
        }

        public String getPayTypeName() {
            return payTypeName;
        }

        public double getPddAmount() {
            return pddAmount;
        }

        public String getPharmacyChannelType() {
            return pharmacyChannelType;
        }

        public String getPharmacyId() {
            return pharmacyId;
        }

        public Object getPredictFreightDate() {
            return predictFreightDate;
        }

        public String getPrescriptionAudit() {
            return prescriptionAudit;
        }

        /**
         * Returns the full long, even though the matching setter can only supply int-range values.
         */
        public long getPrescriptionId() {
            return prescriptionId;
        }

        public String getPrescriptionStatus() {
            return prescriptionStatus;
        }

        public String getProjectId() {
            return projectId;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public String getReceiver() {
            return receiver;
        }

        public String getReceiverMobile() {
            return receiverMobile;
        }

        public String getReceiverTel() {
            return receiverTel;
        }

        public String getRemark() {
            return remark;
        }

        public String getRemark1() {
            return remark1;
        }

        public String getRemark10() {
            return remark10;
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

        public String getRemark8() {
            return remark8;
        }

        public String getStatus() {
            return status;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUpdateUser() {
            return updateUser;
        }

        // The user id is taken from the PBM user, or from the userId field when there is none
        public String getUserId() {
            // The check is on pbmUser only, not on its id. A pbmUser whose idX is null makes this
            // return null, even when userId holds a value. For example, pbmUser = {idX: null} and
            // userId = "u1" give null. Only pbmUser == null falls back to userId.
            return pbmUser != null ? pbmUser.idX : userId;
        }

        public String getWaybillNo() {
            return waybillNo;
        }

        /**
         * Bean-style boolean getter. It returns false both for an unpaid order and for a response
         * that omitted the key.
         */
        public boolean isPayStatus() {
            return payStatus;
        }

        /**
         * Hands out the stored list by reference, so edits to it change this order's item list.
         */
        public List<HomedeliveryOrderDetailRespBean> getHomedeliveryOrderDetailResp() {
            return homedeliveryOrderDetailResp;
        }

        public PbmUserBean getPbmUser() {
            return pbmUser;
        }

        public void setActualAmount(double actualAmount) {
            this.actualAmount = actualAmount;
        }

        public void setCarrier(String carrier) {
            this.carrier = carrier;
        }

        public void setCarrierPhone(String carrierPhone) {
            this.carrierPhone = carrierPhone;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        /**
         * Accepts any Object. If the order will be Java-serialized, the value must itself be
         * Serializable or serialization fails.
         */
        public void setConfimTime(Object confimTime) {
            this.confimTime = confimTime;
        }

        public void setConsumePoint(double consumePoint) {
            this.consumePoint = consumePoint;
        }

        public void setCouponAmount(double couponAmount) {
            this.couponAmount = couponAmount;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public void setDiscount(double discount) {
            this.discount = discount;
        }

        public void setDiscountAmount(double discountAmount) {
            this.discountAmount = discountAmount;
        }

        public void setDistrictCode(String districtCode) {
            this.districtCode = districtCode;
        }

        public void setExpectFreightDate(String expectFreightDate) {
            this.expectFreightDate = expectFreightDate;
        }

        public void setExpressCompany(String expressCompany) {
            this.expressCompany = expressCompany;
        }

        public void setFreightType(String freightType) {
            this.freightType = freightType;
        }

        public void setFullAddress(String fullAddress) {
            this.fullAddress = fullAddress;
        }

        /**
         * Only changes the local copy. Nothing here keeps it in step with the orderNo or id values
         * in the line items.
         */
        public void setId(int id) {
            this.id = id;
        }

        public void setIdcardAudit(String idcardAudit) {
            this.idcardAudit = idcardAudit;
        }

        public void setIdcardStatus(String idcardStatus) {
            this.idcardStatus = idcardStatus;
        }

        public void setInvoiceAudit(String invoiceAudit) {
            this.invoiceAudit = invoiceAudit;
        }

        public void setInvoiceInfo(String invoiceInfo) {
            this.invoiceInfo = invoiceInfo;
        }

        public void setInvoiceStatus(String invoiceStatus) {
            this.invoiceStatus = invoiceStatus;
        }

        public void setInvoiceType(String invoiceType) {
            this.invoiceType = invoiceType;
        }

        public void setIsDelete(String isDelete) {
            this.isDelete = isDelete;
        }

        public void setKfdAmount(double kfdAmount) {
            this.kfdAmount = kfdAmount;
        }

        public void setObtainPoint(double obtainPoint) {
            this.obtainPoint = obtainPoint;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setOrderSource(String orderSource) {
            this.orderSource = orderSource;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public void setPatientIdNum(String patientIdNum) {
            this.patientIdNum = patientIdNum;
        }

        public void setPatientMobile(String patientMobile) {
            this.patientMobile = patientMobile;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        public void setPatientSex(String patientSex) {
            this.patientSex = patientSex;
        }

        public void setPayImage(String payImage) {
            this.payImage = payImage;
        }

        public void setPayResult(String payResult) {
            this.payResult = payResult;
        }

        public void setPayTime(Object payTime) {
            this.payTime = payTime;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public void setPayTypeName(String payTypeName) {
            this.payTypeName = payTypeName;
        }

        public void setPddAmount(double pddAmount) {
            this.pddAmount = pddAmount;
        }

        public void setPharmacyChannelType(String pharmacyChannelType) {
            this.pharmacyChannelType = pharmacyChannelType;
        }

        public void setPharmacyId(String pharmacyId) {
            this.pharmacyId = pharmacyId;
        }

        public void setPredictFreightDate(Object predictFreightDate) {
            this.predictFreightDate = predictFreightDate;
        }

        public void setPrescriptionAudit(String prescriptionAudit) {
            this.prescriptionAudit = prescriptionAudit;
        }

        /**
         * The int argument is widened to long before it is stored, so setPrescriptionId(7) makes
         * getPrescriptionId() return 7L.
         */
        public void setPrescriptionId(int prescriptionId) {
            this.prescriptionId = prescriptionId;
        }

        public void setPrescriptionStatus(String prescriptionStatus) {
            this.prescriptionStatus = prescriptionStatus;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public void setProvinceCode(String provinceCode) {
            this.provinceCode = provinceCode;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        public void setReceiverMobile(String receiverMobile) {
            this.receiverMobile = receiverMobile;
        }

        public void setReceiverTel(String receiverTel) {
            this.receiverTel = receiverTel;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setRemark1(String remark1) {
            this.remark1 = remark1;
        }

        public void setRemark10(String remark10) {
            this.remark10 = remark10;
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

        public void setRemark8(String remark8) {
            this.remark8 = remark8;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUpdateUser(String updateUser) {
            this.updateUser = updateUser;
        }

        /**
         * Stores the raw id, but getUserId shows it only while pbmUser is null. For example, after
         * setPbmUser(p) with p.idX = "a", calling setUserId("b") still leaves getUserId()
         * returning "a".
         */
        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setWaybillNo(String waybillNo) {
            this.waybillNo = waybillNo;
        }

        public void setPayStatus(boolean payStatus) {
            this.payStatus = payStatus;
        }

        public void setHomedeliveryOrderDetailResp(List<HomedeliveryOrderDetailRespBean> homedeliveryOrderDetailResp) {
            this.homedeliveryOrderDetailResp = homedeliveryOrderDetailResp;
        }

        /**
         * Passing null here switches getUserId back to the userId field. Passing a bean makes that
         * bean's idX win from then on.
         */
        public void setPbmUser(PbmUserBean pbmUser) {
            this.pbmUser = pbmUser;
        }

        /**
         * Declared after the accessors, but it is an ordinary instance field like the rest, and it
         * is 0.0 when the JSON lacks it.
         */
        public double taxFee;
        /**
         * A full user record, separate from pbmUser. getUserId never consults it, so user.userId
         * may differ from what getUserId returns.
         */
        public UserBean user;


        @Override
        public int getItemType() {
            // The multi-item adapter from the com.chad library calls this to choose the row layout
            // for the order. The value comes straight from mType, so orders meant for different
            // layouts must carry different mType values before they are handed to the adapter.
            return mType;
        }

        public double getTaxFee() {
            return taxFee;
        }

        public void setTaxFee(double taxFee) {
            this.taxFee = taxFee;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * One line item of an order. It is static for the same serialization reason as
         * ResultsBean. It also implements MultiItemEntity with its own mType, so items can be
         * shown in a multi-item list independently of their order's type.
         */
        public static class HomedeliveryOrderDetailRespBean implements  Serializable, MultiItemEntity {
            public int id;
            public String orderNo;
            public String userId;
            /**
             * Numeric ids default to 0 when absent, so 0 cannot mark a real drug or commodity
             * without ambiguity.
             */
            public int drugId;
            public String drugName;
            public String drugLicenseNumber;
            public String drugEnglishName;
            public String drugCommonName;
            public String drugSpec;
            public String drugUnit;
            public String drugSmallImageUrl;
            public String drugSku;
            public String drugImageUrl;
            public String drugManufacturer;
            public String drugCategory;
            public int commodityId;
            public String commodityName;
            public String commodityDesc;
            public int commodityStockQty;
            public String commodityImageUrl;
            public String commodityDetailImageUrl;
            public double commodityPrice;
            public String commodityRemark;
            /**
             * Quantity and every price or amount are stored as received. Nothing here computes
             * totalAmount from price and quantity, so the fields can disagree and callers should
             * read the value they need rather than derive it.
             */
            public int quantity;
            public double price;
            public double discountPrice;
            public double discount;
            public double discountAmount;
            public double totalAmount;
            public double actualAmount;
            public String orderType;
            public String searchKeywords;
            public String remark1;
            public String remark2;
            public String remark3;
            public String remark4;
            public String remark5;
            public String remark6;
            public String remark7;
            public String remark8;
            public String remark9;
            public String remark10;
            public String remark11;
            public String remark12;
            public String remark13;
            public String remark14;
            public String remark15;
            /**
             * The element type is left open. When filled by Gson, the elements are whatever the
             * JSON held, such as Strings or maps, so readers must check before casting.
             */
            public List<?> imageUrls;
            /**
             * Has no setter, like the order's mType. It is 0 unless it is written directly or
             * supplied under the JSON key mType.
             */
            public int mType;

            public int getId() {
                return id;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getUserId() {
                return userId;
            }

            public int getDrugId() {
                return drugId;
            }

            public String getDrugName() {
                return drugName;
            }

            public String getDrugLicenseNumber() {
                return drugLicenseNumber;
            }

            public String getDrugEnglishName() {
                return drugEnglishName;
            }

            public String getDrugCommonName() {
                return drugCommonName;
            }

            public String getDrugSpec() {
                return drugSpec;
            }

            public String getDrugUnit() {
                return drugUnit;
            }

            public String getDrugSmallImageUrl() {
                return drugSmallImageUrl;
            }

            public String getDrugSku() {
                return drugSku;
            }

            public String getDrugImageUrl() {
                return drugImageUrl;
            }

            public String getDrugManufacturer() {
                return drugManufacturer;
            }

            public String getDrugCategory() {
                return drugCategory;
            }

            public int getCommodityId() {
                return commodityId;
            }

            public String getCommodityName() {
                return commodityName;
            }

            public String getCommodityDesc() {
                return commodityDesc;
            }

            public int getCommodityStockQty() {
                return commodityStockQty;
            }

            public String getCommodityImageUrl() {
                return commodityImageUrl;
            }

            public String getCommodityDetailImageUrl() {
                return commodityDetailImageUrl;
            }

            public double getCommodityPrice() {
                return commodityPrice;
            }

            public String getCommodityRemark() {
                return commodityRemark;
            }

            public int getQuantity() {
                return quantity;
            }

            public double getPrice() {
                return price;
            }

            public double getDiscountPrice() {
                return discountPrice;
            }

            public double getDiscount() {
                return discount;
            }

            public double getDiscountAmount() {
                return discountAmount;
            }

            public double getTotalAmount() {
                return totalAmount;
            }

            public double getActualAmount() {
                return actualAmount;
            }

            public String getOrderType() {
                return orderType;
            }

            public String getSearchKeywords() {
                return searchKeywords;
            }

            public String getRemark1() {
                return remark1;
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

            /**
             * Returns the wildcard list as stored. Callers can read its elements only as Object.
             */
            public List<?> getImageUrls() {
                return imageUrls;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setDrugId(int drugId) {
                this.drugId = drugId;
            }

            public void setDrugName(String drugName) {
                this.drugName = drugName;
            }

            public void setDrugLicenseNumber(String drugLicenseNumber) {
                this.drugLicenseNumber = drugLicenseNumber;
            }

            public void setDrugEnglishName(String drugEnglishName) {
                this.drugEnglishName = drugEnglishName;
            }

            public void setDrugCommonName(String drugCommonName) {
                this.drugCommonName = drugCommonName;
            }

            public void setDrugSpec(String drugSpec) {
                this.drugSpec = drugSpec;
            }

            public void setDrugUnit(String drugUnit) {
                this.drugUnit = drugUnit;
            }

            public void setDrugSmallImageUrl(String drugSmallImageUrl) {
                this.drugSmallImageUrl = drugSmallImageUrl;
            }

            public void setDrugSku(String drugSku) {
                this.drugSku = drugSku;
            }

            public void setDrugImageUrl(String drugImageUrl) {
                this.drugImageUrl = drugImageUrl;
            }

            public void setDrugManufacturer(String drugManufacturer) {
                this.drugManufacturer = drugManufacturer;
            }

            public void setDrugCategory(String drugCategory) {
                this.drugCategory = drugCategory;
            }

            public void setCommodityId(int commodityId) {
                this.commodityId = commodityId;
            }

            public void setCommodityName(String commodityName) {
                this.commodityName = commodityName;
            }

            public void setCommodityDesc(String commodityDesc) {
                this.commodityDesc = commodityDesc;
            }

            public void setCommodityStockQty(int commodityStockQty) {
                this.commodityStockQty = commodityStockQty;
            }

            public void setCommodityImageUrl(String commodityImageUrl) {
                this.commodityImageUrl = commodityImageUrl;
            }

            public void setCommodityDetailImageUrl(String commodityDetailImageUrl) {
                this.commodityDetailImageUrl = commodityDetailImageUrl;
            }

            public void setCommodityPrice(double commodityPrice) {
                this.commodityPrice = commodityPrice;
            }

            public void setCommodityRemark(String commodityRemark) {
                this.commodityRemark = commodityRemark;
            }

            /**
             * No bounds check: zero or negative quantities are stored as given.
             */
            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public void setDiscountPrice(double discountPrice) {
                this.discountPrice = discountPrice;
            }

            public void setDiscount(double discount) {
                this.discount = discount;
            }

            public void setDiscountAmount(double discountAmount) {
                this.discountAmount = discountAmount;
            }

            public void setTotalAmount(double totalAmount) {
                this.totalAmount = totalAmount;
            }

            public void setActualAmount(double actualAmount) {
                this.actualAmount = actualAmount;
            }

            public void setOrderType(String orderType) {
                this.orderType = orderType;
            }

            public void setSearchKeywords(String searchKeywords) {
                this.searchKeywords = searchKeywords;
            }

            public void setRemark1(String remark1) {
                this.remark1 = remark1;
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

            public void setImageUrls(List<?> imageUrls) {
                this.imageUrls = imageUrls;
            }

            @Override
            public int getItemType() {
                // Returns this item's own mType, which is independent of the enclosing order's
                // item type.
                return mType;
            }
        }

        /**
         * Full user record attached to an order through the user field. It is Serializable so that
         * a serialized order can carry it. It is plain data with no behaviour beyond the
         * accessors.
         */
        public static class UserBean implements Serializable {
            /**
             * Kept separately from the order's userId and pbmUser.idX. No code here reconciles the
             * three.
             */
            public String userId;
            public String userName;
            public String nickName;
            public String userStatus;
            public String phoneNo;
            public String sex;
            public String birthday;
            public String epNum;
            public String idNum;
            public String channel;
            public String qrImage;
            /**
             * The field name is spelled this way, and Gson matches it only against a JSON key with
             * the same spelling.
             */
            public String avator;
            public String remark1;
            public String remark2;
            public String remark3;
            public String remark4;
            public String remark5;
            public String remark6;
            public String remark7;
            public String remark8;
            public String lastLoginTime;
            public String lastLoginAddress;
            public String registerTime;
            public String createUser;
            public String updateTime;
            public String updateUser;
            /**
             * Stored as a plain String like the other fields. None of the fields is transient, so
             * this one goes along whenever the enclosing order is Java-serialized.
             */
            public String loginPassword;

            public String getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public String getNickName() {
                return nickName;
            }

            public String getUserStatus() {
                return userStatus;
            }

            public String getPhoneNo() {
                return phoneNo;
            }

            public String getSex() {
                return sex;
            }

            public String getBirthday() {
                return birthday;
            }

            public String getEpNum() {
                return epNum;
            }

            public String getIdNum() {
                return idNum;
            }

            public String getChannel() {
                return channel;
            }

            public String getQrImage() {
                return qrImage;
            }

            public String getAvator() {
                return avator;
            }

            public String getRemark1() {
                return remark1;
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

            public String getLastLoginTime() {
                return lastLoginTime;
            }

            public String getLastLoginAddress() {
                return lastLoginAddress;
            }

            public String getRegisterTime() {
                return registerTime;
            }

            public String getCreateUser() {
                return createUser;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getUpdateUser() {
                return updateUser;
            }

            public String getLoginPassword() {
                return loginPassword;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setUserStatus(String userStatus) {
                this.userStatus = userStatus;
            }

            public void setPhoneNo(String phoneNo) {
                this.phoneNo = phoneNo;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public void setEpNum(String epNum) {
                this.epNum = epNum;
            }

            public void setIdNum(String idNum) {
                this.idNum = idNum;
            }

            public void setChannel(String channel) {
                this.channel = channel;
            }

            public void setQrImage(String qrImage) {
                this.qrImage = qrImage;
            }

            public void setAvator(String avator) {
                this.avator = avator;
            }

            public void setRemark1(String remark1) {
                this.remark1 = remark1;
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

            public void setLastLoginTime(String lastLoginTime) {
                this.lastLoginTime = lastLoginTime;
            }

            public void setLastLoginAddress(String lastLoginAddress) {
                this.lastLoginAddress = lastLoginAddress;
            }

            public void setRegisterTime(String registerTime) {
                this.registerTime = registerTime;
            }

            public void setCreateUser(String createUser) {
                this.createUser = createUser;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setUpdateUser(String updateUser) {
                this.updateUser = updateUser;
            }

            public void setLoginPassword(String loginPassword) {
                this.loginPassword = loginPassword;
            }
        }

        /**
         * Small user record whose id decides getUserId on the owning order whenever this object is
         * present.
         */
        public static class PbmUserBean implements Serializable {
            /**
             * Maps the JSON key id onto idX, so the Java name can differ from the wire name.
             * Renaming the field keeps working only while this annotation stays.
             */
            @SerializedName("id")
            public String idX;
            public String name;
            public String phoneNo;

            /**
             * Returns the value read from the JSON key id, which may be null even when the bean
             * itself exists.
             */
            public String getIdX() {
                return idX;
            }

            public String getName() {
                return name;
            }

            public String getPhoneNo() {
                return phoneNo;
            }

            /**
             * The value set here is what the owning order's getUserId returns, including null, for
             * as long as this bean stays attached.
             */
            public void setIdX(String idX) {
                this.idX = idX;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPhoneNo(String phoneNo) {
                this.phoneNo = phoneNo;
            }
        }
    }
}
