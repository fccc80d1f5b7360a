/*
 * Validates an application form and submits it. submitApply checks the fields in a fixed order,
 * builds a JSON body, posts it through savePatientInfo, and then tells the ApplyView either that
 * it succeeded or what went wrong.
 */
package app.recruit.apply;

import android.text.TextUtils;

import com.ixdedor.meditrusthealth.base.BaseModel;
import com.ixdedor.meditrusthealth.base.BasePresenter;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;
import com.ixdedor.meditrusthealth.manager.RetrofitManager;

import app.network2.BaseRxObserver;
import app.util.PasswordUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyPresenter extends BasePresenterImpl<ApplyView> implements BasePresenter {

    public ApplyPresenter(ApplyView view) {
        super(view);
    }

    public void submitApply(String name, String phone, String orderNumber, String date, String serviceId) {
        // The checks run name, empty phone, phone format, date, then serviceId. The first to fail
        // shows its message and returns, so only one error appears and no request is sent. The
        // order number is never validated.
        if (TextUtils.isEmpty(name)) {
            view.showErrorMsg("请输入真实姓名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            view.showErrorMsg("请输入手机号");
            return;
        }
        // The empty check runs first, so an empty phone gets the entry prompt rather than the
        // format prompt.
        if (!PasswordUtil.isMobileNumber(phone)) {
            view.showErrorMsg("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(date)) {
            view.showErrorMsg("请选择加入日期");
            return;
        }
        if (TextUtils.isEmpty(serviceId)) {
            view.showErrorMsg("缺失id");
            return;
        }
        JSONObject jo = new JSONObject();
        try {
            jo.put("name", name);
            jo.put("mobile", phone);
            jo.put("joinDate", date);
            jo.put("recruitId", serviceId);
            // The order number is optional: if it is "" or null, the body carries only name,
            // mobile, joinDate and recruitId.
            if (!TextUtils.isEmpty(orderNumber)) {
                jo.put("orderNo", orderNumber);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.Companion.create(jo.toString(), MediaType.get("application/json; charset=utf-8"));
        subscribe(RetrofitManager.getInstance().getApiService().savePatientInfo(requestBody),
                new BaseRxObserver<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel response) {
                        // The response body is not read, and success only signals the view.
                        view.showResult();
                    }

                    @Override
                    public void onError(String msg) {
                        view.showErrorMsg(msg);
                    }
                });
    }
}
