/*
 * Receives callbacks from the WeChat SDK. The intent that starts this activity, or is later
 * delivered to it, is handed to the shared MyApplication.mIwxapi, which calls back onReq or onResp
 * on this activity. Share responses are logged and close the activity. Auth responses log a result
 * string and pass the returned code to loginWithCode. loginWithCode posts the code to the
 * bindWeixin API and, on success, stores the WeChat nickname and avatar URL in config storage. The
 * request and response handlers each end by calling finish.
 */
package com.ixdedor.meditrusthealth.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.app.MyApplication;
import com.ixdedor.meditrusthealth.base.BaseModel;
import com.ixdedor.meditrusthealth.manager.DialogManager;
import com.ixdedor.meditrusthealth.manager.RetrofitManager;
import com.ixdedor.meditrusthealth.model.WeChatInfoModel;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import app.util.RxUtils;
import app.util.SpUtils;
import app.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    public static String TAG = "WXEntryActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception from reading or handling the intent is printed rather than thrown; if
        // mIwxapi is null nothing is handled and the activity stays open.
        try {
            Intent mIntent = getIntent();
            if (MyApplication.mIwxapi != null) {
                MyApplication.mIwxapi.handleIntent(mIntent, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the stored intent, so later getIntent calls see this delivery rather
        // than the one that first created the activity.
        setIntent(intent);
        if (MyApplication.mIwxapi != null) {
            MyApplication.mIwxapi.handleIntent(intent, this);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Incoming requests from WeChat are not acted on; the activity just closes.
        baseReq.getType();
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Share results: every code, denied and unlisted ones included, finishes the activity.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    finish();
                    Log.i("devuser", "微信分享被拒绝.....");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    finish();
                    Log.i("devuser", "微信分享取消.....");
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    finish();
                    Log.i("devuser", "微信分享成功.....");
                    break;
                default:
                    finish();
                    break;
            }
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            // result holds a string resource id used only for the log line below; only
            // ERR_USER_CANCEL finishes here, while the other codes reach finish later through
            // loginWithCode.
            int result = 0;
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    result = R.string.errcode_deny;
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    result = R.string.errcode_cancel;
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    result = R.string.errcode_success;
                    break;
                case BaseResp.ErrCode.ERR_UNSUPPORT:
                    result = R.string.errcode_unsupported;
                    break;
                default:
                    result = R.string.errcode_unknown;
                    break;
            }

            Log.e(TAG, "onResp: " + getString(result) + ", type=" + resp.getType());
            // Every auth response, denied and cancelled ones included, reaches loginWithCode; the
            // cast to SendAuth.Resp relies on the type check above.
            if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                SendAuth.Resp sendAuthResp = (SendAuth.Resp) resp;
                if (sendAuthResp != null) {
                    loginWithCode(sendAuthResp.code);
                }
            }
        }
    }

    //微信登录接口
    public final void loginWithCode(String code) {
        // TextUtils.isEmpty is true for both null and empty codes, so either closes the activity
        // without a network call.
        if (TextUtils.isEmpty(code)) {
            finish();
            return;
        }
        RetrofitManager.getInstance().getApiService().bindWeixin(code, "android")
                .compose(RxUtils.ioMain())
                .subscribe(new Observer<BaseModel<WeChatInfoModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseModel<WeChatInfoModel> model) {
                        // Responses are told apart by their code string: 400001 opens the token
                        // dialog, 200000 saves nickname and avatar URL under wechat_name and
                        // wechat_portrait, and any other code shows the server message; finish
                        // runs after every branch.
                        if ("400001".equals(model.getCode())) {
                            DialogManager.showTokenDialog(WXEntryActivity.this, getString(R.string.token_fail), getString(R.string.cancel), getString(R.string.confirm));
                        } else if ("200000".equals(model.getCode())) {
                            SpUtils.putConfigString("wechat_name", model.getResult().getNickName());
                            SpUtils.putConfigString("wechat_portrait", model.getResult().getHeadImgUrl());
                        } else {
                            ToastUtils.showToast(model.getMessage());
                        }
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request shows the throwable's message as a toast and then
                        // closes the activity.
                        ToastUtils.showToast(e.getMessage());
                        finish();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
