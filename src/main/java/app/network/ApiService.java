package app.network;

import com.ixdedor.meditrusthealth.base.BaseModel;
import com.ixdedor.meditrusthealth.base.BasePageModel;
import com.ixdedor.meditrusthealth.model.AfterIntegralRecord;
import com.ixdedor.meditrusthealth.model.AppModel;
import com.ixdedor.meditrusthealth.model.BannerModel;
import com.ixdedor.meditrusthealth.model.BaseListModel;
import com.ixdedor.meditrusthealth.model.CouponModel;
import com.ixdedor.meditrusthealth.model.DrugBenefitModel;
import com.ixdedor.meditrusthealth.model.DrugCodeModel;
import com.ixdedor.meditrusthealth.model.DrugModel;
import com.ixdedor.meditrusthealth.model.FirmModel;
import com.ixdedor.meditrusthealth.model.GenericOrderModel;
import com.ixdedor.meditrusthealth.model.HalavenPrescriptionModel;
import com.ixdedor.meditrusthealth.model.InsuranceShareModel;
import com.ixdedor.meditrusthealth.model.IntegralHistoryModel;
import com.ixdedor.meditrusthealth.model.IntegtalAccountModel;
import com.ixdedor.meditrusthealth.model.IntegtalModel;
import com.ixdedor.meditrusthealth.model.InvoiceVerifyModel;
import com.ixdedor.meditrusthealth.model.ManagerAuditDrugModel;
import com.ixdedor.meditrusthealth.model.MemberStatisticsModel;
import com.ixdedor.meditrusthealth.model.MsgInfoModel;
import com.ixdedor.meditrusthealth.model.MsgModel;
import com.ixdedor.meditrusthealth.model.MultiImgModel;
import com.ixdedor.meditrusthealth.model.OrderMultipleModel;
import com.ixdedor.meditrusthealth.model.PharmacyDataModel;
import com.ixdedor.meditrusthealth.model.PharmacyDetailModel;
import com.ixdedor.meditrusthealth.model.PharmacyListModel;
import com.ixdedor.meditrusthealth.model.PharmacyMemberModel;
import com.ixdedor.meditrusthealth.model.PharmacyModel;
import com.ixdedor.meditrusthealth.model.PosPayModel;
import com.ixdedor.meditrusthealth.model.PrescriptionModel;
import com.ixdedor.meditrusthealth.model.ProtocolModel;
import com.ixdedor.meditrusthealth.model.ProvinceModel;
import com.ixdedor.meditrusthealth.model.RecruitDetailModel;
import com.ixdedor.meditrusthealth.model.RecruitModel;
import com.ixdedor.meditrusthealth.model.ReplenIntegralModel;
import com.ixdedor.meditrusthealth.model.ShareModel;
import com.ixdedor.meditrusthealth.model.UploadIdCardModel;
import com.ixdedor.meditrusthealth.model.ValidateModel;
import com.ixdedor.meditrusthealth.model.WeChatInfoModel;
import com.ixdedor.meditrusthealth.model.WeChatPayModel;
import com.ixdedor.meditrusthealth.model.WithDrawalModel;

import i.a.g_2;

import java.util.List;

import k.b0;
import k.f0;
import k.h0;

import n.b0.e_2;
import n.b0.h_2;
import n.b0.j_2;
import n.b0.m_2;
import n.b0.o_2;
import n.b0.q;
import n.b0.r;
import n.b0.v;
import n.d_2;

/**
 * Paths beginning with "{projectId}" take the project id through a q parameter with that same
 * name. Their "EpCommon" twins pass it as an r parameter instead, or not at all. Changing only the
 * path therefore does not move a call between the two sets.
 */
public interface ApiService {

    @m_2("api/v1/user/bindingPharmacy/apply")
    g_2<BaseModel> applyBindingPharmacy(@n.b0.a f0 body);

    /**
     * The q name "projectId" must stay identical to the "{projectId}" placeholder in the path.
     */
    @m_2("{projectId}/v1/order/insurance/wesure/uploadBase64File")
    g_2<BaseModel<UploadIdCardModel>> uploadWesureBase64File(@q("projectId") String projectId, @n.b0.a f0 body);

    @e_2("EpCommon/v1/order/insurance/barCode/submit")
    g_2<BaseModel> submitBarCode(@r("projectId") String projectId, @r("orderNo") String orderNo);

    @e_2("EpCommon/v1/pay/qrImage")
    g_2<BaseModel<PosPayModel>> getPayQrImage(@r("msg") String msg, @r("projectId") String projectId);

    @m_2("api/v1/app/user/register/sms")
    g_2<BaseModel> sendRegisterSms(@n.b0.a f0 body);

    /**
     * This is the only m_2 with no path of its own, so the address depends entirely on the url
     * argument.
     */
    @m_2
    g_2<BaseModel<AppModel>> postUrl(@v String url, @n.b0.a f0 body);

    /**
     * Unlike most m_2 methods here, this one takes only an r parameter and no n.b0.a body.
     */
    @m_2("api/v1/integral/order/query")
    g_2<BaseListModel<OrderMultipleModel.ResultsBean>> queryIntegralOrder(@r("type") String type);

    @m_2("api/v1/user/loginPassword/find")
    g_2<BaseModel> findLoginPassword(@n.b0.a f0 body);

    @e_2("EpCommon/v1/app/pay/pos/other")
    g_2<BaseModel> payPosOther(@r("projectId") String projectId, @r("orderNo") String orderNo);

    @m_2("api/v1/message/notify")
    g_2<BaseModel> notifyMessage(@n.b0.a f0 body);

    @e_2("api/v1/advert/banner/cityInsuranceShare")
    g_2<BaseModel<InsuranceShareModel>> getCityInsuranceShare(@r("nameCode") String nameCode);

    @m_2("api/v1/bizTrans/wxPayQr4Pad")
    g_2<BaseModel<WeChatPayModel>> createWxPayQr4Pad(@n.b0.a f0 body);

    /**
     * This has the same path tail as getEpPrescriptionImages, which sends projectId as r under the
     * EpCommon prefix.
     */
    @e_2("{projectId}/v1/prescription/images")
    g_2<BaseListModel<HalavenPrescriptionModel>> getPrescriptionImages(@q("projectId") String projectId, @r("orderNo") String orderNo);

    @e_2("api/v1/user/unbindingPharmacy")
    g_2<BaseModel> unbindPharmacy(@r("userId") String userId);

    @m_2("EpCommon/v1/order/ship")
    g_2<BaseModel> shipOrder(@n.b0.a f0 body);

    @m_2("api/v1/maindata/area/pharmacy/query")
    g_2<BaseModel<PharmacyListModel>> queryPharmacyList(@n.b0.a f0 body);

    /**
     * The id is an int here, while getPharmacyById takes a long.
     */
    @e_2("api/v1/invoice/del")
    g_2<BaseModel> deleteInvoice(@r("id") int id);

    @m_2("api/v1/maindata/commodity/audit/query/count")
    g_2<BaseModel> queryAuditCommodityCount(@n.b0.a f0 body);

    /**
     * This is the project-prefixed twin of payPosOther; orderNo is still passed as r in both.
     */
    @e_2("{projectId}/v1/app/pay/pos/other")
    g_2<BaseModel> payPosOtherWithProject(@q("projectId") String projectId, @r("orderNo") String orderNo);

    @m_2("api/v1/maindata/drug/commodity/change/record/query")
    g_2<BaseModel<DrugModel>> queryDrugChangeRecord(@n.b0.a f0 body);

    @e_2("api/v1/user/bindingPharmacy/audit/pass")
    g_2<BaseModel> passBindingPharmacyAudit(@r("userId") String userId);

    @e_2("api/v2/order/other/pay")
    g_2<BaseModel<Boolean>> payOtherOrder(@r("orderNo") String orderNo);

    @m_2("api/v1/project/bar/code/add")
    g_2<BaseModel<List<DrugCodeModel>>> addBarCodes(@n.b0.a f0 body);

    @m_2("api/v1/kfk/verifica/order")
    g_2<BaseModel> verifyKfkOrder(@n.b0.a f0 body);

    @m_2("api/v1/user/idcard/verified")
    g_2<BaseModel> verifyIdCard(@n.b0.a f0 body);

    /**
     * The list upload returns a BaseListModel of MultiImgModel, while the single-file upload
     * returns a BaseModel of UploadIdCardModel.
     */
    @m_2("{projectId}/v1/order/insurance/wesure/uploadBase64FileList")
    g_2<BaseListModel<MultiImgModel>> uploadWesureBase64FileList(@q("projectId") String projectId, @n.b0.a f0 body);

    /**
     * This m_2 call takes no arguments at all.
     */
    @m_2("api/v1/integral/order/addAfterRecord")
    g_2<BaseModel<List<AfterIntegralRecord>>> addAfterIntegralRecord();

    @e_2("api/v1/integral/account")
    g_2<BaseModel<IntegtalModel>> getIntegralAccount();

    /**
     * This EpCommon variant takes only a body; queryOrdersWithProject is the one that puts the
     * project id in the path.
     */
    @m_2("EpCommon/v1/order/query")
    g_2<BaseModel<OrderMultipleModel>> queryOrders(@n.b0.a f0 body);

    @e_2("api/v1/miniApp/user/logout")
    g_2<BaseModel> logoutMiniApp();

    @e_2("api/v1/recruitPoint/share")
    g_2<BaseModel<ShareModel>> shareRecruitPoint(@r("id") String id);

    @m_2("api/v1/maindata/commodity/audit/batch/update")
    g_2<BaseModel> batchUpdateAuditCommodity(@n.b0.a f0 body);

    @e_2("api/v1/bizTrans/qrImage")
    g_2<BaseModel<PosPayModel>> getBizTransQrImage(@r("msg") String msg);

    @m_2("api/v1/invoice/check")
    g_2<BaseModel<Boolean>> checkInvoice(@n.b0.a f0 body);

    /**
     * ossType goes through h_2, not r. The same applies to every method here that takes ossType,
     * so keep that annotation when copying one of them.
     */
    @e_2("api/v1/service/agreement/info")
    g_2<BaseModel<UploadIdCardModel>> getAgreementInfo(@h_2("ossType") String ossType);

    @e_2("api/v1/general/open")
    g_2<BaseModel<String>> getGeneralOpen();

    @m_2("api/v1/maindata/drug/commodity/update")
    g_2<BaseModel> updateDrugCommodity(@n.b0.a f0 body);

    @e_2("api/v2/order/pay/confirm")
    g_2<BaseModel> confirmOrderPay(@r("orderNo") String orderNo);

    /**
     * The EpCommon twin of getPrescriptionImages; here projectId is an r parameter.
     */
    @e_2("EpCommon/v1/prescription/images")
    g_2<BaseListModel<HalavenPrescriptionModel>> getEpPrescriptionImages(@r("projectId") String projectId, @r("orderNo") String orderNo);

    @e_2("{projectId}/v1/order/details/query")
    g_2<BaseModel<OrderMultipleModel.ResultsBean>> getOrderDetailsWithProject(@q("projectId") String projectId, @r("orderNo") String orderNo);

    @m_2("{projectId}/v1/order/query")
    g_2<BaseModel<OrderMultipleModel>> queryOrdersWithProject(@q("projectId") String projectId, @n.b0.a f0 body);

    /**
     * This is the only method that returns d_2 of h0 instead of g_2, so it cannot be used where a
     * g_2 is expected.
     */
    @e_2("api/v1/project/config/info")
    d_2<h0> getProjectConfigInfo(@r("projectId") String project);

    @e_2("api/v1/maindata/drug/pharmacy/queryPharmacyById")
    g_2<BaseModel<PharmacyDetailModel>> getPharmacyById(@r("id") long id);

    /**
     * This combines an h_2 ossType with an n.b0.a body.
     */
    @m_2("api/v1/integral/withdraw")
    g_2<BaseModel> withdrawIntegral(@h_2("ossType") String ossType, @n.b0.a f0 body);

    @m_2("api/v1/patient/info/save")
    g_2<BaseModel> savePatientInfo(@n.b0.a f0 body);

    @e_2("api/v1/message/sender/info")
    g_2<BaseModel<MsgInfoModel>> getMessageSenderInfo(@r("sender") String sender);

    @e_2("api/v1/user/binding/weixin")
    g_2<BaseModel<WeChatInfoModel>> bindWeixin(@r("code") String code, @h_2("ossType") String ossType);

    @m_2("api/v1/integral/order/unfreeze")
    g_2<BaseModel> unfreezeIntegralOrder(@n.b0.a f0 body);

    @m_2("EpCommon/v1/order/confirm")
    g_2<BaseModel> confirmOrder(@n.b0.a f0 body);

    @e_2("api/v1/integral/withdraw/wechat/info")
    g_2<BaseModel<WeChatInfoModel>> getWithdrawWechatInfo(@h_2("ossType") String ossType);

    @m_2("api/v1/message/list")
    g_2<BaseModel<MsgModel>> queryMessageList(@n.b0.a f0 body);

    @m_2("api/v1/maindata/drug/commodity/batch/up")
    g_2<BaseModel> batchUpDrugCommodity(@n.b0.a f0 body);

    @m_2("api/v1/advert/banner/bannerShareRecord")
    g_2<BaseModel> recordBannerShare(@n.b0.a f0 body);

    @m_2("{projectId}/v1/order/refuse")
    g_2<BaseModel> refuseOrderWithProject(@q("projectId") String projectId, @n.b0.a f0 body);

    @m_2("{projectId}/v1/order/complete")
    g_2<BaseModel> completeOrderWithProject(@q("projectId") String projectId, @n.b0.a f0 body);

    @e_2("api/v1/bizTrans/wxPayQrQuery")
    g_2<BaseModel<Boolean>> queryWxPayQr(@r("orderNo") String orderNo);

    @m_2("api/v1/integral/withdraw/idcard/upload")
    g_2<BaseModel<UploadIdCardModel>> uploadWithdrawIdCard(@h_2("ossType") String ossType, @n.b0.a f0 body);

    @m_2("api/v1/questionnaire/offline/upload/base64/file")
    g_2<BaseModel<UploadIdCardModel>> uploadQuestionnaireFile(@h_2("ossType") String ossType, @n.b0.a f0 body);

    @e_2("api/v1/oss/china")
    g_2<BaseListModel<ProvinceModel>> getChinaOssProvinces();

    @m_2("api/v1/order/query/invoice")
    g_2<BaseModel<OrderMultipleModel>> queryInvoiceOrders(@n.b0.a f0 body);

    /**
     * The EpCommon twin of getOrderDetailsWithProject; projectId is sent as r here.
     */
    @e_2("EpCommon/v1/order/details/query")
    g_2<BaseModel<OrderMultipleModel.ResultsBean>> getOrderDetails(@r("projectId") String projectId, @r("orderNo") String orderNo);

    @e_2("api/v1/advert/banner/welfareDrugList")
    g_2<BaseModel<List<DrugBenefitModel>>> getWelfareDrugList(@r("name") String name);

    @m_2("api/v1/maindata/drug/commodity/batch/down")
    g_2<BaseModel> batchDownDrugCommodity(@n.b0.a f0 body);

    @m_2("api/v1/maindata/commodity/audit/query/manager")
    g_2<BaseModel<ManagerAuditDrugModel>> queryManagerAuditCommodity(@n.b0.a f0 body);

    @e_2("api/v1/user/members/query")
    g_2<BaseModel<PharmacyMemberModel>> getPharmacyMembers();

    @e_2("api/v1/project/list")
    g_2<BaseListModel<FirmModel>> getProjectList();

    @m_2("api/v1/service/agreement/sign")
    g_2<BaseModel> signAgreement(@h_2("ossType") String ossType, @n.b0.a f0 body);

    @m_2("api/v1/patient/integralAddAfter")
    g_2<BaseModel<ReplenIntegralModel>> addIntegralAfter(@n.b0.a f0 body);

    @e_2("api/v1/recruitPoint/query/detailes")
    g_2<BaseModel<RecruitDetailModel>> getRecruitDetail(@r("id") String id);

    @m_2("api/v1/data/pharmacyMemberData")
    g_2<BaseModel<List<MemberStatisticsModel>>> getPharmacyMemberData(@n.b0.a f0 body);

    @m_2("api/v1/app/user/register/loginPassword/set")
    g_2<BaseModel> setLoginPassword(@n.b0.a f0 body);

    @e_2("api/v1/general/query/coupon")
    g_2<BaseModel<CouponModel>> queryCoupon(@r("couponCode") String couponCode);

    @e_2("api/v1/prescription/queryPrescriptionImageAliYun")
    g_2<BaseModel<PrescriptionModel>> getPrescriptionImageAliYun(@r("prescriptionId") String prescriptionId);

    @m_2("EpCommon/v1/order/refuse")
    g_2<BaseModel> refuseOrder(@n.b0.a f0 body);

    @m_2("api/v1/integral/withdraw/able")
    g_2<BaseModel<WithDrawalModel>> checkWithdrawable(@n.b0.a f0 body);

    @m_2("api/v1/general/coupon/check")
    g_2<BaseModel<ValidateModel>> checkCoupon(@n.b0.a f0 body);

    @e_2("api/v1/recruitPoint/add/clickTimes")
    g_2<BaseModel> addRecruitClickTimes(@r("id") String id);

    /**
     * The key is "Id" with a capital I, the same as in deleteOssFile but unlike the "id" used
     * elsewhere. Copy it exactly.
     */
    @e_2("api/v1/project/bar/code/del")
    g_2<BaseModel<List<DrugCodeModel>>> deleteBarCode(@r("Id") String id);

    @m_2("api/v1/kfk/query/list")
    g_2<BaseModel<BasePageModel<GenericOrderModel>>> queryKfkList(@n.b0.a f0 body);

    /**
     * Unlike the wesure uploads above, this one has no projectId and sits under "api".
     */
    @m_2("api/v1/order/insurance/wesure/uploadFileStream")
    g_2<BaseListModel<UploadIdCardModel>> uploadWesureFileStream(@n.b0.a f0 body);

    @m_2("api/v1/maindata/pharmacist/select/drug")
    g_2<BaseModel<DrugModel>> selectPharmacistDrug(@n.b0.a f0 body);

    @e_2("api/v1/advert/banner/list")
    g_2<BaseListModel<BannerModel>> getBannerList(@r("bannerType") String bannerType);

    @e_2("{projectId}/v1/order/insurance/wesure/queryImages")
    g_2<BaseListModel<UploadIdCardModel>> queryWesureImages(@q("projectId") String projectId, @r("orderNo") String orderNo);

    /**
     * dictCode fills the path placeholder, so this one method serves every dictionary code.
     */
    @e_2("api/v1/data/{dictCode}")
    g_2<BaseListModel<ProtocolModel>> getDictData(@q("dictCode") String dictCode);

    @m_2("{projectId}/v1/order/ship")
    g_2<BaseModel> shipOrderWithProject(@q("projectId") String projectId, @n.b0.a f0 body);

    @m_2("api/v1/order/prescription/updateImageAliYun")
    g_2<BaseModel> updatePrescriptionImage(@n.b0.a f0 body);

    @m_2("api/v1/integral/listYSDV3")
    g_2<BaseModel<IntegralHistoryModel>> listIntegralHistory(@n.b0.a f0 body);

    @e_2("EpCommon/v1/order/insurance/oss/images")
    g_2<BaseListModel<UploadIdCardModel>> getOssImages(@r("projectId") String projectId, @r("orderNo") String orderNo);

    @e_2("api/v1/invoice/getInvoices")
    g_2<BaseListModel<InvoiceVerifyModel>> getInvoices(@r("orderNo") String orderNo);

    @m_2("api/v1/maindata/commodity/audit/query")
    g_2<BaseModel<ManagerAuditDrugModel>> queryAuditCommodity(@n.b0.a f0 body);


    @m_2("EpCommon/v1/order/complete")
    g_2<BaseModel> completeOrder(@n.b0.a f0 body);

    @e_2("api/v1/user/phoneNo/isRegistered")
    g_2<BaseModel<Boolean>> isPhoneRegistered(@r("phoneNo") String phoneNo);

    @m_2("api/v1/data/pharmacyData")
    g_2<BaseModel<PharmacyDataModel>> getPharmacyData(@n.b0.a f0 body);

    @e_2("api/v1/miniApp/user/query")
    g_2<BaseModel<PharmacyModel>> getMiniAppUser();

    /**
     * This is the only method marked j_2. Its files go as a list of b0.c_2, each annotated o_2,
     * rather than as an n.b0.a body.
     */
    @j_2
    @m_2("api/v1/file/upload/oss/multipartFile")
    g_2<BaseListModel<UploadIdCardModel>> uploadMultipartFiles(@h_2("ossType") String ossType, @o_2 List<b0.c_2> files);

    /**
     * The key is "Id" with a capital I, matching deleteBarCode.
     */
    @e_2("api/v1/file/del/oss")
    g_2<BaseModel> deleteOssFile(@r("Id") String id);

    @m_2("api/v1/recruitPoint/query")
    g_2<BaseListModel<RecruitModel>> queryRecruitPoints(@n.b0.a f0 body);

    @m_2("api/v1/message/update")
    g_2<BaseModel> updateMessage(@n.b0.a f0 body);

    @m_2("api/v1/miniApp/user/login")
    g_2<BaseModel> loginMiniApp(@h_2("ossType") String ossType, @n.b0.a f0 body);

    @m_2("api/v1/user/update/info")
    g_2<BaseModel> updateUserInfo(@n.b0.a f0 body);

    @m_2("{projectId}/v1/order/confirm")
    g_2<BaseModel> confirmOrderWithProject(@q("projectId") String projectId, @n.b0.a f0 body);

    @e_2("api/v1/integral/account/list")
    g_2<BaseListModel<IntegtalAccountModel>> getIntegralAccountList();

    @e_2("api/v1/user/bindingPharmacy/audit/unpass")
    g_2<BaseModel> unpassBindingPharmacyAudit(@r("userId") String userId);

    /**
     * This path lives under "api", yet projectId travels as r alongside orderNo.
     */
    @e_2("api/v1/project/bar/codes")
    g_2<BaseModel<List<DrugCodeModel>>> getBarCodes(@r("projectId") String projectId, @r("orderNo") String orderNo);


}
