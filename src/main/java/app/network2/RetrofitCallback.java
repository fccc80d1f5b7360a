/*
 * Callback base for Retrofit calls that return a raw ResponseBody. onResponse parses the body as a
 * JSON object, reads code, message and result, and dispatches on code like the Rx observers: one
 * code passes result as JSON text to onSuccess, one opens the token dialog, one the update dialog,
 * and any other shows message. An unsuccessful status and failures in onFailure go through
 * handleErrorCode, which maps numeric codes to fixed messages for onError(String). Nothing here
 * calls showLoading.
 */
package app.network2;

import android.net.ParseException;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.app.MyApplication;
import com.ixdedor.meditrusthealth.base.BaseView;
import com.ixdedor.meditrusthealth.manager.ActivityManager;
import com.ixdedor.meditrusthealth.manager.DialogManager;

import app.util.ToastUtils;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import org.json.JSONException;

public abstract class RetrofitCallback implements Callback<ResponseBody> {

    /**
     * May be null, in which case messages go to ToastUtils instead of the view.
     */
    public BaseView mView;

    public RetrofitCallback(BaseView baseView) {
        mView = baseView;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            // When response.isSuccessful() is false, loading is hidden and the failure is reported as a
            // server error.
            if (response.isSuccessful()) {
                // 解析json时不解析result这一层
                JsonObject jsonObject = JsonParser.parseString(response.body().string()).getAsJsonObject();
                // result is taken as it is, whatever its JSON type, and the response goes through the
                // code switch.
                JsonElement result = jsonObject.get("result");
                // If code or message is missing or is not a primitive, reading it throws, and the
                // catch below reports that through onError.
                String code = jsonObject.get("code").getAsString();
                String message = jsonObject.get("message").getAsString();
                switch (code) {
                    case "200000":
                        // Example: {"code":"200000","message":"ok","result":{"id":1}} yields
                        // onSuccess("{\"id\":1}"); a body without result throws
                        // NullPointerException here, which the catch reports.
                        onSuccess(result.toString());
                        break;
                    case "400001":
                        DialogManager.showTokenDialog(ActivityManager.getInstance().currentActivity(),
                                MyApplication.getInstance().getString(R.string.token_fail),
                                MyApplication.getInstance().getString(R.string.cancel),
                                MyApplication.getInstance().getString(R.string.confirm));
                        break;
                    case "9x9999":        //APP需要升级
                        DialogManager.showUpdateDialog();
                        break;
                    default:
                        if (mView != null) {
                            mView.showErrorMsg(message);
                            // The success and dialog branches do not hide loading.
                            mView.hideLoading();
                        } else {
                            ToastUtils.showToast(message);
                        }
                        break;
                }
            } else {
                if (mView != null) {
                    mView.hideLoading();
                }
                // With 1007, onError receives the server-error message, and the view or a toast
                // then gets an empty string.
                handleErrorCode(1007, "");      //服务器异常
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Parse failures, missing fields and exceptions thrown inside onSuccess all end here,
            // reported as the exception's text rather than as a mapped code.
            onError(TextUtils.isEmpty(e.toString()) ? "未知错误" : e.toString());
            // String.valueOf makes a null exception message log as the text "null".
            String errormsg = String.valueOf(e.getMessage());
            Log.e("ERROR", errormsg);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        if (mView != null) {
            mView.hideLoading();
        }
        // SocketTimeoutException extends InterruptedIOException, so a timeout is reported as 1007
        // here, and only other interrupted-I/O failures reach 1005.
        if (t instanceof HttpException || t instanceof SocketTimeoutException) {
            handleErrorCode(1007, "");      //服务器异常
        } else if (t instanceof ConnectException || t instanceof UnknownHostException || t instanceof SSLHandshakeException) {
            handleErrorCode(1006, "");  //网络不可用，请检查网络连接！
        } else if (t instanceof InterruptedIOException) {
            handleErrorCode(1005, "");    //网络请求超时,请稍后重试
        } else if (t instanceof JsonParseException || t instanceof JSONException || t instanceof ParseException) {
            //解析错误
            handleErrorCode(1008, "");      //数据解析失败
            t.printStackTrace();
        } else {
            if (t != null) {
                // Unclassified failures call onError(String) directly and skip the view-or-toast
                // step of handleErrorCode.
                onError(t.toString());
            } else {
                onError("未知错误");
            }
        }
    }

    /**
     * 处理异常
     */
    public final void handleErrorCode(int errorCode, String errorMsg) {
        // Example: 1008 gives the data-parsing-failed message, 100000 shares the 1006 branch, and
        // any unlisted code gets the unknown-error message.
        switch (errorCode) {
            case 100000:
            case 1006:
                onError("网络不可用，请检查网络连接！");
                break;
            case 1005:
                onError("网络请求超时,请稍后重试");
                break;
            case 1007:
                onError("服务器异常");
                break;
            case 1008:
                onError("数据解析失败");
                break;
            default:
                onError("未知错误！");
                break;
        }
        if (mView != null) {
            mView.showErrorMsg(errorMsg);
        } else {
            ToastUtils.showToast(errorMsg);
        }
    }

    /**
     * Receives the result field re-serialized as JSON text, not the whole body.
     */
    public abstract void onSuccess(String response);
    public abstract void onError(String error);


}
