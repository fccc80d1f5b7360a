/*
 * Fetches an order's prescription data and uploads a new prescription image for it, reporting both
 * through PrescriptionView. The two calls are independent. Only the upload shows a loading
 * indicator, which it hides on both success and error.
 */
package app.prescription;

import com.ixdedor.meditrusthealth.base.BaseModel;
import com.ixdedor.meditrusthealth.base.BasePresenter;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;
import com.ixdedor.meditrusthealth.manager.RetrofitManager;
import com.ixdedor.meditrusthealth.model.PrescriptionModel;

import app.network2.BaseRxObserver;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PrescriptionPresenter extends BasePresenterImpl<PrescriptionView> implements BasePresenter {
    /**
     * Holds the same view that is passed to the superclass. The upload observer is constructed
     * with it.
     */
    public PrescriptionView prescriptionView;
    public PrescriptionPresenter(PrescriptionView prescriptionView) {
        super(prescriptionView);
        this.prescriptionView = prescriptionView;
    }

    public void loadPrescription(String orderNo) {
        subscribe(RetrofitManager.getInstance().getApiService().getPrescriptionImageAliYun(
               orderNo), new BaseRxObserver<BaseModel<PrescriptionModel>>(){
            @Override
            public void onError(String msg) {
                view.showErrorMsg(msg);
            }

            @Override
            public void onSuccess(BaseModel<PrescriptionModel> prescriptionListModel) {
                // A null result is ignored, so the view is not updated and no error is shown.
                if (prescriptionListModel.getResult() != null) {
                    view.showPrescripInfo(prescriptionListModel.getResult());
                }
            }
        });
    }

    /**
     * The image travels as a Base64 string inside the JSON body, together with the order number,
     * the name and two fixed code fields.
     */
    public void uploadDatum(String orderNo, String imgBase64str, String name) {
        view.showLoading();
        JSONObject json = new JSONObject();
        try {
            json.put("orderNo", orderNo);
            json.put("name", name);
            json.put("datumCode", "04");
            json.put("partnerType", "01");
            json.put("imgBase64str", imgBase64str);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.Companion.create(json.toString(), MediaType.get("application/json; charset=utf-8"));
        // Unlike the load observer, this one receives the view in its constructor.
        subscribe(RetrofitManager.getInstance().getApiService().updatePrescriptionImage(requestBody), new BaseRxObserver<BaseModel>(prescriptionView){
            @Override
            public void onError(String msg) {
                view.showErrorMsg(msg);
                view.hideLoading();
            }

            @Override
            public void onSuccess(BaseModel baseModel) {
                // A response without success leaves the view with no message, and loading is
                // hidden either way.
                if (baseModel.isSuccess()) {
                    view.showResult();
                }
                view.hideLoading();
            }
        });
    }
}
