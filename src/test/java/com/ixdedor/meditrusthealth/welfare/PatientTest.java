/*
 * Exercises the recruitment screens on the PointsTest base after logging in as tk-manager-1001.
 * AddUserActivity registers a patient and shows validation toasts. UploadQuestActivity takes a
 * questionnaire photo through the album and preview results, and the QR page loads its code. with
 * builds an Intent that carries one string extra, addUser opens the form for recruit 1, and submit
 * clicks the form's button and waits for a given toast. Results are checked on the backend's
 * patients, questionnaires and recruits lists.
 */
package com.ixdedor.meditrusthealth.welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonObject;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.mvp.workroom.recruite.adduser.AddUserActivity;
import com.ixdedor.meditrusthealth.mvp.workroom.recruite.qrcode.QrCodeActivity;
import com.ixdedor.meditrusthealth.mvp.workroom.recruite.upload.UploadQuestActivity;
import com.ixdedor.meditrusthealth.withdrawal.PointsTest;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

/** Registering a recruited patient (AddUserActivity), uploading a questionnaire photo (UploadQuestActivity), the QR page (QrCodeActivity). */
public class PatientTest extends PointsTest {

    /**
     * The single key and value go into a Bundle so that the activity reads them as ordinary Intent
     * extras.
     */
    private static Intent with(Class<?> type, String key, String value) {
        Bundle b = new Bundle();
        b.putString(key, value);
        return new Intent(context(), type).putExtras(b);
    }

    private AddUserActivity addUser() {
        logIn("tk-manager-1001");
        return start(AddUserActivity.class, with(AddUserActivity.class, "recruit_id", "1"));
    }

    /**
     * The expected toast text is also the wait's label, so a different message shows up under that
     * text when the wait fails.
     */
    private void submit(AddUserActivity a, String expectedToast) {
        click(a, R.id.btn_set_pwd_next);
        waitFor(expectedToast, () -> expectedToast.equals(toast()));
    }

    @Test
    public void patientIsRegisteredWithTheChosenJoinDate() {
        AddUserActivity a = addUser();
        type(a, R.id.et_user_name, "孙丽");
        type(a, R.id.et_user_phone, "13912345678");
        type(a, R.id.et_order_no, "1100000005");
        // The date row opens a picker; clicking the view tagged "submit" accepts its preset date,
        // which the test expects to be today.
        click(a, R.id.rl_select_time);
        click(a.getWindow().getDecorView().findViewWithTag("submit"));
        Calendar now = Calendar.getInstance();
        // Today is formatted as year, two-digit month and two-digit day with the Chinese unit
        // characters. Calendar months count from 0, hence the +1: month index 2 gives "03".
        String date = String.format("%d年%02d月%02d日", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        assertEquals(date, a.tvAddTime.getText().toString());
        submit(a, "添加成功");
        assertTrue(a.isFinishing());
        // The first stored patient must hold each typed field, the picked date string and the
        // recruit_id passed in the Intent.
        JsonObject patient = backend.list("patients").get(0).getAsJsonObject();
        assertEquals("孙丽", patient.get("name").getAsString());
        assertEquals("13912345678", patient.get("mobile").getAsString());
        assertEquals(date, patient.get("joinDate").getAsString());
        assertEquals("1100000005", patient.get("orderNo").getAsString());
        assertEquals("1", patient.get("recruitId").getAsString());
    }

    @Test
    public void incompleteOrRefusedPatientIsNotRegistered() {
        AddUserActivity a = addUser();
        // Each check is reached by fixing the one before: empty name, empty phone, a 7-digit
        // phone, no date, then an order number the backend does not know.
        submit(a, "请输入真实姓名");
        type(a, R.id.et_user_name, "孙丽");
        submit(a, "请输入手机号");
        type(a, R.id.et_user_phone, "1391234");
        submit(a, "请输入正确的手机号");
        type(a, R.id.et_user_phone, "13912345678");
        submit(a, "请选择加入日期");
        click(a, R.id.rl_select_time);
        click(a.getWindow().getDecorView().findViewWithTag("submit"));
        type(a, R.id.et_order_no, "9999");
        submit(a, "订单号不存在");
        // After every refusal the form stays open and nothing is stored.
        assertFalse(a.isFinishing());
        assertEquals(0, backend.list("patients").size());
    }

    @Test
    public void questionnairePhotoIsUploaded() throws IOException {
        logIn("tk-manager-1001");
        UploadQuestActivity a = start(UploadQuestActivity.class, with(UploadQuestActivity.class, "recruit_id", "2"));
        // Submitting before any image is picked must be refused with a toast at once.
        click(a, R.id.btn_with_drawal);
        assertEquals("请先上传图片", toast());
        File photo = new File(context().getCacheDir(), "quest.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 80 by 120 PNG is written to the cache directory and serves as the picked file.
            Bitmap.createBitmap(80, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(a, R.id.iv_upload_image);
        click(dialogView(a, R.id.tv_open_album));
        Intent gallery = null;
        // Started intents are read until one with GET_CONTENT or PICK appears, skipping any other
        // activity the album option starts.
        while (gallery == null || !Intent.ACTION_GET_CONTENT.equals(gallery.getAction()) && !Intent.ACTION_PICK.equals(gallery.getAction())) {
            gallery = nextStarted(a);
        }
        // The album returns the photo's file Uri, after which the screen must open the photo
        // picker's preview.
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent preview = started(a, BGAPhotoPickerPreviewActivity.class);
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(photo.getPath());
        // The preview returns the chosen path list; the delete icon must then be visible.
        shadowOf(a).receiveResult(preview, Activity.RESULT_OK, new Intent().putStringArrayListExtra(BGAPhotoPickerPreviewActivity.EXTRA_SELECTED_PHOTOS, chosen));
        assertEquals(View.VISIBLE, a.ivDeleteImg.getVisibility());
        click(a, R.id.iv_delete_img);
        // Deleting clears imagePath, so the same preview result is delivered again before the real
        // submit.
        assertNull(a.imagePath);
        shadowOf(a).receiveResult(preview, Activity.RESULT_OK, new Intent().putStringArrayListExtra(BGAPhotoPickerPreviewActivity.EXTRA_SELECTED_PHOTOS, chosen));
        click(a, R.id.btn_with_drawal);
        waitFor("uploaded", () -> "上传成功".equals(toast()));
        assertTrue(a.isFinishing());
        JsonObject q = backend.list("questionnaires").get(0).getAsJsonObject();
        assertEquals("2", q.get("recruitId").getAsString());
        // The stored record keeps only the file's name, not its cache path, together with recruit
        // 2 from the Intent.
        assertEquals("quest.png", q.get("originalFileName").getAsString());
    }

    @Test
    public void qrPageShowsTheProgrammesCode() {
        logIn("tk-manager-1001");
        Bundle b = new Bundle();
        b.putString("recruit_id", "3");
        b.putString("recruit_title", "药康付会员招募");
        QrCodeActivity a = start(QrCodeActivity.class, new Intent(context(), QrCodeActivity.class).putExtras(b));
        // The progress bar turning GONE is taken as the QR request having finished.
        waitFor("QR", () -> a.prbCode.getVisibility() == View.GONE);
        assertContains(screenText(a), "药康付会员招募");
        // The QR image is requested separately from the page data, as its own call to
        // files/recruit-qr-3.png.
        waitFor("QR image", () -> !backend.callsTo("files/recruit-qr-3.png").isEmpty());
        // The visit is counted by a call of its own.
        waitFor("the visit counted", () -> backend.list("recruits").get(2).getAsJsonObject().get("clickTimes").getAsInt() == 1);
    }
}
