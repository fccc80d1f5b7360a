/*
 * Validates a new nickname locally and, if it passes, sends it to the user-info update endpoint,
 * reporting the outcome to NicknameView. Validation failures and request errors both surface
 * through showErrorMsg, while success calls showResult with no data.
 */
package app.nickname;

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

public class NicknamePresenter extends BasePresenterImpl<NicknameView> implements BasePresenter {

    public NicknamePresenter(NicknameView view) {
        super(view);
    }

    public void updateNickname(String nickname) {
        // The checks run in order: an empty or null name is rejected first, then
        // PasswordUtil.isValidName is applied. Either rejection returns before any request is
        // built.
        if (TextUtils.isEmpty(nickname)) {
            this.view.showErrorMsg("名称不能为空");
            return;
        } else if (!PasswordUtil.isValidName(nickname)) {
            this.view.showErrorMsg("请输入正确的名称");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // The JSON body carries just one field, nickName.
            jsonObject.put("nickName", nickname);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.Companion.create(jsonObject.toString(), MediaType.get("application/json; charset=utf-8"));
        // This observer is constructed with the view, unlike the no-argument observers used
        // elsewhere, and the response content is not read on success.
        subscribe(RetrofitManager.getInstance().getApiService().updateUserInfo(requestBody), new BaseRxObserver<BaseModel>(this.view) {
            @Override
            public void onError(String e) {
                view.showErrorMsg(e);
            }

            @Override
            public void onSuccess(BaseModel baseModel) {
                view.showResult();
            }
        });
    }
}
