/*
 * Declares the HTTP endpoints as a Retrofit interface. Each method's verb annotation gives a path
 * relative to the base URL of the Retrofit instance that implements it. Each parameter annotation
 * says whether its value goes in the query string, a path segment, a header, the request body or a
 * multipart part. Paths fall into three groups: "api/v1" or "api/v2", the fixed "EpCommon" prefix,
 * and a caller-supplied project segment. Callers build RequestBody payloads themselves, and each
 * reply is parsed into a BaseModel, BaseListModel or BasePageModel wrapper of the named model.
 * Retrofit sends nothing until the returned Observable is subscribed.
 */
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

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Paths beginning with "{projectId}" take the project id through a Path parameter with that same
 * name. Their "EpCommon" twins pass it as a Query parameter instead, or not at all. Changing only the
 * path therefore does not move a call between the two sets.
 */
public interface ApiService {

    /**
     * Body-only POST; Retrofit rejects a null body argument with an IllegalArgumentException
     * before sending, as it does for every Body parameter in this interface.
     */
    @POST("api/v1/user/bindingPharmacy/apply")
    Observable<BaseModel> applyBindingPharmacy(@Body RequestBody body);

    /**
     * The Path name "projectId" must stay identical to the "{projectId}" placeholder in the path.
     */
    @POST("{projectId}/v1/order/insurance/wesure/uploadBase64File")
    Observable<BaseModel<UploadIdCardModel>> uploadWesureBase64File(@Path("projectId") String projectId, @Body RequestBody body);

    /**
     * Query values are appended in parameter order, so submitBarCode("p1", "o9") requests
     * EpCommon/v1/order/insurance/barCode/submit?projectId=p1&orderNo=o9.
     */
    @GET("EpCommon/v1/order/insurance/barCode/submit")
    Observable<BaseModel> submitBarCode(@Query("projectId") String projectId, @Query("orderNo") String orderNo);

    /**
     * Parameter order here is msg then projectId, the reverse of the other EpCommon GETs, so
     * positional arguments must not be copied from them; query values are URL-encoded, so msg may
     * hold any text.
     */
    @GET("EpCommon/v1/pay/qrImage")
    Observable<BaseModel<PosPayModel>> getPayQrImage(@Query("msg") String msg, @Query("projectId") String projectId);

    /**
     * Bare BaseModel without a type argument, so the reply payload is left untyped; many methods
     * below share this shape.
     */
    @POST("api/v1/app/user/register/sms")
    Observable<BaseModel> sendRegisterSms(@Body RequestBody body);

    /**
     * This is the only POST with no path of its own, so the address depends entirely on the url
     * argument.
     */
    @POST
    Observable<BaseModel<AppModel>> postUrl(@Url String url, @Body RequestBody body);

    /**
     * Unlike most POST methods here, this one takes only a Query parameter and no Body.
     */
    @POST("api/v1/integral/order/query")
    Observable<BaseListModel<OrderMultipleModel.ResultsBean>> queryIntegralOrder(@Query("type") String type);

    /**
     * Body-only POST with an untyped BaseModel reply, the same shape as sendRegisterSms.
     */
    @POST("api/v1/user/loginPassword/find")
    Observable<BaseModel> findLoginPassword(@Body RequestBody body);

    /**
     * A null projectId is dropped from the query string by Retrofit rather than sent empty;
     * compare payPosOtherWithProject, where a null Path value throws.
     */
    @GET("EpCommon/v1/app/pay/pos/other")
    Observable<BaseModel> payPosOther(@Query("projectId") String projectId, @Query("orderNo") String orderNo);

    @POST("api/v1/message/notify")
    Observable<BaseModel> notifyMessage(@Body RequestBody body);

    /**
     * GET with a single query parameter; a null nameCode omits it from the URL.
     */
    @GET("api/v1/advert/banner/cityInsuranceShare")
    Observable<BaseModel<InsuranceShareModel>> getCityInsuranceShare(@Query("nameCode") String nameCode);

    /**
     * POST whose reply is typed as WeChatPayModel; the request content is whatever the caller
     * encoded into body.
     */
    @POST("api/v1/bizTrans/wxPayQr4Pad")
    Observable<BaseModel<WeChatPayModel>> createWxPayQr4Pad(@Body RequestBody body);

    /**
     * This has the same path tail as getEpPrescriptionImages, which sends projectId as Query under the
     * EpCommon prefix.
     */
    @GET("{projectId}/v1/prescription/images")
    Observable<BaseListModel<HalavenPrescriptionModel>> getPrescriptionImages(@Path("projectId") String projectId, @Query("orderNo") String orderNo);

    /**
     * GET taking userId as its only query; the two binding audit calls use the same userId-query
     * shape.
     */
    @GET("api/v1/user/unbindingPharmacy")
    Observable<BaseModel> unbindPharmacy(@Query("userId") String userId);

    /**
     * EpCommon counterpart of shipOrderWithProject; with no projectId argument, nothing here
     * places a project in the URL.
     */
    @POST("EpCommon/v1/order/ship")
    Observable<BaseModel> shipOrder(@Body RequestBody body);

    /**
     * Body in, PharmacyListModel out; the query criteria live entirely in the caller's body.
     */
    @POST("api/v1/maindata/area/pharmacy/query")
    Observable<BaseModel<PharmacyListModel>> queryPharmacyList(@Body RequestBody body);

    /**
     * id is a primitive int, so it is always sent; deleteInvoice(42) requests
     * api/v1/invoice/del?id=42.
     */
    @GET("api/v1/invoice/del")
    Observable<BaseModel> deleteInvoice(@Query("id") int id);

    /**
     * This count endpoint replies with an untyped BaseModel, so no count type is fixed here.
     */
    @POST("api/v1/maindata/commodity/audit/query/count")
    Observable<BaseModel> queryAuditCommodityCount(@Body RequestBody body);

    /**
     * This is the project-prefixed twin of payPosOther; orderNo is still passed as Query in both.
     */
    @GET("{projectId}/v1/app/pay/pos/other")
    Observable<BaseModel> payPosOtherWithProject(@Path("projectId") String projectId, @Query("orderNo") String orderNo);

    /**
     * Same DrugModel reply type as selectPharmacistDrug, with the criteria carried in the body.
     */
    @POST("api/v1/maindata/drug/commodity/change/record/query")
    Observable<BaseModel<DrugModel>> queryDrugChangeRecord(@Body RequestBody body);

    /**
     * Paired with unpassBindingPharmacyAudit: both send only userId as query and differ just in
     * the last path segment.
     */
    @GET("api/v1/user/bindingPharmacy/audit/pass")
    Observable<BaseModel> passBindingPharmacyAudit(@Query("userId") String userId);

    /**
     * Lives under api/v2 rather than api/v1, and its payload is typed as Boolean.
     */
    @GET("api/v2/order/other/pay")
    Observable<BaseModel<Boolean>> payOtherOrder(@Query("orderNo") String orderNo);

    /**
     * Replies with a list of DrugCodeModel, the same type as deleteBarCode and getBarCodes.
     */
    @POST("api/v1/project/bar/code/add")
    Observable<BaseModel<List<DrugCodeModel>>> addBarCodes(@Body RequestBody body);

    /**
     * Body-only POST with an untyped reply.
     */
    @POST("api/v1/kfk/verifica/order")
    Observable<BaseModel> verifyKfkOrder(@Body RequestBody body);

    /**
     * Body-only POST; the card data travels in the caller's RequestBody.
     */
    @POST("api/v1/user/idcard/verified")
    Observable<BaseModel> verifyIdCard(@Body RequestBody body);

    /**
     * List variant of uploadWesureBase64File: same Path rule, but the reply is a BaseListModel of
     * MultiImgModel.
     */
    @POST("{projectId}/v1/order/insurance/wesure/uploadBase64FileList")
    Observable<BaseListModel<MultiImgModel>> uploadWesureBase64FileList(@Path("projectId") String projectId, @Body RequestBody body);

    /**
     * This POST call takes no arguments at all.
     */
    @POST("api/v1/integral/order/addAfterRecord")
    Observable<BaseModel<List<AfterIntegralRecord>>> addAfterIntegralRecord();

    /**
     * No parameters; the request is just GET api/v1/integral/account.
     */
    @GET("api/v1/integral/account")
    Observable<BaseModel<IntegtalModel>> getIntegralAccount();

    /**
     * EpCommon twin of queryOrdersWithProject; both return BaseModel of OrderMultipleModel, so
     * results from either are handled alike.
     */
    @POST("EpCommon/v1/order/query")
    Observable<BaseModel<OrderMultipleModel>> queryOrders(@Body RequestBody body);

    /**
     * Argument-free GET; each subscription sends a fresh request.
     */
    @GET("api/v1/miniApp/user/logout")
    Observable<BaseModel> logoutMiniApp();

    /**
     * id is a String query here.
     */
    @GET("api/v1/recruitPoint/share")
    Observable<BaseModel<ShareModel>> shareRecruitPoint(@Query("id") String id);

    /**
     * Body-only batch POST with an untyped reply.
     */
    @POST("api/v1/maindata/commodity/audit/batch/update")
    Observable<BaseModel> batchUpdateAuditCommodity(@Body RequestBody body);

    /**
     * Counterpart of getPayQrImage without projectId: same msg query and PosPayModel reply, under
     * api/v1 instead of EpCommon.
     */
    @GET("api/v1/bizTrans/qrImage")
    Observable<BaseModel<PosPayModel>> getBizTransQrImage(@Query("msg") String msg);

    /**
     * Typed Boolean payload from a body-only POST.
     */
    @POST("api/v1/invoice/check")
    Observable<BaseModel<Boolean>> checkInvoice(@Body RequestBody body);

    /**
     * ossType goes through Header, not Query. The same applies to every method here that takes ossType,
     * so keep that annotation when copying one of them.
     */
    @GET("api/v1/service/agreement/info")
    Observable<BaseModel<UploadIdCardModel>> getAgreementInfo(@Header("ossType") String ossType);

    /**
     * Typed as BaseModel of String, so the payload is parsed as a single string value.
     */
    @GET("api/v1/general/open")
    Observable<BaseModel<String>> getGeneralOpen();

    /**
     * Body-only update with an untyped reply.
     */
    @POST("api/v1/maindata/drug/commodity/update")
    Observable<BaseModel> updateDrugCommodity(@Body RequestBody body);

    /**
     * Another api/v2 GET keyed by orderNo alone.
     */
    @GET("api/v2/order/pay/confirm")
    Observable<BaseModel> confirmOrderPay(@Query("orderNo") String orderNo);

    /**
     * The EpCommon twin of getPrescriptionImages; here projectId is a Query parameter.
     */
    @GET("EpCommon/v1/prescription/images")
    Observable<BaseListModel<HalavenPrescriptionModel>> getEpPrescriptionImages(@Query("projectId") String projectId, @Query("orderNo") String orderNo);

    /**
     * getOrderDetailsWithProject("p1", "o9") requests p1/v1/order/details/query?orderNo=o9; a
     * projectId holding a slash is percent-encoded because the Path is not marked encoded.
     */
    @GET("{projectId}/v1/order/details/query")
    Observable<BaseModel<OrderMultipleModel.ResultsBean>> getOrderDetailsWithProject(@Path("projectId") String projectId, @Query("orderNo") String orderNo);

    /**
     * Same reply type as queryOrders; only the placement of the project id differs.
     */
    @POST("{projectId}/v1/order/query")
    Observable<BaseModel<OrderMultipleModel>> queryOrdersWithProject(@Path("projectId") String projectId, @Body RequestBody body);

    /**
     * This is the only method that returns Call of ResponseBody instead of Observable, so it cannot be used
     * where an Observable is expected.
     */
    @GET("api/v1/project/config/info")
    Call<ResponseBody> getProjectConfigInfo(@Query("projectId") String project);

    /**
     * id is a primitive long, so it can never be omitted.
     */
    @GET("api/v1/maindata/drug/pharmacy/queryPharmacyById")
    Observable<BaseModel<PharmacyDetailModel>> getPharmacyById(@Query("id") long id);

    /**
     * This combines a Header ossType with a Body.
     */
    @POST("api/v1/integral/withdraw")
    Observable<BaseModel> withdrawIntegral(@Header("ossType") String ossType, @Body RequestBody body);

    /**
     * Body-only POST with an untyped reply.
     */
    @POST("api/v1/patient/info/save")
    Observable<BaseModel> savePatientInfo(@Body RequestBody body);

    /**
     * sender is the only query parameter.
     */
    @GET("api/v1/message/sender/info")
    Observable<BaseModel<MsgInfoModel>> getMessageSenderInfo(@Query("sender") String sender);

    /**
     * Mixes a Query code with a Header ossType; a null ossType drops the header, while a null code
     * drops the query parameter.
     */
    @GET("api/v1/user/binding/weixin")
    Observable<BaseModel<WeChatInfoModel>> bindWeixin(@Query("code") String code, @Header("ossType") String ossType);

    /**
     * Body-only POST with an untyped reply.
     */
    @POST("api/v1/integral/order/unfreeze")
    Observable<BaseModel> unfreezeIntegralOrder(@Body RequestBody body);

    /**
     * EpCommon counterpart of confirmOrderWithProject, taking only the body.
     */
    @POST("EpCommon/v1/order/confirm")
    Observable<BaseModel> confirmOrder(@Body RequestBody body);

    /**
     * Header-only GET: ossType is the sole argument, as in getAgreementInfo.
     */
    @GET("api/v1/integral/withdraw/wechat/info")
    Observable<BaseModel<WeChatInfoModel>> getWithdrawWechatInfo(@Header("ossType") String ossType);

    /**
     * Body in, MsgModel out.
     */
    @POST("api/v1/message/list")
    Observable<BaseModel<MsgModel>> queryMessageList(@Body RequestBody body);

    /**
     * Mirrors batchDownDrugCommodity; the two differ only in the last path segment.
     */
    @POST("api/v1/maindata/drug/commodity/batch/up")
    Observable<BaseModel> batchUpDrugCommodity(@Body RequestBody body);

    @POST("api/v1/advert/banner/bannerShareRecord")
    Observable<BaseModel> recordBannerShare(@Body RequestBody body);

    /**
     * Project-prefixed refuse; its EpCommon twin refuseOrder takes only the body.
     */
    @POST("{projectId}/v1/order/refuse")
    Observable<BaseModel> refuseOrderWithProject(@Path("projectId") String projectId, @Body RequestBody body);

    /**
     * Project-prefixed complete; completeOrder is the EpCommon form.
     */
    @POST("{projectId}/v1/order/complete")
    Observable<BaseModel> completeOrderWithProject(@Path("projectId") String projectId, @Body RequestBody body);

    /**
     * Boolean payload, matching the reply type of payOtherOrder.
     */
    @GET("api/v1/bizTrans/wxPayQrQuery")
    Observable<BaseModel<Boolean>> queryWxPayQr(@Query("orderNo") String orderNo);

    /**
     * Header plus Body, the same shape as withdrawIntegral, but with a typed UploadIdCardModel
     * reply.
     */
    @POST("api/v1/integral/withdraw/idcard/upload")
    Observable<BaseModel<UploadIdCardModel>> uploadWithdrawIdCard(@Header("ossType") String ossType, @Body RequestBody body);

    /**
     * Same Header-plus-Body shape and reply type as uploadWithdrawIdCard; only the path differs.
     */
    @POST("api/v1/questionnaire/offline/upload/base64/file")
    Observable<BaseModel<UploadIdCardModel>> uploadQuestionnaireFile(@Header("ossType") String ossType, @Body RequestBody body);

    /**
     * Argument-free GET returning a list of ProvinceModel.
     */
    @GET("api/v1/oss/china")
    Observable<BaseListModel<ProvinceModel>> getChinaOssProvinces();

    /**
     * Same OrderMultipleModel reply as queryOrders, under a fixed api path.
     */
    @POST("api/v1/order/query/invoice")
    Observable<BaseModel<OrderMultipleModel>> queryInvoiceOrders(@Body RequestBody body);

    /**
     * The EpCommon twin of getOrderDetailsWithProject; projectId is sent as Query here.
     */
    @GET("EpCommon/v1/order/details/query")
    Observable<BaseModel<OrderMultipleModel.ResultsBean>> getOrderDetails(@Query("projectId") String projectId, @Query("orderNo") String orderNo);

    /**
     * name is the only query parameter.
     */
    @GET("api/v1/advert/banner/welfareDrugList")
    Observable<BaseModel<List<DrugBenefitModel>>> getWelfareDrugList(@Query("name") String name);

    @POST("api/v1/maindata/drug/commodity/batch/down")
    Observable<BaseModel> batchDownDrugCommodity(@Body RequestBody body);

    /**
     * Shares its body-in, ManagerAuditDrugModel-out shape with queryAuditCommodity; only the final
     * path segment differs.
     */
    @POST("api/v1/maindata/commodity/audit/query/manager")
    Observable<BaseModel<ManagerAuditDrugModel>> queryManagerAuditCommodity(@Body RequestBody body);

    @GET("api/v1/user/members/query")
    Observable<BaseModel<PharmacyMemberModel>> getPharmacyMembers();

    /**
     * Returns a list of FirmModel with no arguments.
     */
    @GET("api/v1/project/list")
    Observable<BaseListModel<FirmModel>> getProjectList();

    /**
     * Header plus Body with an untyped reply.
     */
    @POST("api/v1/service/agreement/sign")
    Observable<BaseModel> signAgreement(@Header("ossType") String ossType, @Body RequestBody body);

    @POST("api/v1/patient/integralAddAfter")
    Observable<BaseModel<ReplenIntegralModel>> addIntegralAfter(@Body RequestBody body);

    /**
     * id is a String query, unlike the numeric ids of getPharmacyById and deleteInvoice.
     */
    @GET("api/v1/recruitPoint/query/detailes")
    Observable<BaseModel<RecruitDetailModel>> getRecruitDetail(@Query("id") String id);

    @POST("api/v1/data/pharmacyMemberData")
    Observable<BaseModel<List<MemberStatisticsModel>>> getPharmacyMemberData(@Body RequestBody body);

    @POST("api/v1/app/user/register/loginPassword/set")
    Observable<BaseModel> setLoginPassword(@Body RequestBody body);

    /**
     * Sends couponCode as a query, whereas checkCoupon sends its data in a body.
     */
    @GET("api/v1/general/query/coupon")
    Observable<BaseModel<CouponModel>> queryCoupon(@Query("couponCode") String couponCode);

    @GET("api/v1/prescription/queryPrescriptionImageAliYun")
    Observable<BaseModel<PrescriptionModel>> getPrescriptionImageAliYun(@Query("prescriptionId") String prescriptionId);

    /**
     * Body-only EpCommon refuse, twin of refuseOrderWithProject.
     */
    @POST("EpCommon/v1/order/refuse")
    Observable<BaseModel> refuseOrder(@Body RequestBody body);

    @POST("api/v1/integral/withdraw/able")
    Observable<BaseModel<WithDrawalModel>> checkWithdrawable(@Body RequestBody body);

    /**
     * Body in, typed ValidateModel out.
     */
    @POST("api/v1/general/coupon/check")
    Observable<BaseModel<ValidateModel>> checkCoupon(@Body RequestBody body);

    @GET("api/v1/recruitPoint/add/clickTimes")
    Observable<BaseModel> addRecruitClickTimes(@Query("id") String id);

    /**
     * Retrofit sends the query name exactly as written, so this key is Id, not the id used by
     * shareRecruitPoint; deleteOssFile uses the same Id key.
     */
    @GET("api/v1/project/bar/code/del")
    Observable<BaseModel<List<DrugCodeModel>>> deleteBarCode(@Query("Id") String id);

    /**
     * The only method wrapping its payload in BasePageModel, nested inside BaseModel.
     */
    @POST("api/v1/kfk/query/list")
    Observable<BaseModel<BasePageModel<GenericOrderModel>>> queryKfkList(@Body RequestBody body);

    /**
     * Unlike the two project-prefixed wesure uploads, this one has a fixed api path and no
     * projectId.
     */
    @POST("api/v1/order/insurance/wesure/uploadFileStream")
    Observable<BaseListModel<UploadIdCardModel>> uploadWesureFileStream(@Body RequestBody body);

    @POST("api/v1/maindata/pharmacist/select/drug")
    Observable<BaseModel<DrugModel>> selectPharmacistDrug(@Body RequestBody body);

    /**
     * A null bannerType fetches api/v1/advert/banner/list with no parameter at all.
     */
    @GET("api/v1/advert/banner/list")
    Observable<BaseListModel<BannerModel>> getBannerList(@Query("bannerType") String bannerType);

    /**
     * Project-prefixed GET; getOssImages is an EpCommon GET with the same projectId and orderNo
     * and the same reply type, though its path tail differs.
     */
    @GET("{projectId}/v1/order/insurance/wesure/queryImages")
    Observable<BaseListModel<UploadIdCardModel>> queryWesureImages(@Path("projectId") String projectId, @Query("orderNo") String orderNo);

    /**
     * The only Path placeholder besides projectId: getDictData("x") requests api/v1/data/x, and a
     * null dictCode throws before any request.
     */
    @GET("api/v1/data/{dictCode}")
    Observable<BaseListModel<ProtocolModel>> getDictData(@Path("dictCode") String dictCode);

    /**
     * shipOrderWithProject("p1", body) posts to p1/v1/order/ship.
     */
    @POST("{projectId}/v1/order/ship")
    Observable<BaseModel> shipOrderWithProject(@Path("projectId") String projectId, @Body RequestBody body);

    @POST("api/v1/order/prescription/updateImageAliYun")
    Observable<BaseModel> updatePrescriptionImage(@Body RequestBody body);

    /**
     * Body in, IntegralHistoryModel out.
     */
    @POST("api/v1/integral/listYSDV3")
    Observable<BaseModel<IntegralHistoryModel>> listIntegralHistory(@Body RequestBody body);

    @GET("EpCommon/v1/order/insurance/oss/images")
    Observable<BaseListModel<UploadIdCardModel>> getOssImages(@Query("projectId") String projectId, @Query("orderNo") String orderNo);

    /**
     * orderNo is the only query; the reply is a list of InvoiceVerifyModel.
     */
    @GET("api/v1/invoice/getInvoices")
    Observable<BaseListModel<InvoiceVerifyModel>> getInvoices(@Query("orderNo") String orderNo);

    @POST("api/v1/maindata/commodity/audit/query")
    Observable<BaseModel<ManagerAuditDrugModel>> queryAuditCommodity(@Body RequestBody body);


    /**
     * Body-only EpCommon complete; its project-prefixed twin is completeOrderWithProject.
     */
    @POST("EpCommon/v1/order/complete")
    Observable<BaseModel> completeOrder(@Body RequestBody body);

    /**
     * Boolean payload; a null phoneNo omits the parameter rather than sending an empty value.
     */
    @GET("api/v1/user/phoneNo/isRegistered")
    Observable<BaseModel<Boolean>> isPhoneRegistered(@Query("phoneNo") String phoneNo);

    /**
     * Body in, PharmacyDataModel out.
     */
    @POST("api/v1/data/pharmacyData")
    Observable<BaseModel<PharmacyDataModel>> getPharmacyData(@Body RequestBody body);

    /**
     * Argument-free GET with a typed PharmacyModel reply.
     */
    @GET("api/v1/miniApp/user/query")
    Observable<BaseModel<PharmacyModel>> getMiniAppUser();

    /**
     * This is the only method marked Multipart. Its files go as a list of MultipartBody.Part,
     * annotated Part, rather than as a Body.
     */
    @Multipart
    @POST("api/v1/file/upload/oss/multipartFile")
    Observable<BaseListModel<UploadIdCardModel>> uploadMultipartFiles(@Header("ossType") String ossType, @Part List<MultipartBody.Part> files);

    /**
     * Uses the capital-I Id key, like deleteBarCode.
     */
    @GET("api/v1/file/del/oss")
    Observable<BaseModel> deleteOssFile(@Query("Id") String id);

    /**
     * Body in, list of RecruitModel out.
     */
    @POST("api/v1/recruitPoint/query")
    Observable<BaseListModel<RecruitModel>> queryRecruitPoints(@Body RequestBody body);

    @POST("api/v1/message/update")
    Observable<BaseModel> updateMessage(@Body RequestBody body);

    /**
     * Header plus Body; logoutMiniApp is the matching call that takes no arguments.
     */
    @POST("api/v1/miniApp/user/login")
    Observable<BaseModel> loginMiniApp(@Header("ossType") String ossType, @Body RequestBody body);

    /**
     * Body-only POST with an untyped reply.
     */
    @POST("api/v1/user/update/info")
    Observable<BaseModel> updateUserInfo(@Body RequestBody body);

    /**
     * Project-prefixed confirm; a null projectId throws, since Path values must not be null.
     */
    @POST("{projectId}/v1/order/confirm")
    Observable<BaseModel> confirmOrderWithProject(@Path("projectId") String projectId, @Body RequestBody body);

    /**
     * Argument-free GET returning a list of IntegtalAccountModel.
     */
    @GET("api/v1/integral/account/list")
    Observable<BaseListModel<IntegtalAccountModel>> getIntegralAccountList();

    /**
     * Counterpart of passBindingPharmacyAudit with the same userId query.
     */
    @GET("api/v1/user/bindingPharmacy/audit/unpass")
    Observable<BaseModel> unpassBindingPharmacyAudit(@Query("userId") String userId);

    /**
     * This path lives under "api", yet projectId travels as Query alongside orderNo.
     */
    @GET("api/v1/project/bar/codes")
    Observable<BaseModel<List<DrugCodeModel>>> getBarCodes(@Query("projectId") String projectId, @Query("orderNo") String orderNo);


}
