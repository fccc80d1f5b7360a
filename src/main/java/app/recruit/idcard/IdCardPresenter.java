/*
 * Uploads a base64-encoded file for a recruit. uploadQuestionnaire shows a loading state, posts
 * the data, id and file name as JSON, and on either outcome tells the IdCardView the result before
 * hiding the loading state.
 */
package app.recruit.idcard;

import com.ixdedor.meditrusthealth.base.BaseModel;
import com.ixdedor.meditrusthealth.base.BasePresenter;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;
import com.ixdedor.meditrusthealth.manager.RetrofitManager;
import com.ixdedor.meditrusthealth.model.UploadIdCardModel;

import app.network2.BaseRxObserver;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class IdCardPresenter extends BasePresenterImpl<IdCardView> implements BasePresenter {

    public IdCardPresenter(IdCardView view) {
        super(view);
    }

    public void uploadQuestionnaire(String base64File, String recruitId, String fileName) {
        // Loading starts before the body is built, and both callbacks below call hideLoading to
        // end it once the request reports back.
        view.showLoading();
        JSONObject jo = new JSONObject();
        try {
            jo.put("base64File", base64File);
            jo.put("id", recruitId);
            jo.put("originalFilename", fileName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.Companion.create(jo.toString(), MediaType.get("application/json; charset=utf-8"));
        subscribe(RetrofitManager.getInstance().getApiService().uploadQuestionnaireFile("android", requestBody),
                new BaseRxObserver<BaseModel<UploadIdCardModel>>() {
                    @Override
                    public void onSuccess(BaseModel<UploadIdCardModel> response) {
                        // The returned UploadIdCardModel is not read, so the view only learns that
                        // the upload succeeded.
                        view.showResult();
                        view.hideLoading();
                    }

                    @Override
                    public void onError(String msg) {
                        view.showErrorMsg(msg);
                        view.hideLoading();
                    }
                });
    }
}
