/*
 * Uploads invoice images for an order, either one base64 file with or without codes or several at
 * once, and reports the outcome to an InvoiceUploadView. Each method builds a JSONObject, turns it
 * into a UTF-8 JSON RequestBody and subscribes an observer whose callbacks update the view and
 * hide loading. The view passed to the constructor is also kept in the public invoiceView field,
 * which two of the three observers receive as their constructor argument.
 */
package invoice.upload;

import com.ixdedor.meditrusthealth.base.BaseModel;
import com.ixdedor.meditrusthealth.base.BasePresenter;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;
import com.ixdedor.meditrusthealth.manager.RetrofitManager;
import com.ixdedor.meditrusthealth.model.BaseListModel;
import com.ixdedor.meditrusthealth.model.MultiImgModel;
import com.ixdedor.meditrusthealth.model.UploadIdCardModel;

import app.network2.BaseRxObserver;
import app.network2.BaseListObserver;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceUploadPresenter extends BasePresenterImpl<InvoiceUploadView> implements BasePresenter {

    /**
     * Same object as the constructor argument; set once and read when the observers are created.
     */
    public InvoiceUploadView invoiceView;

    public InvoiceUploadPresenter(InvoiceUploadView view) {
        super(view);
        invoiceView = view;
    }

    /**
     * Single-image upload without codes; a failed JSON put is printed and the request is sent with
     * the keys built so far.
     */
    public void uploadInvoice(String authorization, String base64File, String orderNo, String userId, String originalFilename) {
        JSONObject object = new JSONObject();
        try {
            object.put("base64File", base64File);
            object.put("userId", userId);
            object.put("orderNo", orderNo);
            object.put("fieldName", "发票");
            object.put("originalFilename", originalFilename);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.Companion.create(object.toString(), MediaType.get("application/json; charset=utf-8"));
        subscribe(RetrofitManager.getInstance().getApiService()
                .uploadWesureBase64File(authorization, body),
            new BaseRxObserver<BaseModel<UploadIdCardModel>>(invoiceView) {

                @Override
                public void onSuccess(BaseModel<UploadIdCardModel> response) {
                    view.showInvoice();
                    view.hideLoading();
                }

                @Override
                public void onError(String errMsg) {
                    view.showErrorMsg(errMsg);
                    view.hideLoading();
                }
            });
    }

    /**
     * Codes always go out as a "codes" array, empty when the list is empty, alongside the single
     * base64File.
     */
    public void uploadInvoiceWithCodes(String authorization, String base64File, String orderNo, String userId, String originalFilename, List<String> codes) {
        JSONObject object = new JSONObject();
        try {
            JSONArray codesArray = new JSONArray();
            if (!codes.isEmpty()) {
                // Indices follow list order, so the array mirrors codes element for element.
                for (int i = 0; i < codes.size(); i++) {
                    codesArray.put(i, codes.get(i));
                }
            }
            object.put("base64File", base64File);
            object.put("codes", codesArray);
            object.put("userId", userId);
            object.put("orderNo", orderNo);
            object.put("fieldName", "发票");
            object.put("originalFilename", originalFilename);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.Companion.create(object.toString(), MediaType.get("application/json; charset=utf-8"));
        subscribe(RetrofitManager.getInstance().getApiService()
                .uploadWesureBase64File(authorization, body),
            new BaseRxObserver<BaseModel<UploadIdCardModel>>() {

                @Override
                public void onSuccess(BaseModel<UploadIdCardModel> response) {
                    // Success calls showInvoice before hideLoading, in the same order as
                    // uploadInvoice.
                    view.showInvoice();
                    view.hideLoading();
                }

                @Override
                public void onError(String errMsg) {
                    view.showErrorMsg(errMsg);
                    view.hideLoading();
                }
            });
    }

    /**
     * Unlike the order presenter's version, empty codes are not rejected and there is no
     * authorization exemption: the request is always sent.
     */
    public void uploadMultiInvoice(String authorization,
                                   String orderNo,
                                   String userId,
                                   String originalFilename,
                                   List<String> base64Files,
                                   List<String> codes) {
        JSONObject object = new JSONObject();
        try {
            JSONArray base64Array = new JSONArray();
            JSONArray codesArray = new JSONArray();
            if (!base64Files.isEmpty()) {
                for (int i = 0; i < base64Files.size(); i++) {
                    base64Array.put(i, base64Files.get(i));
                }
            }
            if (!codes.isEmpty()) {
                for (int i = 0; i < codes.size(); i++) {
                    codesArray.put(i, codes.get(i));
                }
                object.put("codes", codesArray);
            }
            // base64FileList keeps the images in list order; an empty list still sends an empty
            // array.
            object.put("base64FileList", base64Array);
            // This put runs whatever the codes list holds, so the body always has a codes key, an
            // empty array when codes is empty. For a non-empty list it stores the same array
            // already placed above.
            object.put("codes", codesArray);
            object.put("userId", userId);
            object.put("orderNo", orderNo);
            object.put("fieldName", "发票");
            object.put("originalFilename", originalFilename);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.Companion.create(object.toString(), MediaType.get("application/json; charset=utf-8"));
        subscribe(RetrofitManager.getInstance().getApiService()
                .uploadWesureBase64FileList(authorization, body),
            new BaseListObserver<BaseListModel<MultiImgModel>>(invoiceView) {

                @Override
                public void onSuccess(BaseListModel<MultiImgModel> response) {
                    // showMultiInvoice and hideLoading run only when the response reports success.
                    if (response.isSuccess()) {
                        view.showMultiInvoice();
                        view.hideLoading();
                    }
                }

                @Override
                public void onError(String errMsg) {
                    // In every method of this class, a failure passes the message to the view
                    // before loading is hidden.
                    view.showErrorMsg(errMsg);
                    view.hideLoading();
                }
            });
    }
}
