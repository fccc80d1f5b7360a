package app.pharmacy3;

import com.ixdedor.meditrusthealth.base.BaseModel;
import com.ixdedor.meditrusthealth.base.BasePresenter;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;
import com.ixdedor.meditrusthealth.manager.RetrofitManager;
import com.ixdedor.meditrusthealth.model.PharmacyListModel;

import app.network2.BaseRxObserver;

import java.util.List;

import k.a0;
import k.f0;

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
            // Page 1 with pageSize Integer.MAX_VALUE asks the server for all matches in one page.
            jsonObject.put("page", 1);
            jsonObject.put("pageSize", Integer.MAX_VALUE);
        } catch (JSONException e) {
            // If a put fails, the body is still sent with whatever keys were added before it.
            e.printStackTrace();
        }
        f0 body = f0.a_4.b(jsonObject.toString(), a0.g("application/json; charset=utf-8"));
        subscribe(RetrofitManager.getInstance().getApiService().H0(body), new BaseRxObserver<BaseModel<PharmacyListModel>>() {
            @Override
            public void onSuccess(BaseModel<PharmacyListModel> data) {
                // A null result throws here. onNext catches it and passes the exception text to
                // onError(String).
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
