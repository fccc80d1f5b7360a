/*
 * RxJava observer base for BaseModel responses, used by the presenters here, that dispatches on
 * the response's code string. One code reaches the subclass's onSuccess, one opens the token
 * dialog, one opens the update dialog, and any other shows the server message. Failures in
 * onError(Throwable) are mapped by exception type to numeric codes, and the private onException
 * turns those into fixed messages for onError(String).
 */
package app.network2;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.app.MyApplication;
import com.ixdedor.meditrusthealth.base.BaseModel;
import com.ixdedor.meditrusthealth.base.BaseView;
import com.ixdedor.meditrusthealth.manager.ActivityManager;
import com.ixdedor.meditrusthealth.manager.DialogManager;

import app.util.ToastUtils;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.HttpException;

import org.json.JSONException;

public abstract class BaseRxObserver<T> extends io.reactivex.observers.DisposableObserver<T> {

    /**
     * The presenters here use the no-argument constructor, which leaves this null unless it is
     * assigned, so their server messages appear as toasts.
     */
    public BaseView mView;

    public BaseRxObserver() {

    }

    public BaseRxObserver(BaseView baseView) {
        mView = baseView;
    }

    @Override
    public void onStart() {
        if (mView != null) {
            mView.showLoading();
        }
    }

    public abstract void onSuccess(T result);

    @Override
    public void onNext(T baseModel) {
        try {
            // A non-BaseModel item throws ClassCastException, and a null code makes the String
            // switch throw NullPointerException; both fall into the catch below.
            BaseModel<T> model = (BaseModel<T>)baseModel;
            String code = model.getCode();
            switch (code) {
                case "200000":
                    // The whole model goes to onSuccess, not just its result, and an exception
                    // thrown inside onSuccess is also caught below and reported through
                    // onError(String).
                    onSuccess(baseModel);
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
                        mView.showErrorMsg(model.getMessage());
                        // Only this branch of onNext hides loading; after a success or a dialog,
                        // loading stays until onComplete.
                        mView.hideLoading();
                    } else {
                        ToastUtils.showToast(model.getMessage());
                    }
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
            onError(e.toString());
        }
    }

    @Override
    public void onComplete() {
        if (mView != null) {
            mView.hideLoading();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (mView != null) {
            mView.hideLoading();
        }
        // Because SocketTimeoutException extends InterruptedIOException, timeouts land here as
        // 1007 and never reach the 1005 branch.
        if (e instanceof HttpException || e instanceof SocketTimeoutException) {
            onException(1007, "");      //服务器异常
        } else if (e instanceof ConnectException || e instanceof UnknownHostException || e instanceof SSLHandshakeException) {
            onException(1006, "");  //网络不可用，请检查网络连接！
        } else if (e instanceof InterruptedIOException) {
            onException(1005, "");    //网络请求超时,请稍后重试
            // Disposes this observer after reporting, so no further events from its upstream reach
            // it.
            dispose();
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            //解析错误
            onException(1008, "");      //数据解析失败
            e.printStackTrace();
        } else {
            if (e != null) {
                onError(e.toString());
            } else {
                onError("未知错误");
            }
        }
    }

    public abstract void onError(String error);
    /**
     * 处理异常
     */
    private void onException(int errorCode, String errorMsg) {
        // Example: a ConnectException arrives as 1006 and yields the network-unavailable message,
        // 100000 takes the same branch, and any other code gets the unknown-error message.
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
        // Afterwards errorMsg, an empty string from every caller here, is also shown on the view
        // or as a toast.
        if (mView != null) {
            mView.showErrorMsg(errorMsg);
        } else {
            ToastUtils.showToast(errorMsg);
        }
    }

}
