/*
 * Sends drug barcode and invoice-image requests for one order in one project and routes each
 * response to a DrugCodeView. Each public method builds a request and hands the service call and
 * an observer to the inherited subscribe. The observer's callbacks then pick which view method to
 * call. The view comes in through the constructor and is used from those callbacks. Callers pass
 * orderNo before projectId, but every service call here that takes both takes projectId first.
 */
package drugcode;

import com.ixdedor.meditrusthealth.base.BaseModel;
import com.ixdedor.meditrusthealth.base.BasePresenter;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;
import com.ixdedor.meditrusthealth.manager.RetrofitManager;
import com.ixdedor.meditrusthealth.model.BaseListModel;
import com.ixdedor.meditrusthealth.model.DrugCodeModel;
import com.ixdedor.meditrusthealth.model.UploadIdCardModel;

import app.network2.BaseListObserver;
import app.network2.BaseRxObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class DrugCodePresenter extends BasePresenterImpl<DrugCodeView> implements BasePresenter {


    public DrugCodePresenter(DrugCodeView view) {
        super(view);
    }

    /**
     * Posts one scanned code as a JSON body with code, orderNo and projectId. On success the view
     * is handed the code list from the response, so the new code is not added to the screen
     * locally.
     */
    public void addDrugCode(String orderNo, String projectId, String code) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", code);
            jsonObject.put("orderNo", orderNo);
            jsonObject.put("projectId", projectId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.Companion.create(jsonObject.toString(),
                MediaType.get("application/json; charset=utf-8"));

        subscribe(RetrofitManager.getInstance()
                .getApiService().addBarCodes(requestBody), new BaseRxObserver<BaseModel<List<DrugCodeModel>>>() {
            @Override
            public void onError(String msg) {
                view.showErrorMsg(msg);
            }

            @Override
            public void onSuccess(BaseModel<List<DrugCodeModel>> rankModelBaseModel) {
                view.showDrugCodeList(rankModelBaseModel.getResult());
            }
        });
    }

    /**
     * ids is sent to the server as given. position is never sent and is only handed back to the
     * view, so it must be the index the caller wants removed from its own list. A response that
     * does not report success shows nothing.
     */
    public void deleteDrugCode(String ids, int position) {
        subscribe(RetrofitManager
                .getInstance().getApiService().deleteBarCode(ids), new BaseRxObserver<BaseModel<List<DrugCodeModel>>>() {
            @Override
            public void onError(String msg) {
                view.showErrorMsg(msg);
            }

            @Override
            public void onSuccess(BaseModel<List<DrugCodeModel>> rankModelBaseModel) {
                if (rankModelBaseModel.isSuccess()) {
                    view.showDeleteResult(position);
                }
            }
        });
    }

    /**
     * Deletes one stored file by id and, on success, reports a fixed message through showErrorMsg.
     * This onSuccess does not check isSuccess.
     */
    public void deleteRecord(String id) {
        subscribe(RetrofitManager.getInstance().getApiService().deleteOssFile(id), new BaseRxObserver<BaseModel>() {
            @Override
            public void onError(String msg) {
                view.showErrorMsg(msg);
            }

            @Override
            public void onSuccess(BaseModel model) {
                view.showErrorMsg("删除成功");
            }
        });
    }

    /**
     * Fetches the order's stored images. An empty result calls neither view method.
     */
    public void loadInvoiceList(String orderNo, String projectId) {
        subscribe(RetrofitManager.getInstance().getApiService().getOssImages(projectId, orderNo), new BaseListObserver<BaseListModel<UploadIdCardModel>>() {
            @Override
            public void onSuccess(BaseListModel<UploadIdCardModel> baseListModel) {
                if (!baseListModel.getResult().isEmpty()) {
                    view.showInvoiceList(baseListModel.getResult());

                    // The public URLs are collected in the same order as the models, so index n in
                    // both lists refers to the same image; for two models the view gets two URLs.
                    ArrayList<String> xlist = new ArrayList<>();
                    for (UploadIdCardModel model : baseListModel.getResult()) {
                        xlist.add(model.getPublicFileURL());
                    }
                    view.showInvoiceInfo(xlist);
                }
            }

            @Override
            public void onError(String msg) {
                view.showErrorMsg(msg);
            }
        });
    }

    public void loadDrugCodeList(String orderNo, String projectId) {
        subscribe(RetrofitManager.getInstance().getApiService().getBarCodes(projectId, orderNo), new BaseRxObserver<BaseModel<List<DrugCodeModel>>>() {
            @Override
            public void onError(String msg) {
                view.showErrorMsg(msg);
            }

            @Override
            public void onSuccess(BaseModel<List<DrugCodeModel>> baseListModel) {
                view.showDrugCodeList(baseListModel.getResult());
            }
        });
    }

    /**
     * Asks the server to submit the order's codes. showUpdateSuccess fires only when the response
     * reports success, and a reply that does not report success shows nothing.
     */
    public void submitBarCodes(String orderNo, String projectId) {
        subscribe(RetrofitManager.getInstance().getApiService().submitBarCode(projectId, orderNo), new BaseRxObserver<BaseModel>() {
            @Override
            public void onSuccess(BaseModel result) {

                if (result.isSuccess()) {
                    view.showUpdateSuccess();
                }
            }

            @Override
            public void onError(String msg) {
                view.showErrorMsg(msg);
            }
        });
    }

    /**
     * Loading is shown before the form is built, so each observer callback has to call
     * hideLoading, and both do.
     */
    public void uploadInvoiceImages(String orderNo, List<File> fileList, String projectId) {
        view.showLoading();
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);

        // Fixed form fields name the field the files belong to and set filePrivate to false;
        // projectId and orderNo tie the upload to the order.
        builder.addFormDataPart("fieldName", "InvoiceImage");
        builder.addFormDataPart("filePrivate", "false");
        builder.addFormDataPart("projectId", projectId);
        builder.addFormDataPart("orderNo", orderNo);


        // Each file becomes its own part under the shared name files, with the file's name as the
        // filename. An empty list still sends the four text fields.
        for (int i = 0; i < fileList.size(); i++) {
            File file = fileList.get(i);
            RequestBody fbody = RequestBody.Companion.create(file, MediaType.get("multipart/form-data"));
            builder.addFormDataPart("files", file.getName(), fbody);
        }
        // The service call receives this list of parts, not the built body.
        List<MultipartBody.Part> parts = builder.build().parts();

        subscribe(RetrofitManager.getInstance().getApiService().uploadMultipartFiles("android", parts), new BaseListObserver<BaseListModel<UploadIdCardModel>>(view) {
            @Override
            public void onSuccess(BaseListModel<UploadIdCardModel> resultsBeanBaseModel) {

                // hideLoading runs whether or not the response reports success, but
                // showUploadSuccess runs only when it does.
                if (resultsBeanBaseModel.isSuccess()) {
                    view.showUploadSuccess(resultsBeanBaseModel.getResult());
                }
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
