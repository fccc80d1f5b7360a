/*
 * Presenter for the mine screen. Each public load or check method builds one request through the
 * shared API service from RetrofitManager and hands it to the inherited subscribe with a
 * BaseRxObserver. It then forwards the outcome to the MineView held in the inherited view field.
 * Every failure path passes the observer's error string to showErrorMsg, while success paths
 * unwrap BaseModel.getResult and call the matching view callback only when that result is usable.
 * The methods keep no state of their own and require no call order, so the screen can trigger them
 * independently.
 */
package app.mine;

import com.ixdedor.meditrusthealth.app.MyApplication;
import com.ixdedor.meditrusthealth.base.BaseModel;
import com.ixdedor.meditrusthealth.base.BasePresenter;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;
import com.ixdedor.meditrusthealth.manager.RetrofitManager;
import com.ixdedor.meditrusthealth.model.AppModel;
import com.ixdedor.meditrusthealth.model.IntegtalModel;
import com.ixdedor.meditrusthealth.model.OrderMultipleModel;
import com.ixdedor.meditrusthealth.model.PharmacyDetailModel;
import com.ixdedor.meditrusthealth.model.PharmacyModel;
import com.ixdedor.meditrusthealth.model.WeChatInfoModel;

import app.network2.BaseRxObserver;
import app.util.AppUtils2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MinePresenter extends BasePresenterImpl<MineView>  implements BasePresenter {

    public MinePresenter(MineView view) {
        super(view);
    }

    /**
     * 获取积分
     */
    public void loadIntegral() {
        subscribe(RetrofitManager.getInstance().getApiService().getIntegralAccount(), new BaseRxObserver<BaseModel<IntegtalModel>>() {
            @Override
            public void onError(String e) {
                view.showErrorMsg(e);
            }

            @Override
            public void onSuccess(BaseModel<IntegtalModel> data) {
                IntegtalModel integralModel=data.getResult();
                // This is the only loader here that reports a null result to the user, with a
                // fixed error message; the others below drop a null result silently.
                if (integralModel != null) {
                    view.showIntegral(integralModel);
                } else {
                    view.showErrorMsg("无积分信息");
                }
            }
        });
    }


    public void loadOrders() {
        // The request asks for page 1 with a page size of 1 and status "*", so at most one order
        // comes back and the response only answers whether any order exists.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", 1);
            jsonObject.put("pageSize", 1);
            jsonObject.put("status", "*");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.Companion.create(jsonObject.toString(), MediaType.get("application/json; charset=utf-8"));
        subscribe(RetrofitManager.getInstance().getApiService().queryOrdersWithProject("api",requestBody), new BaseRxObserver<BaseModel<OrderMultipleModel>>() {
            @Override
            public void onError(String e) {
                view.showErrorMsg(e);
            }

            @Override
            public void onSuccess(BaseModel<OrderMultipleModel> data) {
                OrderMultipleModel orderModel= data.getResult();
                // showOrder fires only for a non-null result with a non-empty list; a null or
                // empty result makes no view call at all.
                if (orderModel != null && orderModel.getResults() != null && orderModel.getResults().size()>0){
                    view.showOrder();
                }
            }
        });
    }

    /**
     * 获取药店信息
     */
    public synchronized void loadPharmacyInfo() {
        // The synchronized modifier holds this presenter's monitor only while this method body
        // runs.
        subscribe(RetrofitManager.getInstance().getApiService().getMiniAppUser(), new BaseRxObserver<BaseModel<PharmacyModel>>() {
            @Override
            public void onError(String e) {
                view.showErrorMsg(e);
            }

            @Override
            public void onSuccess(BaseModel<PharmacyModel> data) {
                // The screen stores the user's pharmacy record; a null result is dropped.
                PharmacyModel pharmacyModel = data.getResult();
                if (pharmacyModel != null) {
                    view.setPharmacyInfo(pharmacyModel);
                }
            }
        });
    }

    /**
     * 获取药店详情
     */
    public void loadPharmacyDetail(long deliveryId) {
        // The caller's deliveryId is passed unchanged to getPharmacyById, and a null detail in a
        // successful response is ignored without telling the user.
        subscribe(RetrofitManager.getInstance().getApiService().getPharmacyById(deliveryId), new BaseRxObserver<BaseModel<PharmacyDetailModel>>() {
            @Override
            public void onError(String e) {
                view.showErrorMsg(e);
            }

            @Override
            public void onSuccess(BaseModel<PharmacyDetailModel> data) {
                PharmacyDetailModel pharmacyDetailModel = data.getResult();
                if (pharmacyDetailModel != null) {
                    view.showPharmacyDetail(pharmacyDetailModel);
                }
            }
        });
    }

    public void loadWechatInfo() {
        // The fixed "android" argument is the only input, and a null result is ignored rather than
        // reported.
        subscribe(RetrofitManager.getInstance().getApiService().getWithdrawWechatInfo("android"), new BaseRxObserver<BaseModel<WeChatInfoModel>>() {
            @Override
            public void onError(String e) {
                view.showErrorMsg(e);
            }

            @Override
            public void onSuccess(BaseModel<WeChatInfoModel> data) {
                WeChatInfoModel weChatInfoModel = data.getResult();
                if (weChatInfoModel != null) {
                    view.showWechatInfo(weChatInfoModel);
                }
            }
        });
    }

    public synchronized void checkVersion() {
        // The upgrade query carries this app's identifier and installed version, read through
        // AppUtils2 with the application instance, plus a fixed platform type and app id.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("identifier", AppUtils2.getIdentifier());
            jsonObject.put("currentVersion", AppUtils2.getCurrentVersion(MyApplication.getInstance()));
            jsonObject.put("type", "android");
            jsonObject.put("appId", "YOUR_APP_ID");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.Companion.create(jsonObject.toString(), MediaType.get("application/json; charset=utf-8"));
        // Instead of a method tied to one endpoint, postUrl receives the full target address at
        // call time along with the JSON body.
        subscribe(RetrofitManager.getInstance().getApiService().postUrl("https://update.example/gateway/api-data/api/v1/app/upgrade",requestBody), new BaseRxObserver<BaseModel<AppModel>>() {
            @Override
            public void onError(String e) {
                view.showErrorMsg(e);
            }

            @Override
            public void onSuccess(BaseModel<AppModel> data) {
                // The view hears about a version only when a result exists and its isUpgrade flag
                // is true; any other successful response ends with no view call.
                if (data.getResult() != null) {
                    if (data.getResult().isUpgrade()) {
                        view.showVersion(data.getResult());
                    }
                }
            }
        });
    }
}
