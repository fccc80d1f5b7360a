/*
 * Runs app start-up setup on a background worker thread. launch starts the service, in the
 * foreground on Android 8.0 and later, and sets a static flag. onCreate posts the foreground
 * notification those versions require. onHandleIntent runs the setup steps only while the flag is
 * set, then clears it. The steps configure pull-to-refresh defaults, screen adaptation, X5 web
 * settings, crash reporting with statistics, and the push SDK.
 */
package com.ixdedor.meditrusthealth.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.igexin.sdk.PushManager;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.app.MyApplication;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatCrashReporter;
import com.tencent.stat.StatService;

import app.util.AppUtils2;

import java.util.HashMap;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;

/**
 * ================================================
 * 初始化操作，放到后台执行
 * ================================================
 */
public class InitService extends IntentService {

    /**
     * Set by launch and cleared by onHandleIntent. If two launches queue intents before the first
     * is handled, setup runs once and the second intent does nothing.
     */
    public static boolean initRequested;

    // 启动前台服务的
    public static void launch(Context context) {
        Intent intent = new Intent(context, InitService.class);
        // From Android 8.0, startForegroundService obliges the service to call startForeground
        // soon after it is created; onCreate makes that call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
        initRequested = true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationManager notificationManager = (NotificationManager) MyApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id "inin_service" must match the id given to Notification.Builder below,
            // or the notification has no channel to post to.
            NotificationChannel notificationChannel =
                    new NotificationChannel("inin_service", MyApplication.getInstance().getString(R.string.app_name),
                            NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
            Notification notification = new Notification.Builder(getApplicationContext(), "inin_service").build();
            // Foreground notification ids must be non-zero, so 1 is used.
            startForeground(1, notification);
        }
    }

    public InitService() {
        super("InitService");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (initRequested) {
            initRefreshLayout(); // 刷新重试的布局
            initAutoSize(); // 屏幕适配
            initTbsSettings(); // 配置x5的一些行为
            initCrashReporting(); // 缺陷上报
            // If any of the first four steps throws, the flag stays true and the next intent
            // retries the whole sequence. A failure in initPush happens after the flag is cleared
            // and is not retried.
            initRequested = false;
            initPush(); // 初始化个推
        }
    }

    public final void initAutoSize() {
        AutoSize.initCompatMultiProcess(this);
        AutoSizeConfig.getInstance()
                //让框架支持自定义 Fragment 的适配参数
                .setCustomFragment(true)
                //排除字体大小
                .setExcludeFontScale(true);
    }

    public final void initPush() {
        PushManager.getInstance().initialize(InitService.this);
    }


    // 配置x5的一些行为
    public final void initTbsSettings() {

        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        // Every X5 option in the map is switched on.
        com.tencent.smtt.sdk.QbSdk.initTbsSettings(map);
    }


    // 全局设置下拉刷新布局
    public final void initRefreshLayout() {
        // Registers static factories on SmartRefreshLayout. Layouts then get a ClassicsHeader with
        // a white primary colour, a ClassicsFooter, and auto load-more enabled.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(
                (context, layout) -> {
                    layout.setPrimaryColorsId(android.R.color.white);//设置主题颜色
                    return new ClassicsHeader(context);
                });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(
                (context, layout) -> {
                    return new ClassicsFooter(context);//指定为经典Footer
                });
        SmartRefreshLayout.setDefaultRefreshInitializer((context, layout) -> {
            layout.setEnableAutoLoadMore(true);
        });
    }

    /**
     * 缺陷上报：bugly-crashreport 与 MTA 的初始化
     */
    public final void initCrashReporting() {
        // One channel value is given to both Bugly and MTA, so crash and statistics reports carry
        // the same channel label.
        String channel = AppUtils2.getChannel(getApplication());
        Bugly.setAppChannel(getApplication(), channel);
        // The final false turns Bugly debug mode off.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        StatConfig.setAppKey(this, "YOUR_MTA_APP_KEY");
        StatConfig.setInstallChannel(this, channel);
        // Registering on the Application lets MTA observe the lifecycle of every activity.
        StatService.registerActivityLifecycleCallbacks(getApplication());
        //开启错误上报
        StatCrashReporter crashReporter = StatCrashReporter.getStatCrashReporter(this);
        // 开启java crash上报
        crashReporter.setEnableInstantReporting(true);
        crashReporter.setJavaCrashHandlerStatus(true);
    }
}
