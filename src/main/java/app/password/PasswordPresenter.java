/*
 * Validates a new password and its repeat, then sends both to the password-setting endpoint. The
 * checks run in a fixed order, and the first one that fails sends a message to showErrorMsg and
 * stops. On success the server's message goes to showSuccess.
 */
package app.password;

import android.text.TextUtils;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.app.MyApplication;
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

public class PasswordPresenter extends BasePresenterImpl<PasswordView> implements BasePresenter {

    public PasswordPresenter(PasswordView view) {
        super(view);
    }

    /**
     * Checks run in this order: empty password, empty repeat, the PasswordUtil rule on both, then
     * equality. For example, "abc12345" and "abc12346" that both pass the rule reach the mismatch
     * message. If either fails the rule, the rule message is shown instead, even when the two also
     * differ.
     */
    public void changePassword(String password, String repeatPwd) {
        if (TextUtils.isEmpty(password)) {
            view.showErrorMsg("请输入密码");
            return;
        }
        if (TextUtils.isEmpty(repeatPwd)) {
            view.showErrorMsg("请再次输入密码");
            return;
        }
        boolean b1 = PasswordUtil.isValidPassword(MyApplication.getInstance(), password);
        boolean b2 = PasswordUtil.isValidPassword(MyApplication.getInstance(), repeatPwd);
        if (b1 && b2) {
            if (!password.equals(repeatPwd)) {
                view.showErrorMsg("两次输入的密码不一致");
                return;
            }
            // Both values go into the body, so the server receives the confirmation as well as the
            // password.
            JSONObject object = new JSONObject();
            try {
                object.put("password", password);
                object.put("confirmPassword", repeatPwd);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // JSON request body
            RequestBody body = RequestBody.Companion.create(object.toString(), MediaType.get("application/json; charset=utf-8"));
            subscribe(RetrofitManager.getInstance().getApiService().setLoginPassword(body), new BaseRxObserver<BaseModel>(view) {
                @Override
                public void onError(String msg) {
                    view.showErrorMsg(msg);
                }

                @Override
                public void onSuccess(BaseModel model) {
                    view.showSuccess(model.getMessage());
                }
            });
        } else {
            // Reached when either value fails PasswordUtil's rule; the message text comes from a
            // string resource.
            view.showErrorMsg(MyApplication.getInstance().getResources().getString(R.string.input_regular_password));
        }
    }
}
