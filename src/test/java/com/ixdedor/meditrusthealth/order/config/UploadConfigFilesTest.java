/*
 * Tests UploadConfigFilesActivity, reached from the configured upload button on the detail of
 * order 1400000005. openUpload waits for the bar-codes request and settles. pickPhoto writes an
 * 8x8 PNG to the cache dir and hands its path back as the photo picker's result. scanCode hands a
 * code back as the scanner's result. Both use ShadowActivity.receiveResult instead of running
 * those activities. Each photo is uploaded when picked, and each valid code is registered when
 * scanned. So deletions and submit are checked against the backend's files and barCodes lists and
 * the order's stored status.
 */
package com.ixdedor.meditrusthealth.order.config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.google.gson.JsonObject;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.mvp.order.config.detail.ConfigOrderDetailActivity;
import com.ixdedor.meditrusthealth.mvp.order.invoice.config.UploadConfigFilesActivity;
import com.ixdedor.meditrusthealth.mvp.scan.ScanActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

/** Invoice photos and drug-supervision codes of a configurable order. */
public class UploadConfigFilesTest extends ConfigTest {
    /**
     * Twenty digits, the length the screen accepts; the five-digit case in
     * sampleOpensAndCheckedFailuresAreShown is refused.
     */
    private static final String CODE = "81234567890123456789";

    @Test
    public void uploadPhotoAndCodeThenSubmit() throws IOException {
        UploadConfigFilesActivity upload = openUpload();
        assertEquals(View.VISIBLE, upload.llDrugCode.getVisibility());
        // The photo grid accepts at most three photos.
        assertEquals(3, upload.bnpSelectPhoto.getMaxItemCount());

        // A photo from the picker is uploaded at once.
        pickPhoto(upload);
        waitFor("uploaded photo", () -> upload.bnpSelectPhoto.getItemCount() == 1 && upload.invoiceList.size() == 1);
        // One multipart upload per picked photo.
        assertEquals(1, backend.callsTo("api/v1/file/upload/oss/multipartFile").size());
        // The newest file record. Its public URL is opened and its bytes are compared with the PNG
        // pickPhoto wrote, so the upload must carry the file unchanged.
        JsonObject stored = backend.list("files").get(backend.list("files").size() - 1).getAsJsonObject();
        try (InputStream in = new URL(stored.get("publicFileURL").getAsString()).openStream()) {
            assertArrayEquals(Files.readAllBytes(new File(upload.getCacheDir(), "invoice.png").toPath()), in.readAllBytes());
        }

        // A scanned code is registered and listed.
        scanCode(upload, CODE);
        waitFor("code row", () -> screenText(upload).contains(CODE));

        // With an invoice and a code present, submit moves order 1400000005 from status 40 to 50.
        // Without an invoice it is refused, as the last test shows.
        click(upload, R.id.btn_with_drawal);
        waitFor("submitted", upload::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertEquals("50", order("1400000005").get("status").getAsString());

        // The detail now shows the invoice and the finished status.
        ConfigOrderDetailActivity detail = openDetail("1400000005");
        // A freshly opened detail reads the invoice images that the submit left on the backend.
        waitFor("invoice", () -> !detail.invoiceUris.isEmpty());
        assertEquals(View.VISIBLE, detail.llInvoiveInfo.getVisibility());
        assertContains(screenText(detail), "已完成");
    }

    @Test
    public void deletePhotoAndCodeRemovesTheirRecords() throws IOException {
        UploadConfigFilesActivity upload = openUpload();
        pickPhoto(upload);
        waitFor("uploaded photo", () -> upload.invoiceList.size() == 1);
        scanCode(upload, CODE);
        waitFor("code row", () -> upload.recyclerDrugCode.getChildCount() == 1);

        // Deleting the code row must also remove its record from the backend's barCodes list.
        tap(upload.recyclerDrugCode.getChildAt(0).findViewById(R.id.iv_delete));
        waitFor("code deleted", () -> upload.drugCodeList.isEmpty());
        assertTrue(backend.list("barCodes").isEmpty());

        // The file count before deletion; the wait below expects exactly one fewer.
        int files = backend.list("files").size();
        // Child 0 of the grid is the first photo's cell, and its child 1 is the control that
        // deletes it.
        click(((android.view.ViewGroup) upload.bnpSelectPhoto.getChildAt(0)).getChildAt(1));
        waitFor("photo deleted", () -> backend.list("files").size() == files - 1);
        settle();
        assertEquals(0, upload.bnpSelectPhoto.getItemCount());
    }

    @Test
    public void deletingTwoPhotosRemovesBothRecords() throws IOException {
        UploadConfigFilesActivity upload = openUpload();
        pickPhoto(upload);
        waitFor("first photo", () -> upload.invoiceList.size() == 1);
        pickPhoto(upload);
        waitFor("second photo", () -> upload.invoiceList.size() == 2);
        int files = backend.list("files").size();
        // After the first delete, the second photo moves to position 0, so the same path deletes
        // it too.
        click(((android.view.ViewGroup) upload.bnpSelectPhoto.getChildAt(0)).getChildAt(1));
        waitFor("first deleted", () -> backend.list("files").size() == files - 1);
        click(((android.view.ViewGroup) upload.bnpSelectPhoto.getChildAt(0)).getChildAt(1));
        // settle instead of a wait: both records must be gone once pending work has run.
        settle();
        assertEquals(files - 2, backend.list("files").size());
        assertEquals(0, upload.bnpSelectPhoto.getItemCount());
    }

    @Test
    public void sampleOpensAndCheckedFailuresAreShown() {
        UploadConfigFilesActivity upload = openUpload();
        // The sample image opens in the shared image viewer.
        click(upload, R.id.iv_multi_example);
        assertNotNull(app.util.ImageWatcherHelper.getInstance().getWatcher());

        scanCode(upload, "12345");
        waitFor("bad code", () -> "药品追溯码应为20位数字".equals(ShadowToast.getTextOfLatestToast()));

        // Submit with no uploaded invoice is refused with a toast, and the order stays at status
        // 40.
        click(upload, R.id.btn_with_drawal);
        waitFor("no invoice", () -> "请先上传发票".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("40", order("1400000005").get("status").getAsString());
    }

    /** Opens the upload from the detail's configured "上传发票" button. */
    private UploadConfigFilesActivity openUpload() {
        ConfigOrderDetailActivity detail = openDetail("1400000005");
        click(button(detail, "上传发票"));
        Intent intent = nextStarted(detail);
        assertEquals(UploadConfigFilesActivity.class.getName(), intent.getComponent().getClassName());
        UploadConfigFilesActivity upload = follow(intent);
        // The screen's first lists replace whole lists, so the test waits for the bar-codes
        // request and then settles.
        waitFor("codes", () -> !backend.callsTo("api/v1/project/bar/codes").isEmpty());
        // The screen's first lists (codes, invoices) replace whole lists: they must come before a photo or code is added.
        settle();
        return upload;
    }

    private void pickPhoto(UploadConfigFilesActivity upload) throws IOException {
        // Permissions are granted first so that clicking the add cell goes on to start the picker
        // for a result.
        shadowOf(upload.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The last child of the grid is the add cell.
        click(upload.bnpSelectPhoto.getChildAt(upload.bnpSelectPhoto.getChildCount() - 1));
        ShadowActivity.IntentForResult picker = shadowOf(upload).getNextStartedActivityForResult();
        assertEquals(BGAPhotoPickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        File photo = new File(upload.getCacheDir(), "invoice.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 8x8 PNG written to the same cache file name on every pick, overwriting the
            // previous one.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getPath());
        // Returns the path with RESULT_OK under the picker library's selected-photos extra, as if
        // the picker had answered.
        shadowOf(upload).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(BGAPhotoPickerActivity.EXTRA_SELECTED_PHOTOS, paths));
        idle();
    }

    private void scanCode(UploadConfigFilesActivity upload, String code) {
        click(upload, R.id.tv_scan_drug_code);
        ShadowActivity.IntentForResult scan = shadowOf(upload).getNextStartedActivityForResult();
        assertEquals(ScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The scanner's answer carries the code under drug_code.
        shadowOf(upload).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("drug_code", code));
        idle();
    }
}
