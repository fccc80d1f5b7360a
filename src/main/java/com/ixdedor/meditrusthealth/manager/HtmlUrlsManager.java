/*
 * Opens pages of the H5 site inside WebActivity. Most methods build a URL from a fixed page path
 * plus one query parameter, append the "app_token" value read through SpUtils as the token
 * parameter, and pass the URL and a title to WebActivity in the "web_url" and "web_title" bundle
 * extras. Every launch sets FLAG_ACTIVITY_NEW_TASK. The two-argument startWeb instead passes the
 * caller's URL as given, with no token and no title. The shared instance holds no state, so the
 * methods can be called in any order.
 */
package com.ixdedor.meditrusthealth.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.ixdedor.meditrusthealth.app.MyApplication;
import com.ixdedor.meditrusthealth.mvp.web.WebActivity;

import app.util.SpUtils;

public class HtmlUrlsManager {

    /**
     * Created lazily by getInstance. The class has no instance fields, so this object only serves
     * as a shared access point.
     */
    public static volatile HtmlUrlsManager mManager;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static HtmlUrlsManager getInstance() {
        if (mManager == null) {
            mManager = new HtmlUrlsManager();
        }
        return mManager;
    }

    /**
     * 选择诊疗项目进行问卷填写
     *
     * @param context
     */
    public void startAddReason(Context context, String fromOrderConfirm, String title) {
        // If SpUtils yields null here, StringBuffer.append writes the four characters "null" as
        // the token value.
        String appToken = SpUtils.getConfigString("app_token", null);
        // Example: fromOrderConfirm "1" with token "abc" gives
        // .../patientService?status=1&token=abc.
        StringBuffer buffer = new StringBuffer("https://h5.example/#/pages/questionnaire/patientService");
        buffer.append("?status=");
        buffer.append(fromOrderConfirm);
        buffer.append("&token=");
        buffer.append(appToken);
        Intent intent = new Intent(context, WebActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets this start work when the context passed in is not an
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        // 日志中不输出token
        Log.e("ss",buffer.substring(0, buffer.indexOf("&token=")));
        // The whole URL, token included, goes into the extra. Only the logged substring stops
        // before "&token=", which is always present because it was appended above.
        bundle.putString("web_url", buffer.toString());
        bundle.putString("web_title", title);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 查看药品详情
     *
     * @param context
     */
    public void startDrugDetail(Context context, int id, String title) {
        String appToken = SpUtils.getConfigString("app_token", null);
        StringBuffer buffer = new StringBuffer("https://h5.example/#/pages/allOrders/commodityDetail");
        buffer.append("?commodityId=");
        // The int id is appended as decimal text, so 12 gives commodityId=12.
        buffer.append(id);
        buffer.append("&token=");
        buffer.append(appToken);
        Intent intent = new Intent(context, WebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        // 日志中不输出token
        Log.e("sss","startDrugDetail: "+buffer.substring(0, buffer.indexOf("&token=")));
        bundle.putString("web_url", buffer.toString());
        bundle.putString("web_title", title);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 常用商品订单
     * @param context
     */
    public void startGenercOrders(Context context, String promoCodes, String title) {
        String appToken = SpUtils.getConfigString("app_token", null);
        StringBuffer buffer = new StringBuffer("https://h5.example/#/pages/genericDrugOrders/selectList");
        buffer.append("?promoCodes=");
        buffer.append(promoCodes);
        buffer.append("&token=");
        buffer.append(appToken);
        Intent intent = new Intent(context, WebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("web_url", buffer.toString());
        bundle.putString("web_title", title);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 根据订单号获取表格
     * @param context
     * @param orderNo 订单号
     * @param title
     */
    public void startQuestions(Context context, String orderNo, String title) {
        String appToken = SpUtils.getConfigString("app_token", null);
        StringBuffer buffer = new StringBuffer("https://h5.example/#/pages/questionnaire/index");
        buffer.append("?orderNo=");
        buffer.append(orderNo);
        buffer.append("&token=");
        buffer.append(appToken);
        Intent intent = new Intent(context, WebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("web_url", buffer.toString());
        bundle.putString("web_title", title);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 直接跳转webview，无需拼接字段
     * @param context
     * @param url 拼接后的url
     * @param title
     */
    public void startWeb(Context context, String url, String title) {
        // Logs the URL the caller supplied, before the token is added.
        Log.e("HTML","startWeb: "+url);
        String appToken = SpUtils.getConfigString("app_token", null);
         // Picks the separator from the caller's URL: ".../page" becomes ".../page?token=T", while
         // ".../page?a=1" becomes ".../page?a=1&token=T". The url must not be null.
         StringBuffer buffer = new StringBuffer(url).append(url.contains("?") ? "&token=" : "?token=").append(appToken);
        // The intent is built with the application instance but started through the caller's
        // context, which the NEW_TASK flag allows.
        Intent intent = new Intent(MyApplication.getInstance(), WebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("web_url", buffer.toString());
        bundle.putString("web_title", title);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Opens the URL unchanged, with no token and no title extra. A null or empty url returns
     * without launching anything.
     */
    public void startWeb(Context context, String url) {
        if (TextUtils.isEmpty(url)) return;
        Intent intent = new Intent(context, WebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("web_url", url);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

}
