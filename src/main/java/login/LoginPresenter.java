/*
 * Handles the login screen's phone-based flows: requesting an SMS code, checking whether a phone
 * is registered after validating the form for the chosen login type, and logging in by password or
 * SMS code. Each call builds its request, hands it to the inherited subscribe with an anonymous
 * BaseRxObserver, and answers through LoginView. checkRegistered only reports its answer through
 * isRegistered and never calls login itself. A successful login saves the phone, and a non-empty
 * password, to local config before calling showResult.
 */
package login;

import android.text.TextUtils;
import android.util.Log;

import com.ixdedor.meditrusthealth.base.BaseModel;
import com.ixdedor.meditrusthealth.base.BasePresenter;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;
import com.ixdedor.meditrusthealth.manager.RetrofitManager;

import app.network2.BaseRxObserver;
import app.util.PasswordUtil;
import app.util.RxUtils;
import app.util.SpUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter extends BasePresenterImpl<LoginView> implements BasePresenter
{

    public LoginPresenter(LoginView view)
    {
        super(view);
    }

    /**
     * Uses the same checks as the forgot-password flow, but the observer is built without the
     * view. Validation still reads view.getPhone(), while the body uses phoneNo.
     */
    public void sendSmsCode(String phoneNo)
    {
        if (TextUtils.isEmpty(view.getPhone()))
        {
            view.showErrorMsg("请输入手机号码");
            return;
        }
        if (!PasswordUtil.isPhoneNumber(view.getPhone()))
        {
            view.showErrorMsg("请输入正确的手机号");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put("phoneNo", phoneNo);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.Companion.create(jsonObject.toString(),
                MediaType.get("application/json; charset=utf-8"));
        subscribe(RetrofitManager.getInstance()
                .getApiService()
                .sendRegisterSms(body)
                .compose(RxUtils.ioMain()), new BaseRxObserver<BaseModel>()
        {
            @Override
            public void onError(String error)
            {
                view.showErrorMsg(error);
                Log.e("LoginPresenter", error);
            }

            @Override
            public void onSuccess(BaseModel resp)
            {
                Log.i("LoginPresenter", "获取验证码成功");
                view.startCodeTimer();
            }
        });
    }

    /**
     * Only the exact loginType "10" selects the SMS-code check. Any other value, null included,
     * requires a password instead.
     */
    public void checkRegistered(String loginType, String loginName)
    {
        if (TextUtils.isEmpty(view.getPhone()))
        {
            view.showErrorMsg("请输入手机号码");
            return;
        }
        if (!PasswordUtil.isPhoneNumber(view.getPhone()))
        {
            view.showErrorMsg("请输入正确的手机号");
            return;
        }
        if (TextUtils.equals(loginType, "10"))
        {
            //如果选择的验证码登录,判断验证码
            if (TextUtils.isEmpty(view.getSmsCode()))
            {
                view.showErrorMsg("请输入验证码");
                return;
            }
        }
        else
        {
            //如果选择的密码登录,判断密码
            if (TextUtils.isEmpty(view.getPwd()))
            {
                view.showErrorMsg("请输入密码");
                return;
            }
        }
        subscribe(RetrofitManager.getInstance()
                .getApiService()
                .isPhoneRegistered(loginName), new BaseRxObserver<BaseModel<Boolean>>()
        {
            @Override
            public void onError(String error)
            {
                view.showErrorMsg(error);
            }

            @Override
            public void onSuccess(BaseModel<Boolean> resp)
            {
                // A null result produces no callback, and a non-null Boolean is unboxed into
                // isRegistered.
                if (resp.getResult() != null) {
                    view.isRegistered(resp.getResult());
                }
            }
        });
    }

    /**
     * The login mode follows checkCode alone. An empty or null code sends a password login, while
     * any non-empty code sends an SMS login and leaves the password out of the body.
     */
    public void login(String phone, String password, String checkCode)
    {
        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put("phoneNo", phone);//手机号码

            if (TextUtils.isEmpty(checkCode))
            {
                jsonObject.put("appLoginType", "password");//login type
                jsonObject.put("password", password);//登录密码
            }
            else
            {
                jsonObject.put("appLoginType", "sms");//login type
                jsonObject.put("smsCode", checkCode);//验证码
            }
            // With no saved client id, the null default makes put drop the gtClientId key.
            jsonObject.put("gtClientId", SpUtils.getConfigString("client_id", null));
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.Companion.create(jsonObject.toString(),
                MediaType.get("application/json; charset=utf-8"));
        subscribe(RetrofitManager.getInstance()
                .getApiService()
                .loginMiniApp("android", body), new BaseRxObserver<BaseModel>()
        {
            @Override
            public void onError(String error)
            {
                view.showErrorMsg(error);
            }

            @Override
            public void onSuccess(BaseModel resp)
            {
                if (resp.getResult() != null)
                {
                    SpUtils.putConfigString("user_phone", phone);
                    // During an SMS login the password may be empty, and then no password is
                    // stored.
                    if (!TextUtils.isEmpty(password))
                    {
                        SpUtils.putPasswordHash("user_password", password);
                    }
                    view.showResult(resp.getResult().toString(), resp.getMessage());
                }
            }
        });
    }
}
