/*
 * Sends two JSON requests for an order on behalf of an InvoiceView: shipping details for home
 * delivery, and invoice images encoded as base64 strings with optional codes. Each method builds a
 * JSONObject and wraps its text as a UTF-8 JSON RequestBody. It then passes the API call and an
 * observer to the inherited subscribe, and the observer reports back through the view held by the
 * base presenter. On error, both methods show the message and hide the loading indicator. On
 * success, one shows the delivery result; the other, if the response marks itself successful,
 * refreshes the invoice and shows a confirmation.
 */
package invoice;

import com.ixdedor.meditrusthealth.base.BaseModel;
import com.ixdedor.meditrusthealth.base.BasePresenter;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;
import com.ixdedor.meditrusthealth.manager.RetrofitManager;
import com.ixdedor.meditrusthealth.model.BaseListModel;
import com.ixdedor.meditrusthealth.model.MultiImgModel;

import app.network2.BaseListObserver;
import app.network2.BaseRxObserver;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvoicePresenter extends BasePresenterImpl<InvoiceView> implements BasePresenter {
    public InvoicePresenter(InvoiceView view) {
        super(view);
    }

    /**
     * 提交订单，送货上门信息
     */
    public void submitDelivery(String carrier, String carrierPhone, String expressCompany, String orderNo, String freightType, String waybillNo) {
        // A JSONException only skips the remaining fields, so the request is still sent with
        // whatever was put before it; a null argument leaves its key out of the body.
        JSONObject json = new JSONObject();
        try {
            json.put("carrier", carrier);
            json.put("carrierPhone", carrierPhone);
            json.put("expressCompany", expressCompany);
            json.put("freightType", freightType);
            json.put("orderNo", orderNo);
            json.put("waybillNo", waybillNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.Companion.create(json.toString(), MediaType.get("application/json; charset=utf-8"));
        subscribe(RetrofitManager.getInstance().getApiService().shipOrderWithProject("EpTaltz", requestBody), new BaseRxObserver<BaseModel>() {
            @Override
            public void onError(String message) {
                view.showErrorMsg(message);
                view.hideLoading();
            }

            @Override
            public void onSuccess(BaseModel data) {
                view.showResult();
                view.hideLoading();
            }
        });
    }

    /**
     * 上传发票图片（base64）
     */
    public void uploadInvoice(String orderNo, String userId, String originalFilename, List<String> base64Images, List<String> codes) {
        JSONObject json = new JSONObject();
        try {
            JSONArray base64FileList = new JSONArray();
            JSONArray barcodeList = new JSONArray();
            // An empty image list returns before any request is built, so neither hideLoading nor
            // any other view method is called for it.
            if (base64Images.isEmpty()) return;
            for (int i = 0; i < base64Images.size(); i++) {
                // Putting each value at index i keeps the array in the same order as the caller's
                // list.
                base64FileList.put(i, base64Images.get(i));
            }
            // An empty code list still sends "codes" as an empty array rather than leaving the key
            // out.
            if (!codes.isEmpty()) {
                for (int i = 0; i < codes.size(); i++) {
                    barcodeList.put(i, codes.get(i));
                }
            }
            json.put("base64FileList", base64FileList);
            json.put("codes", barcodeList);
            json.put("userId", userId);
            json.put("orderNo", orderNo);
            // The field name is fixed for every upload; only the order, user, file name, images
            // and codes vary.
            json.put("fieldName", "发票");
            json.put("originalFilename", originalFilename);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.Companion.create(json.toString(), MediaType.get("application/json; charset=utf-8"));
        subscribe(RetrofitManager.getInstance().getApiService().uploadWesureBase64FileList("EpTaltz", requestBody), new BaseListObserver<BaseListModel<MultiImgModel>>(view) {
            @Override
            public void onSuccess(BaseListModel<MultiImgModel> data) {
                view.hideLoading();
                // A response without isSuccess() only hides loading, with no message and no
                // invoice refresh.
                if (data.isSuccess()) {
                    view.showInvoice();
                    view.showErrorMsg("上传成功");
                }
            }

            @Override
            public void onError(String message) {
                view.showErrorMsg(message);
                view.hideLoading();
            }
        });
    }

}
