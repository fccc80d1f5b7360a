/*
 * Fetches recruit points filtered by type. It posts {"type": type} as a JSON body to
 * queryRecruitPoints and hands the resulting list to RecruitListView, or the error text to
 * showErrorMsg.
 */
package app.recruit2;

import com.ixdedor.meditrusthealth.base.BasePresenter;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;
import com.ixdedor.meditrusthealth.manager.RetrofitManager;
import com.ixdedor.meditrusthealth.model.BaseListModel;
import com.ixdedor.meditrusthealth.model.RecruitModel;

import java.util.List;

import app.network2.BaseListObserver;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RecruitListPresenter extends BasePresenterImpl<RecruitListView> implements BasePresenter {

    public RecruitListPresenter(RecruitListView view) {
        super(view);
    }

    public void loadRecruitList(String type) {
        JSONObject jo = new JSONObject();
        try {
            // With org.json a null type removes the key, so the body is then sent as {}.
            jo.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.Companion.create(jo.toString(), MediaType.get("application/json; charset=utf-8"));
        subscribe(RetrofitManager.getInstance().getApiService().queryRecruitPoints(requestBody),
                new BaseListObserver<BaseListModel<RecruitModel>>() {
                    @Override
                    public void onSuccess(BaseListModel<RecruitModel> response) {
                        List<RecruitModel> result = response.getResult();
                        // The list is passed on unchanged, so an empty or null result reaches the
                        // view as is.
                        view.showResult(result);
                    }

                    @Override
                    public void onError(String msg) {
                        view.showErrorMsg(msg);
                    }
                });
    }
}
