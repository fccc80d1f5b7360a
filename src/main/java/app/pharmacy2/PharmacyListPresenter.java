/*
 * Backs a pharmacy list screen with three independent operations. One takes a one-shot device
 * location through the AMap location client. One loads the province list. One posts a paged
 * pharmacy query built from coordinates and province, city and district codes. Each operation
 * reports back through PharmacyListView, either with data or with an error message. The caller is
 * expected to feed the location and the chosen codes from the first two operations into
 * loadPharmacies.
 */
package app.pharmacy2;

import com.amap.api.location.AMapLocationClientOption;
import com.ixdedor.meditrusthealth.app.MyApplication;
import com.ixdedor.meditrusthealth.base.BaseModel;
import com.ixdedor.meditrusthealth.base.BasePresenter;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;
import com.ixdedor.meditrusthealth.manager.RetrofitManager;
import com.ixdedor.meditrusthealth.model.BaseListModel;
import com.ixdedor.meditrusthealth.model.PharmacyListModel;
import com.ixdedor.meditrusthealth.model.ProvinceModel;

import app.network2.BaseListObserver;
import app.network2.BaseRxObserver;

import com.amap.api.location.AMapLocationClient;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PharmacyListPresenter extends BasePresenterImpl<PharmacyListView> implements BasePresenter{

    public PharmacyListPresenter(PharmacyListView view) {
        super(view);
    }

    /**
     * A new client is created on each call and torn down in its own listener, so calls do not
     * share state.
     */
    public void locate() {

        AMapLocationClient locationClient = new AMapLocationClient(MyApplication.getInstance());
        AMapLocationClientOption aMapLocationClientOption = new AMapLocationClientOption();

        // One-shot mode makes the listener expect a single fix rather than continuous updates.
        aMapLocationClientOption.setOnceLocation(true);
        //设置定位模式为高精度模式
        aMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        locationClient.setLocationListener(location -> {

            // The client is destroyed on the first callback, before the result is inspected, which
            // releases it whether the fix succeeded or failed.
            locationClient.onDestroy();

            // An error code of 0 is treated as success; a null location produces no view callback
            // at all.
            if (location != null && location.getErrorCode() == 0) {

                view.showLocation(location);
            }else if (location != null) {

                view.showErrorMsg(location.getErrorInfo());
            }
        });

        // The listener and options are both set before startLocation, so the first callback is
        // handled with the one-shot, high-accuracy settings.
        locationClient.setLocationOption(aMapLocationClientOption);
        locationClient.startLocation();
    }


    public void loadProvinces() {

        // Uses BaseListObserver with BaseListModel instead of the BaseRxObserver used for the
        // other calls.
        subscribe(RetrofitManager.getInstance().getApiService().getChinaOssProvinces(), new BaseListObserver<BaseListModel<ProvinceModel>>() {
            @Override
            public void onSuccess(BaseListModel<ProvinceModel> t) {

                List<ProvinceModel> results = t.getResult();
                view.showArea(results);
            }

            @Override
            public void onError(String message) {

                view.showErrorMsg(message);
            }


        });
    }

    /**
     * page is sent with the request and decides the end-of-list check in onSuccess.
     */
    public void loadPharmacies(String lat, String lon, String provinceCode, String cityCode, String areaCode, int page) {

        // Coordinates and codes are sent as strings, and areaCode goes out under the key
        // districtCode.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cityCode", cityCode);
            jsonObject.put("districtCode", areaCode);
            jsonObject.put("provinceCode", provinceCode);
            jsonObject.put("latitude", lat);
            jsonObject.put("longitude", lon);
            jsonObject.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.Companion.create(jsonObject.toString(), MediaType.get("application/json; charset=utf-8"));

        subscribe(RetrofitManager.getInstance().getApiService().queryPharmacyList(body), new BaseRxObserver<BaseModel<PharmacyListModel>>(PharmacyListPresenter.this.view) {

            @Override
            public void onError(String msg) {
                view.showErrorMsg(msg);

            }

            @Override
            public void onSuccess(BaseModel<PharmacyListModel> pharmacyListModel) {

                // getResult is dereferenced directly here, so a response with a null result fails
                // at this point.
                int totalPage = pharmacyListModel.getResult().getTotalPage();

                // For example, page 3 with totalPage 2 shows the end-of-list message, and page 2
                // with totalPage 2 shows the results. If totalPage is 0, the results are shown for
                // any page.
                if (page > totalPage && totalPage > 0) {
                    view.showErrorMsg("没有更多了");
                } else {

                    List<PharmacyListModel.ResultsBean> results = pharmacyListModel.getResult().getResults();
                    view.showPMInfo(results);
                }
            }


        });
    }
}
