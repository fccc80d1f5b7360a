/*
 * Walks the steps required before points can be exchanged. For each step the test starts its
 * activity directly with a points extra, then checks the toasts for missing input, the user and
 * file records in the backend, and which activity starts next carrying the same points. The
 * qualification test moves one user along the chain. It sets realName and then idCardUploaded on
 * the backend user and reopens the exchange, each time expecting a dialog for the next missing
 * step.
 */
package com.ixdedor.meditrusthealth.withdrawal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.model.IntegtalModel;
import com.ixdedor.meditrusthealth.mvp.personal.auth.RealNameAuthActivity;
import com.ixdedor.meditrusthealth.mvp.withdrawal.activity.WithDrawalActivity;
import com.ixdedor.meditrusthealth.mvp.withdrawal.history.IntegralHistoryActivity;
import com.ixdedor.meditrusthealth.mvp.withdrawal.idcard.UploadIdCardActivity;
import com.ixdedor.meditrusthealth.mvp.withdrawal.protocol.ProtocolActivity;
import com.ixdedor.meditrusthealth.mvp.withdrawal.signature.SignatureActivity;
import com.ixdedor.meditrusthealth.view.SignatureView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/** The steps before an exchange: guidance by qualification code, real name, ID card, agreement and signature. */
public class PrerequisitesTest extends PointsTest {

    /**
     * Starts the exchange screen with nothing held, enters 100 and taps exchange, which starts the
     * qualification check. Returns once a dialog shows.
     */
    private WithDrawalActivity exchange(String userId, int available) {
        Intent intent = new Intent(context(), WithDrawalActivity.class);
        intent.putExtra("userid", userId);
        intent.putExtra("user_integral", points(available, 0, 0));
        WithDrawalActivity a = start(WithDrawalActivity.class, intent);
        type(a, R.id.et_integral_num, "100");
        click(a, R.id.btn_with_drawal);
        waitFor("qualification dialog", () -> dialog(a) != null);
        return a;
    }

    /**
     * Extras for the step screens. Tests check that the available count reaches the next screen
     * unchanged.
     */
    private static Bundle extras(int available) {
        Bundle b = new Bundle();
        b.putSerializable("user_integral", points(available, 0, 0));
        return b;
    }

    /**
     * Keeps the last match in list order, so a later upload of the same kind wins. Returns null if
     * there is none.
     */
    private JsonObject lastFile(String kind) {
        JsonObject found = null;
        for (JsonElement e : backend.list("files")) {
            if (kind.equals(e.getAsJsonObject().get("kind").getAsString())) {
                found = e.getAsJsonObject();
            }
        }
        return found;
    }

    @Test
    public void qualificationCodesLeadToTheMissingStep() {
        signedIn("tk-clerk-1002", "U1002", false);
        WithDrawalActivity a = exchange("U1002", 320);
        // With no real name, the dialog lists only that step. Confirming opens real-name entry
        // with is_jump_upload false.
        assertEquals("提现前请完成以下认证\n实名认证\n取消\n确定", dialogText(a));
        clickInDialog(a, R.id.tv_confirm);
        assertFalse(started(a, RealNameAuthActivity.class).getBooleanExtra("is_jump_upload", true));
        // Marking the backend user and reopening moves the check on: first pharmacist
        // qualification, then the service agreement.
        user("U1002").addProperty("realName", true);
        a = exchange("U1002", 320);
        assertContains(dialogText(a), "药师资质认证");
        clickInDialog(a, R.id.tv_confirm);
        started(a, UploadIdCardActivity.class);
        user("U1002").addProperty("idCardUploaded", true);
        a = exchange("U1002", 320);
        assertContains(dialogText(a), "签署服务协议");
        clickInDialog(a, R.id.tv_confirm);
        assertEquals(320, ((IntegtalModel) started(a, SignatureActivity.class).getSerializableExtra("user_integral")).getAvailable());
    }

    @Test
    public void unboundWeChatGetsTipsAndNoPointsOffersTheRecords() {
        signedIn("tk-manager-1001", "U1001", true);
        // A JSON null "wechat" brings the binding tip. An empty object passes that check, and an
        // account of 0 then brings the offer to view records, even though the screen was given
        // 1260.
        user("U1001").add("wechat", JsonNull.INSTANCE);
        WithDrawalActivity a = exchange("U1001", 1260);
        assertContains(dialogText(a), "请先绑定微信账户");
        user("U1001").add("wechat", new JsonObject());
        account("U1001").addProperty("available", 0);
        a = exchange("U1001", 1260);
        assertContains(dialogText(a), "暂无可兑换积分，可查看积分记录\n取消\n查看积分记录");
        clickInDialog(a, R.id.tv_confirm);
        assertEquals("U1001", started(a, IntegralHistoryActivity.class).getStringExtra("userid"));
    }

    @Test
    public void realNameIsVerifiedThenTheIdCardIsAsked() {
        signedIn("tk-clerk-1002", "U1002", false);
        Bundle b = extras(320);
        b.putBoolean("is_jump_upload", false);
        RealNameAuthActivity a = start(RealNameAuthActivity.class, new Intent(context(), RealNameAuthActivity.class).putExtras(b));
        // An empty name and an empty ID number are each refused with a toast.
        click(a, R.id.btn_auth_user);
        assertEquals("姓名不能为空", toast());
        type(a, R.id.et_real_name, "赵店员");
        click(a, R.id.btn_auth_user);
        assertEquals("身份证号不能为空", toast());
        type(a, R.id.et_idcard, "110105194912310021");
        click(a, R.id.btn_auth_user);
        // The first number is refused with a toast, which the test waits for. The second differs
        // only in its last character and is accepted.
        waitFor("refusal", () -> "身份证号码不正确".equals(toast()));
        type(a, R.id.et_idcard, "11010519491231002X");
        click(a, R.id.btn_auth_user);
        // Success starts the ID card upload with the same points, finishes this screen, and stores
        // realName and idNum on the user.
        assertEquals(320, ((IntegtalModel) started(a, UploadIdCardActivity.class).getSerializableExtra("user_integral")).getAvailable());
        assertTrue(a.isFinishing());
        assertTrue(user("U1002").get("realName").getAsBoolean());
        assertEquals("11010519491231002X", user("U1002").get("idNum").getAsString());
    }

    @Test
    public void idCardPhotoIsUploadedThenTheAgreementIsSigned() throws IOException {
        signedIn("tk-clerk-1002", "U1002", false);
        UploadIdCardActivity a = start(UploadIdCardActivity.class, new Intent(context(), UploadIdCardActivity.class).putExtras(extras(320)));
        // Submitting with no photo chosen is refused with a toast.
        click(a, R.id.btn_with_drawal);
        assertEquals("请先上传图片", toast());
        // A 60 by 40 PNG in the cache stands as the photo the picker returns.
        File photo = new File(context().getCacheDir(), "idcard.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Laying out the grid creates its first cell, and tapping that cell opens the photo
        // picker.
        RecyclerView grid = rows(a.findViewById(R.id.bnp_select_photo));
        click(grid.getChildAt(0));
        Intent pick = started(a, BGAPhotoPickerActivity.class);
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(photo.getPath());
        // Delivers the picker result, and the grid's data must then equal the chosen paths.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra(BGAPhotoPickerActivity.EXTRA_SELECTED_PHOTOS, chosen));
        assertEquals(chosen, a.bnpSelectPhoto.getData());
        // The number typed here is sent with the upload as the file's thirdParam.
        type(a, R.id.et_pharmacy_id, "REG-501");
        click(a, R.id.btn_with_drawal);
        started(a, SignatureActivity.class);
        assertEquals("上传成功", toast());
        assertEquals("REG-501", lastFile("idcard").get("thirdParam").getAsString());
        assertTrue(user("U1002").get("idCardUploaded").getAsBoolean());
    }

    @Test
    public void agreementIsShownAndItsIdReturned() {
        signedIn("tk-clerk-1002", "U1002", false);
        ProtocolActivity a = start(ProtocolActivity.class, new Intent(context(), ProtocolActivity.class));
        // The screen sets RESULT_OK with protocol_id "31" once the agreement loads. It shows the
        // agreement in a WebView inside iv_pdf, whose URL is the local index.html with the
        // document data appended.
        waitFor("agreement", () -> shadowOf(a).getResultIntent() != null);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("31", shadowOf(a).getResultIntent().getStringExtra("protocol_id"));
        WebView page = (WebView) ((ViewGroup) a.findViewById(R.id.iv_pdf)).getChildAt(0);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("file:///android_asset/index.html?JVBERi0xLjQK"));
    }

    private static void sign(SignatureView pad) {
        // Draws one stroke. It goes down at (20, 20), makes seven moves 16 ms apart, each 12 px
        // right and 6 px down, to reach (104, 62), and lifts at (110, 70) after 150 ms.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        for (int k = 1; k < 8; k++) {
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 16, MotionEvent.ACTION_MOVE, 20 + k * 12, 20 + k * 6, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 110, 70, 0));
    }

    @Test
    public void signedAgreementIsUploadedAndTheExchangeFollows() {
        signedIn("tk-clerk-1002", "U1002", false);
        // A device's shared pictures folder, where the signed copy is saved.
        File pictures = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        // Creates the folder so the signed copy can be saved there.
        pictures.mkdirs();
        SignatureActivity a = start(SignatureActivity.class, new Intent(context(), SignatureActivity.class).putExtras(extras(320)));
        // Submitting before the agreement has been read is refused with a toast.
        click(a, R.id.tv_with_drawal);
        assertEquals("请先查看服务协议", toast());
        click(a, R.id.tv_labor_contract);
        Intent read = started(a, ProtocolActivity.class);
        // Starts the agreement screen from the intent and hands its result back to the signature
        // screen, as the system would.
        ProtocolActivity agreement = follow(read);
        waitFor("agreement", () -> shadowOf(agreement).getResultIntent() != null);
        shadowOf(a).receiveResult(read, shadowOf(agreement).getResultCode(), shadowOf(agreement).getResultIntent());
        click(a, R.id.tv_with_drawal);
        // With the agreement read but the pad empty, the toast asks for a signature.
        assertEquals("请先签名", toast());
        sign(a.svSign);
        // Reset clears the pad, as isEmpty shows, so the second stroke is the one submitted.
        click(a, R.id.tv_reset_sign);
        assertTrue(a.svSign.isEmpty());
        sign(a.svSign);
        click(a, R.id.tv_with_drawal);
        // Submitting opens the exchange with the same user and points. The backend user gets
        // agreementSigned, the signature file's URL names signature.png, and exactly one file is
        // saved under Pictures/Examplecare.
        Intent next = started(a, WithDrawalActivity.class);
        assertEquals(320, ((IntegtalModel) next.getSerializableExtra("user_integral")).getAvailable());
        assertEquals("U1002", next.getStringExtra("userid"));
        assertTrue(user("U1002").get("agreementSigned").getAsBoolean());
        assertTrue(lastFile("signature").get("publicFileURL").getAsString().contains("signature.png"));
        assertEquals(1, new File(pictures, "Examplecare").list().length);
    }
}
