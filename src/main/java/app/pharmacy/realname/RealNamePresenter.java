/*
 * Submits a name and ID number for real-name verification and reports the outcome to RealNameView.
 * The emptiness checks read the view's own getters, while the request body uses the method
 * arguments. No loading indicator is shown.
 */
package app.pharmacy.realname;

import android.text.TextUtils;

import com.ixdedor.meditrusthealth.base.BaseModel;
import com.ixdedor.meditrusthealth.base.BasePresenter;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;
import com.ixdedor.meditrusthealth.manager.RetrofitManager;

import app.network2.BaseRxObserver;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RealNamePresenter extends BasePresenterImpl<RealNameView> implements BasePresenter {


    public RealNamePresenter(RealNameView view) {
        super(view);
    }

    /**
     * 身份验证
     */
    public void verifyIdentity(String userName, String idNum) {
        // A blank name stops before the ID check, so each attempt shows at most one message and
        // sends nothing.
        if (TextUtils.isEmpty(view.getUserName())) {
            view.showErrorMsg("姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(view.getIdCard())) {
            view.showErrorMsg("身份证号不能为空");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userName", userName);
            jsonObject.put("idNum", idNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.Companion.create(jsonObject.toString(), MediaType.get("application/json; charset=utf-8"));
        subscribe(RetrofitManager.getInstance().getApiService().verifyIdCard(body), new BaseRxObserver<BaseModel>() {
            @Override
            public void onError(String errorMsg) {
                view.showErrorMsg(errorMsg);
            }

            @Override
            public void onSuccess(BaseModel response) {
                // Success carries no data; showResult only signals that verification passed.
                view.showResult();
            }
        });
    }
}
