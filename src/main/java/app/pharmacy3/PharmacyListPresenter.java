/*
 * Searches pharmacies by name. loadPharmacyList builds a JSON body with the keyword and paging
 * fields and posts it through queryPharmacyList. The BaseRxObserver then passes the result's
 * ResultsBean list to showPMInfo or an error text to showErrorMsg.
 */
package app.pharmacy3;

import com.ixdedor.meditrusthealth.base.BaseModel;
import com.ixdedor.meditrusthealth.base.BasePresenter;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;
import com.ixdedor.meditrusthealth.manager.RetrofitManager;
import com.ixdedor.meditrusthealth.model.PharmacyListModel;

import app.network2.BaseRxObserver;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PharmacyListPresenter extends BasePresenterImpl<PharmacyListView> implements BasePresenter {

    public PharmacyListPresenter(PharmacyListView view) {
        super(view);
    }

    public void loadPharmacyList(String keyword) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("likePharmacyName", keyword);
            jsonObject.put("page", 1);
            // Requests page 1 with the largest int as page size, 2147483647, so this method never
            // asks for a second page.
            jsonObject.put("pageSize", Integer.MAX_VALUE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.Companion.create(jsonObject.toString(), MediaType.get("application/json; charset=utf-8"));
        subscribe(RetrofitManager.getInstance().getApiService().queryPharmacyList(body), new BaseRxObserver<BaseModel<PharmacyListModel>>() {
            @Override
            public void onSuccess(BaseModel<PharmacyListModel> data) {
                // A null result makes getResults throw NullPointerException; BaseRxObserver.onNext
                // catches it, and the error text reaches showErrorMsg through onError.
                List<PharmacyListModel.ResultsBean> results = data.getResult().getResults();
                view.showPMInfo(results);
            }

            @Override
            public void onError(String error) {
                view.showErrorMsg(error);
            }
        });
    }

}
