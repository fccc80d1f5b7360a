/*
 * Requests the list of recruit points and hands it to the view's showResult, or passes a failure
 * message to showErrorMsg. The request body is built from a JSON object and sent through the
 * inherited subscribe with a list observer.
 */
package app.recruit;

import com.ixdedor.meditrusthealth.base.BasePresenter;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;
import com.ixdedor.meditrusthealth.manager.RetrofitManager;
import com.ixdedor.meditrusthealth.model.BaseListModel;
import com.ixdedor.meditrusthealth.model.RecruitModel;

import app.network2.BaseListObserver;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RecruitPresenter extends BasePresenterImpl<RecruitView> implements BasePresenter {

    public RecruitPresenter(RecruitView view) {
        super(view);
    }

    public void loadRecruits() {
        JSONObject object = new JSONObject();
        try {
            // With a null value, JSONObject.put removes the key instead of storing it, so the body
            // sent is the empty object {}.
            object.put("type", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // JSON request body
        RequestBody body = RequestBody.Companion.create(object.toString(), MediaType.get("application/json; charset=utf-8"));
        subscribe(RetrofitManager.getInstance().getApiService().queryRecruitPoints(body), new BaseListObserver<BaseListModel<RecruitModel>>() {
            @Override
            public void onSuccess(BaseListModel<RecruitModel> model) {
                // The list is forwarded without checks, so a null or empty list reaches the view
                // as delivered.
                List<RecruitModel> list = model.getResult();
                view.showResult(list);
            }

            @Override
            public void onError(String msg) {
                view.showErrorMsg(msg);
            }
        });
    }
}
