/*
 * Uploads an ID card image as base64 together with a register id through uploadWithdrawIdCard,
 * using the platform argument "android". The outcome goes to IdCardUploadView: an error message
 * plus hideLoading on failure, or the parsed UploadIdCardModel plus hideLoading on success. The
 * presenter keeps its own public reference to the view so it can pass the view into the observer's
 * constructor.
 */
package app.idcard.upload2;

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

public class IdCardUploadPresenter extends BasePresenterImpl<IdCardUploadView> implements BasePresenter{

    /**
     * Holds the same object passed to super, so it and the inherited view refer to one instance.
     */
    public IdCardUploadView uploadView;

    public IdCardUploadPresenter(IdCardUploadView view) {
        super(view);
        uploadView = view;
    }

    /**
     * 上传
     * @param base64File 文件的base64格式
     * @param registerId 注册id
     */
    public void uploadIdCard(String base64File, String registerId) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("base64File", base64File);
            jsonObject.put("registerId", registerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.Companion.create(jsonObject.toString(), MediaType.get("application/json; charset=utf-8"));

        // Unlike the no-argument observers in the other presenters, this observer is constructed
        // with the view.
        subscribe(RetrofitManager.getInstance().getApiService().uploadWithdrawIdCard("android", body), new BaseRxObserver<BaseModel<UploadIdCardModel>>(IdCardUploadPresenter.this.uploadView) {

            @Override
            public void onError(String msg) {
                view.showErrorMsg(msg);
                // hideLoading runs after the message, so the loading state ends on failure too.
                view.hideLoading();
            }

            @Override
            public void onSuccess(BaseModel<UploadIdCardModel> baseModel) {
                // On success with a null result, neither showUpLoadResult nor hideLoading is
                // called.
                if (baseModel.getResult() != null){
                    UploadIdCardModel result = baseModel.getResult();
                    view.showUpLoadResult(result);
                    view.hideLoading();
                }

            }


        });
    }


}
