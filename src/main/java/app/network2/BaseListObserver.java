/*
 * RxJava observer base that unpacks a BaseListModel and dispatches on its code string. One code
 * goes to the subclass's onSuccess, one opens the token dialog, one opens the update dialog, and
 * any other shows the model's message. Failures arriving in onError(Throwable) are sorted by
 * exception type into numeric codes, and onException turns those into fixed messages for
 * onError(String). When a view is set, loading is shown in onStart and hidden in onNext,
 * onComplete and onError.
 */
package app.network2;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.app.MyApplication;
import com.ixdedor.meditrusthealth.base.BaseView;
import com.ixdedor.meditrusthealth.manager.ActivityManager;
import com.ixdedor.meditrusthealth.manager.DialogManager;
import com.ixdedor.meditrusthealth.model.BaseListModel;

import app.util.ToastUtils;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.HttpException;

import org.json.JSONException;

public abstract class BaseListObserver<T> extends io.reactivex.observers.DisposableObserver<T> {

    /**
     * Null when built with the no-argument constructor; every loading call is then skipped and
     * messages go to ToastUtils.
     */
    public BaseView mView;

    public BaseListObserver() {
    }

    public BaseListObserver(BaseView baseView) {
        mView = baseView;
    }

    @Override
    public void onStart() {
        if (mView != null) {
            mView.showLoading();
        }
    }

    @Override
    public void onNext(T baseModel) {
        try {
            if (mView != null) {
                mView.hideLoading();
            }
            // The item must be a BaseListModel: any other type throws ClassCastException, and a
            // null code makes the switch throw NullPointerException, both caught below.
            BaseListModel model = (BaseListModel) baseModel;
            String code = model.getCode();
            switch (code) {
                case "200000":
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
                    } else {
                        ToastUtils.showToast(model.getMessage());
                    }
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Caught failures go straight to onError(String) as the exception's text and bypass
            // the numeric mapping.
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
        // SocketTimeoutException is a subclass of InterruptedIOException, so timeouts are caught
        // here as 1007, and only other InterruptedIOException types reach the 1005 branch.
        if (e instanceof HttpException || e instanceof SocketTimeoutException) {
            onException(1007, "");      //服务器异常
        } else if (e instanceof ConnectException || e instanceof UnknownHostException || e instanceof SSLHandshakeException) {
            onException(1006, "");  //网络不可用，请检查网络连接！
        } else if (e instanceof InterruptedIOException) {
            onException(1005, "");    //网络请求超时,请稍后重试
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            //解析错误
            onException(1008, "");      //数据解析失败
            e.printStackTrace();
        } else {
            if (e != null) {
                // This call resolves to the abstract onError(String) overload, not back into this
                // method.
                onError(e.toString());
            } else {
                onError("未知错误");
            }
        }
    }

    public abstract void onSuccess(T result);
    public abstract void onError(String error);
    /**
     * 处理异常
     */
    public final void onException(int errorCode, String errorMsg) {
        // Example: 1006 calls onError with the network-unavailable message, 100000 shares that
        // branch, and any unlisted code gets the unknown-error message.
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
        // This step runs after onError for every code and passes errorMsg, for which every call in
        // this class gives an empty string.
        if (mView != null) {
            mView.showErrorMsg(errorMsg);
        } else {
            ToastUtils.showToast(errorMsg);
        }
    }

}
