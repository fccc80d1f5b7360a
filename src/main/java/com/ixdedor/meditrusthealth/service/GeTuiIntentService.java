/*
 * Receives push callbacks from the GeTui SDK. Most of them only log; onReceiveClientId stores the
 * client id in config preferences. onReceiveMessageData turns a transmitted payload into an
 * order-detail screen: bytes become text, the text is URL-decoded as UTF-8, and the JSON is parsed
 * into GeTuiMsgModel. openOrderDetail then chooses the detail activity by project id.
 */
package com.ixdedor.meditrusthealth.service;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.ixdedor.meditrusthealth.model.GeTuiMsgModel;
import com.ixdedor.meditrusthealth.mvp.order.config.detail.ConfigOrderDetailActivity;
import com.ixdedor.meditrusthealth.mvp.order.firm.detail.FirmOrderDetailActivity;
import com.ixdedor.meditrusthealth.mvp.order.medicine.detail.OrderDetailActivity;

import app.util.GsonUtils;
import app.util.SpUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * ================================================
 * 个推service
 * ================================================
 */
public class GeTuiIntentService extends GTIntentService {

    // 个推透传消息打开订单详情
    public final void openOrderDetail(GeTuiMsgModel item) {
        // The nine listed project ids open FirmOrderDetailActivity, and the single e-commerce id
        // opens OrderDetailActivity. Any other id falls through to ConfigOrderDetailActivity.
        // Every branch passes the same "order_num" and "projectid" extras. A null project id
        // throws NullPointerException here, because Java switches on a String through its
        // hashCode.
        switch (item.getProjectId()) {
            case "anlishen":
            case "EpBeigene":
            case "EpTaltz":
            case "EpZejula":
            case "EpTecentriq":
            case "EpXtandi":
            case "EpOptune":
            case "EpNeupro":
            case "EpHalaven":
                Intent firmIntent = new Intent(GeTuiIntentService.this, FirmOrderDetailActivity.class);
                firmIntent.putExtra("order_num", item.getOrderNo());
                firmIntent.putExtra("projectid", item.getProjectId());
                // A service has no activity task of its own, so Android requires
                // FLAG_ACTIVITY_NEW_TASK when it starts an activity; each branch sets it for that
                // reason.
                firmIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(firmIntent);
                break;
            case "FASTPBM20180120@MTH": // 电商
                Intent orderIntent = new Intent(getApplicationContext(), OrderDetailActivity.class);
                orderIntent.putExtra("order_num", item.getOrderNo());
                orderIntent.putExtra("projectid", item.getProjectId());
                orderIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(orderIntent);
                break;
            default:
                Intent configIntent = new Intent(this, ConfigOrderDetailActivity.class);
                configIntent.putExtra("order_num", item.getOrderNo());
                configIntent.putExtra("projectid", item.getProjectId());
                configIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(configIntent);
                break;
        }
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Log.i("GeTuiIntentService", "onReceiveServicePid: " + pid);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Log.i("GeTuiIntentService", "onReceiveOnlineState: " + online);
    }


    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        Log.d("GeTuiIntentService", "onNotificationMessageArrived -> " +
                "appid = " + msg.getAppid() + "\n" +
                "taskid = " + msg.getTaskId() + "\n" +
                "messageid = " + msg.getMessageId() + "\n" +
                "pkg = " + msg.getPkgName() + "\n" +
                "cid = " + msg.getClientId() + "\n" +
                "title = " + msg.getTitle() + "\n" +
                "content = " + msg.getContent());
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        Log.d("GeTuiIntentService", "onNotificationMessageClicked -> " +
                "appid = " + msg.getAppid() + "\n" +
                "taskid = " + msg.getTaskId() + "\n" +
                "messageid = " + msg.getMessageId() + "\n" +
                "pkg = " + msg.getPkgName() + "\n" +
                "cid = " + msg.getClientId() + "\n" +
                "title = " + msg.getTitle() + "\n" +
                "content = " + msg.getContent());
    }

    @Override
    public void onReceiveClientId(Context context, final String clientId) {
        Log.d("GeTuiIntentService", "clientId = " + clientId);
        // 保存clientid到sp
        SpUtils.putConfigString("client_id", clientId);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        // Sends feedback to the push service with the code 90001 before the payload is processed.
        // The returned boolean is only logged, and the payload is handled whether the feedback
        // succeeds or fails.
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);

        Log.d("GeTuiIntentService", "call sendFeedbackMessage = " + (result ? "success" : "failed"));
        Log.d("GeTuiIntentService", "onReceiveMessageData -> " +
                "appid = " + appid + "\n" +
                "taskid = " + taskid + "\n" +
                "messageid = " + messageid + "\n" +
                "pkg = " + pkg + "\n" +
                "cid = " + cid);

        String payloadText = null;
        if (payload == null) {
            Log.e("GeTuiIntentService", "receiver payload = null");
        } else {
            // The bytes are turned into text with the platform default charset.
            payloadText = new String(payload);
            Log.d("GeTuiIntentService", "receiver payload = " + payloadText);
        }
        String data = null;
        if (payloadText != null) {
            try {
                // Percent-encoded sequences become UTF-8 characters, and a literal '+' becomes a
                // space. For example, "%7B%22a%22%3A1%7D" decodes to {"a":1}.
                data = URLDecoder.decode(payloadText, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // A null payload or an unsupported-encoding failure leaves data null, so nothing opens. An
        // empty decoded string is skipped as well.
        if (!TextUtils.isEmpty(data)) {
            GeTuiMsgModel item = GsonUtils.fromJson(data, GeTuiMsgModel.class);
            // A null model opens nothing; only a parsed model reaches openOrderDetail.
            if (item != null) {
                openOrderDetail(item);
            }
        }
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Log.d("GeTuiIntentService", "onReceiveCommandResult -> " + cmdMessage);
    }
}
