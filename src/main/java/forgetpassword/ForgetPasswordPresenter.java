/*
 * Drives the forgot-password screen through three server calls. sendSmsCode requests a
 * verification code and starts the view's countdown. resetPassword sends the phone, code and new
 * password pair. loginWithPassword logs in by password and, on success, stores the phone and
 * password in local config. The two validating methods read form values from ForgetPasswordView
 * getters, while the request bodies are built from the method arguments, so the checks cover the
 * view's values rather than the arguments.
 */
package forgetpassword;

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

public class ForgetPasswordPresenter extends BasePresenterImpl<ForgetPasswordView> implements BasePresenter
{

    public ForgetPasswordPresenter(ForgetPasswordView view)
    {
        super(view);
    }

    /**
     * Validation reads view.getPhone(), not phoneNo. A blank or malformed phone in the view stops
     * here with a message and no request.
     */
    public void sendSmsCode(String phoneNo)
    {
        if (TextUtils.isEmpty(view.getPhone()))
        {
            view.showErrorMsg("请先输入手机号");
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
        // This call is composed with RxUtils.ioMain() and its observer receives the view, unlike
        // the call in loginWithPassword.
        subscribe(RetrofitManager.getInstance()
                .getApiService()
                .sendRegisterSms(body)
                .compose(RxUtils.ioMain()), new BaseRxObserver<BaseModel>(view)
        {
            @Override
            public void onError(String error)
            {
                view.showErrorMsg(error);
                Log.e("ForgetPasswordPresenter", error);
            }

            @Override
            public void onSuccess(BaseModel resp)
            {
                Log.i("ForgetPasswordPresenter", "获取验证码成功");
                // Any response that reaches onSuccess starts the countdown; resp itself is not
                // inspected.
                view.startCodeTimer();
            }
        });
    }

    /**
     * Makes no input checks and always sends appLoginType "password".
     */
    public void loginWithPassword(String phone, String password)
    {
        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put("phoneNo", phone);//手机号码
            jsonObject.put("appLoginType", "password");//login type
            jsonObject.put("password", password);//登录密码
            // Reads the stored client id. With the null default, org.json's put removes the key,
            // so gtClientId is left out when none is saved.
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
                // A null result ends the call with no view callback. Otherwise the phone is saved,
                // the password is saved only when non-empty, and the result's string form goes to
                // showResult.
                if (resp.getResult() != null)
                {
                    SpUtils.putConfigString("user_phone", phone);
                    if (!TextUtils.isEmpty(password))
                    {
                        SpUtils.putPasswordHash("user_password", password);
                    }
                    view.showResult(resp.getResult().toString(), resp.getMessage());
                }
            }
        });
    }

    /**
     * Checks run in this order and stop at the first failure: phone present, phone format, new
     * password, confirmation, SMS code. All of them read from the view, while the body uses the
     * arguments. The new and confirmation passwords are not compared here; both are sent.
     */
    public void resetPassword(String loginName, String smsCode, String newPassword, String confirmNewPassword)
    {
        if (TextUtils.isEmpty(view.getPhone()))
        {
            view.showErrorMsg("请先输入手机号");
            return;
        }
        if (!PasswordUtil.isPhoneNumber(view.getPhone()))
        {
            view.showErrorMsg("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(view.getNewPwd()))
        {
            view.showErrorMsg("请输入新密码");
            return;
        }
        if (TextUtils.isEmpty(view.getConfirmPwd()))
        {
            view.showErrorMsg("请再次输入新密码");
            return;
        }
        if (TextUtils.isEmpty(view.getSmsCode()))
        {
            view.showErrorMsg("请输入验证码");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put("phoneNo", loginName);
            jsonObject.put("smsAuthCode", smsCode);
            jsonObject.put("newPassword", newPassword);
            jsonObject.put("confirmNewPassword", confirmNewPassword);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.Companion.create(jsonObject.toString(),
                MediaType.get("application/json; charset=utf-8"));
        subscribe(RetrofitManager.getInstance()
                .getApiService()
                .findLoginPassword(body)
                .compose(RxUtils.ioMain()), new BaseRxObserver<BaseModel>(view)
        {
            @Override
            public void onError(String error)
            {
                view.showErrorMsg(error);
            }

            @Override
            public void onSuccess(BaseModel resp)
            {
                // The server's message is passed on as the success text.
                view.requestSuccess(resp.getMessage());
            }
        });
    }
}
