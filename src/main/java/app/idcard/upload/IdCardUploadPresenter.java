/*
 * Sends two kinds of ID-card upload requests to the API service and reports each outcome to an
 * IdCardUploadView. uploadInvoiceImages posts image files as multipart form parts and hands the
 * server's result list to the view. updateIdCardInfo posts a JSON body that ties file, insurance
 * and OCR ids to an order. Both go through the inherited subscribe with a BaseListObserver built
 * on the same view, and both hide loading when the result is not a success or an error arrives.
 */
package app.idcard.upload;

import com.ixdedor.meditrusthealth.base.BasePresenter;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;
import com.ixdedor.meditrusthealth.manager.RetrofitManager;
import com.ixdedor.meditrusthealth.model.BaseListModel;
import com.ixdedor.meditrusthealth.model.UploadIdCardModel;

import app.network2.BaseListObserver;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IdCardUploadPresenter extends BasePresenterImpl<IdCardUploadView> implements BasePresenter {
    public IdCardUploadPresenter(IdCardUploadView view) {
        super(view);
    }


    /**
     * 更新图片信息
     *
     * @param orderNo     订单号
     * @param fileId      文件id
     * @param insuranceId 保险id
     * @param ocrId       ocrId
     */
    public void updateIdCardInfo(String orderNo, List<Integer> fileId,
                                 List<Integer> insuranceId, List<String> ocrId) {
        // Each non-empty list becomes a JSON array under its own key, and an empty list leaves its
        // key out. For example, fileId [7, 9] with empty insuranceId and ocrId yields only fileId
        // and orderNo. A null list throws on isEmpty.
        JSONObject jsonObject = new JSONObject();
        JSONArray fileIdJsonArray = new JSONArray();
        JSONArray insuranceIdJsonArray = new JSONArray();
        JSONArray ocrIdJsonArray = new JSONArray();
        try {
            //请求参数
            if (!fileId.isEmpty()) {
                for (int i = 0; i < fileId.size(); i++) {
                    fileIdJsonArray.put(i, fileId.get(i));
                }
                jsonObject.put("fileId", fileIdJsonArray);
            }

            if (!insuranceId.isEmpty()) {
                for (int i = 0; i < insuranceId.size(); i++) {
                    insuranceIdJsonArray.put(i, insuranceId.get(i));
                }
                jsonObject.put("insuranceId", insuranceIdJsonArray);
            }

            if (!ocrId.isEmpty()) {
                for (int i = 0; i < ocrId.size(); i++) {
                    ocrIdJsonArray.put(i, ocrId.get(i));
                }
                jsonObject.put("ocrId", ocrIdJsonArray);
            }
            jsonObject.put("orderNo", orderNo);

        } catch (JSONException e) {
            // On a JSONException the stack trace is printed, and the request still goes out with
            // the keys added so far.
            e.printStackTrace();
        }

        //参数转json字符窜
        String json = jsonObject.toString();

        RequestBody requestBody = RequestBody.Companion.create(json,
                MediaType.get("application/json; charset=utf-8"));

        subscribe(RetrofitManager.getInstance()
                .getApiService()
                .uploadWesureFileStream(requestBody), new BaseListObserver<BaseListModel<UploadIdCardModel>>(view) {
            @Override
            public void onSuccess(BaseListModel<UploadIdCardModel> model) {
                // A response that is not a success only hides loading and shows nothing else.
                if (model.isSuccess()) {
                    view.showUpdateSuccess();
                } else {
                    view.hideLoading();
                }
            }

            @Override
            public void onError(String msg) {
                view.showErrorMsg(msg);
                view.hideLoading();
            }
        });
    }

    /**
     * 上传图片类型的保险凭证
     *
     * @param orderNo 订单id
     * @param files   上传的文件
     */
    public void uploadInvoiceImages(String orderNo, List<File> files) {
        view.showLoading();
        MultipartBody.Builder builder = new MultipartBody.Builder();
        //设置类型
        builder.setType(MultipartBody.FORM);
        // The four text fields always come before the file parts, so the form never lacks parts
        // and build() succeeds even when files is empty.
        builder.addFormDataPart("fieldName", "InvoiceImage");
        builder.addFormDataPart("filePrivate", "false");
        builder.addFormDataPart("projectId", "PROJECT_ID_PLACEHOLDER");
        builder.addFormDataPart("orderNo", orderNo);

        //单一文件多图片上传
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            // Every file is sent under the same part name "files" with its own file name, so three
            // files give three parts after the text fields.
            RequestBody requestBody = RequestBody.Companion.create(file, MediaType.get("multipart/form-data"));
            builder.addFormDataPart("files", file.getName(), requestBody);
        }

        // The built body is used only to collect its parts, and that list is passed to
        // uploadMultipartFiles together with "android".
        List<MultipartBody.Part> parts = builder.build().parts();

        subscribe(RetrofitManager.getInstance()
                .getApiService()
                .uploadMultipartFiles("android", parts), new BaseListObserver<BaseListModel<UploadIdCardModel>>(view) {
            @Override
            public void onSuccess(BaseListModel<UploadIdCardModel> model) {
                if (model.isSuccess()) {
                    // The result list is handed to the view unchanged.
                    view.showUploadSuccess(model.getResult());
                } else {
                    view.hideLoading();
                }
            }

            @Override
            public void onError(String msg) {
                view.showErrorMsg(msg);
                view.hideLoading();
            }
        });
    }

}
