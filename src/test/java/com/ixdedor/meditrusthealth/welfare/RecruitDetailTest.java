/*
 * Covers the welfare tab, the programme list by type and a programme's page, each against the
 * backend. openWelfareTab starts MainActivity, reports every registered network callback as
 * available and switches to the welfare tab. openDetail starts RecruitDetailActivity with id, type
 * and title, waits for the web content and finishes its load by hand. The tests check listed rows
 * and detail Intent extras, a QR code decoded with ZXing and saved to Pictures, the type 03
 * questionnaire branch, and a WeChat share captured by a proxy in MyApplication.mIwxapi, which
 * restoreWeChat puts back after each test.
 */
package com.ixdedor.meditrusthealth.welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.app.MyApplication;
import com.ixdedor.meditrusthealth.mvp.main.MainActivity;
import com.ixdedor.meditrusthealth.mvp.workroom.recruite.RecruitActivity;
import com.ixdedor.meditrusthealth.mvp.workroom.recruite.adduser.AddUserActivity;
import com.ixdedor.meditrusthealth.mvp.workroom.recruite.detail.RecruitDetailActivity;
import com.ixdedor.meditrusthealth.mvp.workroom.recruite.upload.UploadQuestActivity;
import com.ixdedor.meditrusthealth.withdrawal.PointsTest;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetwork;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The welfare tab (WelfareFragment), the programmes by type (RecruitActivity) and a programme's page (RecruitDetailActivity). */
public class RecruitDetailTest extends PointsTest {
    /**
     * The WeChat API as it was when this test instance was created; restoreWeChat writes it back
     * because the share test replaces this static field.
     */
    private final IWXAPI realApi = MyApplication.mIwxapi;

    @After
    public void restoreWeChat() {
        MyApplication.mIwxapi = realApi;
    }

    private MainActivity openWelfareTab() {
        MainActivity main = start(MainActivity.class, new Intent(context(), MainActivity.class));
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Every callback registered with the shadowed ConnectivityManager is told that a network
        // is available, so code waiting on connectivity goes on.
        for (ConnectivityManager.NetworkCallback cb : shadowOf(cm).getNetworkCallbacks()) {
            cb.onAvailable(ShadowNetwork.newInstance(1));
        }
        click(main, R.id.nav_welfare_discount);
        return main;
    }

    /** Opens a programme as the list does; the web view reports its page loaded, as the engine would. */
    private RecruitDetailActivity openDetail(String id, String type, String title) {
        Bundle b = new Bundle();
        b.putString("recruit_id", id);
        b.putString("recruit_type", type);
        b.putString("web_title", title);
        RecruitDetailActivity a = start(RecruitDetailActivity.class, new Intent(context(), RecruitDetailActivity.class).putExtras(b));
        // The web view is the first child of the container, not the container itself.
        WebView page = (WebView) ((ViewGroup) a.findViewById(R.id.web_recruit_detail)).getChildAt(0);
        // Only once content has been loaded through loadDataWithBaseURL is onPageFinished called,
        // on the page's own client with about:blank.
        waitFor("content", () -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        shadowOf(page).getWebViewClient().onPageFinished(page, "about:blank");
        settle();
        return a;
    }

    @Test
    public void welfareTabListsTheProgrammes() {
        logIn("tk-manager-1001");
        MainActivity main = openWelfareTab();
        // The tab lists all three programmes, while RecruitActivity's default type 01 shows two.
        waitFor("programmes", () -> main.welfareFragment.adapter.getData().size() == 3);
        settle();
        RecyclerView list = rows(main.findViewById(R.id.rl_welfare));
        // Row texts are joined with "|" and matched as one run, which also fixes their order in
        // the list.
        assertContains(String.join("|", texts(list)), "2型糖尿病患者招募|招募使用二甲双胍的2型糖尿病患者，完成登记可获积分|完成后可获得20积分|慢病用药问卷调查");
        // The second row is programme 2, of type 03, whose extras are checked below.
        click(list.getChildAt(1));
        Intent detail = started(main, RecruitDetailActivity.class);
        assertEquals("2", detail.getStringExtra("recruit_id"));
        assertEquals("03", detail.getStringExtra("recruit_type"));
        assertEquals("慢病用药问卷调查", detail.getStringExtra("web_title"));
    }

    @Test
    public void signedOutWelfareTabAsksToLogIn() {
        MainActivity main = openWelfareTab();
        waitFor("prompt", () -> screenText(main).contains("您尚未登录，请登录后查看"));
        // Signed out, the tab must not query programmes at all.
        assertTrue(backend.callsTo("api/v1/recruitPoint/query").isEmpty());
    }

    @Test
    public void programmesByType() {
        logIn("tk-manager-1001");
        RecruitActivity a = start(RecruitActivity.class, new Intent(context(), RecruitActivity.class));
        waitFor("drug programmes", () -> a.adapter.getData().size() == 2);
        settle();
        // The first query's JSON body must ask for type 01, the screen's default.
        assertEquals("01", backend.callsTo("api/v1/recruitPoint/query").get(0).json().get("type").getAsString());
        // Clicking rb_all_drug must reload the list to a single item, which opens programme 2 of
        // type 03.
        click(a, R.id.rb_all_drug);
        waitFor("questionnaires", () -> a.adapter.getData().size() == 1);
        settle();
        click(rows(a.rlWelfare).getChildAt(0));
        Intent detail = started(a, RecruitDetailActivity.class);
        assertEquals("2", detail.getStringExtra("recruit_id"));
        assertEquals("03", detail.getStringExtra("recruit_type"));
    }

    /** The text of the QR code that an image view shows. */
    private static String decode(ImageView v) throws Exception {
        // The drawable must be a BitmapDrawable. Its pixels are copied row by row into one ARGB
        // array, with the stride equal to the width.
        Bitmap bmp = ((BitmapDrawable) v.getDrawable()).getBitmap();
        int[] px = new int[bmp.getWidth() * bmp.getHeight()];
        bmp.getPixels(px, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
        // HybridBinarizer turns luminance into black and white for QRCodeReader; decode throws if
        // no code is found, which fails the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bmp.getWidth(), bmp.getHeight(), px)))).getText();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the shown code is scaled as on a device, and decoded
    public void detailShowsBothQrCodesAndSavesOne() throws Exception {
        logIn("tk-manager-1001");
        File pictures = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        // The Pictures directory is created first so that the saved image has a folder to go into.
        pictures.mkdirs();
        RecruitDetailActivity a = openDetail("1", "01", "2型糖尿病患者招募");
        assertContains(screenText(a), "分享邀请患者购买获取积分\n填写已完成招募的患者信息");
        // The click is counted by a call of its own, beside the content's.
        waitFor("the click counted", () -> backend.list("recruits").get(0).getAsJsonObject().get("clickTimes").getAsInt() == 1);
        // Exactly one clickTimes call is expected, so opening the page counts one click.
        assertEquals(1, backend.callsTo("api/v1/recruitPoint/add/clickTimes").size());
        ImageView qr = a.findViewById(R.id.iv_ixdedor_qrcode);
        // The image's load may have ended before this point: its request on the view tells.
        waitFor("QR image", () -> new DrawableImageViewTarget(qr).getRequest() != null
                && new DrawableImageViewTarget(qr).getRequest().isComplete());
        assertEquals("https://pharmacy.example/#/pages/recruit/index?id=1", decode(qr));   // the programme's share link
        // The long press opens a dialog; idle lets it show before its option is clicked.
        qr.performLongClick();
        idle();
        // The tv_open_camera option of this dialog is the one expected to save the code, as the
        // success toast confirms.
        click(dialogView(a, R.id.tv_open_camera));
        waitFor("saved", () -> "保存成功".equals(toast()));
        // Exactly one file must be in the app's folder under Pictures.
        assertEquals(1, new File(pictures, "Examplecare").list().length);
        // For type 01 the write-info icon opens AddUserActivity with the same recruit id.
        click(a, R.id.iv_write_info);
        assertEquals("1", started(a, AddUserActivity.class).getStringExtra("recruit_id"));
    }

    @Test
    public void questionnaireProgrammeAsksForThePaperPhoto() {
        logIn("tk-manager-1001");
        RecruitDetailActivity a = openDetail("2", "03", "慢病用药问卷调查");
        // Type 03 shows the questionnaire steps and sends write-info to UploadQuestActivity
        // instead.
        assertContains(screenText(a), "患者扫描二维码填写问卷\n上传已填写完成的纸质问卷照片");
        click(a, R.id.iv_write_info);
        assertEquals("2", started(a, UploadQuestActivity.class).getStringExtra("recruit_id"));
    }

    @Test
    public void programmeIsSharedToWeChat() {
        List<BaseReq> sent = new ArrayList<>();
        // The proxy records each sendReq argument and answers other boolean methods with false and
        // the rest with null.
        MyApplication.mIwxapi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (p, m, args) -> m.getName().equals("sendReq") ? sent.add((BaseReq) args[0]) : m.getReturnType() == boolean.class ? false : null);
        logIn("tk-manager-1001");
        RecruitDetailActivity a = openDetail("1", "01", "2型糖尿病患者招募");
        // The toolbar menu item opens the share dialog, and tv_friends must pick the timeline
        // scene.
        shadowOf(a).clickMenuItem(R.id.menu);
        idle();
        click(dialogView(a, R.id.tv_friends));
        waitFor("share", () -> !sent.isEmpty());
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals("2型糖尿病患者招募", req.message.title);
        // The shared link must end with the programme id and the signed-in user's id U1001.
        assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl.endsWith("?id=1&userId=U1001"));
        assertNotNull(req.message.thumbData);
    }
}
