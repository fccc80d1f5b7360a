/*
 * Builds JSON request bodies for listing orders and uploading invoice images for an order, sends
 * them through the shared API service and reports back to an InvoiceOrderView. Each public method
 * fills a JSONObject, wraps it as a UTF-8 JSON RequestBody and hands the call, with an observer,
 * to subscribe. The observer's onSuccess and onError then update the view. The upload methods call
 * hideLoading on every outcome they handle, while the two list methods never touch loading state.
 */
package invoice.order;

import com.ixdedor.meditrusthealth.base.BaseModel;
import com.ixdedor.meditrusthealth.base.BasePresenter;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;
import com.ixdedor.meditrusthealth.manager.RetrofitManager;
import com.ixdedor.meditrusthealth.model.BaseListModel;
import com.ixdedor.meditrusthealth.model.MultiImgModel;
import com.ixdedor.meditrusthealth.model.OrderMultipleModel;
import com.ixdedor.meditrusthealth.model.UploadIdCardModel;

import app.network2.BaseRxObserver;
import app.network2.BaseListObserver;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceOrderPresenter extends BasePresenterImpl<InvoiceOrderView> implements BasePresenter {

    public InvoiceOrderPresenter(InvoiceOrderView view) {
        super(view);
    }

    public void loadOrders(String authorization, String status, String orderType) {
        JSONObject object = new JSONObject();
        try {
            object.put("page", 1);
            // Page 1 with a page size of Integer.MAX_VALUE asks for every matching order in one
            // response instead of paging.
            object.put("pageSize", Integer.MAX_VALUE);
            object.put("status", status);
            object.put("orderType", orderType);
        } catch (JSONException e) {
            // If a put fails, the error is only printed and the request still goes out with the
            // keys added so far; the other methods follow the same rule.
            e.printStackTrace();
        }
        RequestBody body = RequestBody.Companion.create(object.toString(), MediaType.get("application/json; charset=utf-8"));
        subscribe(RetrofitManager.getInstance().getApiService()
                .queryOrdersWithProject(authorization, body),
            new BaseRxObserver<BaseModel<OrderMultipleModel>>() {

                @Override
                public void onSuccess(BaseModel<OrderMultipleModel> response) {
                    // A missing result or list ends the callback silently, so the view gets
                    // neither showList nor an error.
                    if (response.getResult() == null || response.getResult().getResults() == null) {
                        return;
                    }
                    List<OrderMultipleModel.ResultsBean> results = response.getResult().getResults();
                    // An empty list also leaves the view untouched, so whatever it showed before
                    // stays visible.
                    if (!results.isEmpty()) {
                        view.showList(results);
                    }
                }

                @Override
                public void onError(String errMsg) {
                    view.showErrorMsg(errMsg);
                }
            });
    }

    /**
     * Same paging and result handling as loadOrders, but with no status or type filter, no
     * authorization argument and a different query endpoint.
     */
    public void loadAllOrders() {
        JSONObject object = new JSONObject();
        try {
            object.put("page", 1);
            object.put("pageSize", Integer.MAX_VALUE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.Companion.create(object.toString(), MediaType.get("application/json; charset=utf-8"));
        subscribe(RetrofitManager.getInstance().getApiService()
                .queryInvoiceOrders(body),
            new BaseRxObserver<BaseModel<OrderMultipleModel>>() {

                @Override
                public void onSuccess(BaseModel<OrderMultipleModel> response) {
                    if (response.getResult() == null || response.getResult().getResults() == null) {
                        return;
                    }
                    List<OrderMultipleModel.ResultsBean> results = response.getResult().getResults();
                    if (!results.isEmpty()) {
                        view.showList(results);
                    }
                }

                @Override
                public void onError(String errMsg) {
                    view.showErrorMsg(errMsg);
                }
            });
    }

    /**
     * Uploads one base64 image for orderNo under a fixed field name. On success the view is told
     * through showInvoice; on either outcome loading is hidden after the view update.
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
            new BaseRxObserver<BaseModel<UploadIdCardModel>>(view) {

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
     * Like uploadInvoice, but the body also carries the codes as a JSON array; an empty list is
     * sent as an empty array, not left out.
     */
    public void uploadInvoiceWithCodes(String authorization, String base64File, String orderNo, String userId, String originalFilename, List<String> codes) {
        JSONObject object = new JSONObject();
        try {
            JSONArray codesArray = new JSONArray();
            if (!codes.isEmpty()) {
                // Copies in list order, so codes ["A","B"] become the array ["A","B"] with
                // matching indices.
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
            new BaseRxObserver<BaseModel<UploadIdCardModel>>(view) {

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
     * Sends several base64 images in one request to the list endpoint. Codes are required unless
     * authorization equals one specific literal, and that check runs before any network call.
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
            // Non-empty codes go out as a "codes" array. With empty codes and the exempt
            // authorization, the key is left out of the body entirely.
            if (!codes.isEmpty()) {
                for (int i = 0; i < codes.size(); i++) {
                    codesArray.put(i, codes.get(i));
                }
                object.put("codes", codesArray);
            } else {
                // Empty codes with any other authorization stop here: the view gets a prompt,
                // loading is hidden and no request is sent.
                if (!authorization.equals("EpOptune")) {
                    view.showErrorMsg("请先上传药监码");
                    view.hideLoading();
                    return;
                }
            }
            object.put("userId", userId);
            object.put("orderNo", orderNo);
            object.put("fieldName", "发票");
            object.put("originalFilename", originalFilename);
            // The images go under base64FileList in their list order; an empty list still sends an
            // empty array.
            object.put("base64FileList", base64Array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.Companion.create(object.toString(), MediaType.get("application/json; charset=utf-8"));
        subscribe(RetrofitManager.getInstance().getApiService()
                .uploadWesureBase64FileList(authorization, body),
            new BaseListObserver<BaseListModel<MultiImgModel>>(view) {

                @Override
                public void onSuccess(BaseListModel<MultiImgModel> response) {
                    // Loading is hidden before the success check, so it clears even when the
                    // response reports failure, in which case nothing else is shown.
                    view.hideLoading();
                    if (response.isSuccess()) {
                        view.showMultiInvoice();
                        // A success text is delivered through showErrorMsg, right after
                        // showMultiInvoice.
                        view.showErrorMsg("上传成功");
                    }
                }

                @Override
                public void onError(String errMsg) {
                    view.showErrorMsg(errMsg);
                    view.hideLoading();
                }
            });
    }
}
