/*
 * Exercises the invoice and prescription screens of a platform order from start to finish. Photos
 * are written as real files, passed through the real photo picker activity, uploaded, and then
 * compared byte for byte with what the backend serves at each stored file's URL. photo, choose,
 * served and files prepare inputs and read backend state; openInvoices starts the invoice
 * collection screen directly and waits for its own first load. The entry tests drive hand entry
 * with its date picker and scanned QR strings, then check the backend's invoices list and the
 * screen's rows, including copy and delete from a row's popup.
 */
package com.ixdedor.meditrusthealth.order.platform;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.mvp.order.invoice.list.InvoiceListActivity;
import com.ixdedor.meditrusthealth.mvp.order.invoice.watermask.UploadFilesActivity;
import com.ixdedor.meditrusthealth.mvp.order.medicine.detail.OrderDetailActivity;
import com.ixdedor.meditrusthealth.mvp.order.medicine.entry.EntryInvoiceActivity;
import com.ixdedor.meditrusthealth.mvp.order.medicine.verify.InvoiceActivity;
import com.ixdedor.meditrusthealth.mvp.order.prescription.UploadPreActivity;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

/** Invoices and prescriptions of a platform order. */
public class InvoiceTest extends PlatformOrderTest {

    /** A photo on the device (one colour per name), as the gallery hands it to the photo picker. */
    static String photo(String name) throws Exception {
        // The file goes to the cache directory under the given name, so a repeated name overwrites
        // the earlier photo.
        File f = new File(context().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        // The colour comes from the name's hash, with OR 0xFF000000 forcing full alpha, so that
        // different names usually give different bytes that the byte comparisons can tell apart.
        bitmap.eraseColor(name.hashCode() | 0xFF000000);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // PNG is lossless, so the bytes read back later match the written file exactly; the
            // quality value has no effect on PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getAbsolutePath();
    }

    /** Runs the photo picker that the activity asked for, picks the photos in its gallery and hands its result back. */
    static void choose(Activity a, Intent request, String... paths) {
        // The request must target the picker; the picker activity itself is then run through
        // follow.
        assertEquals(BGAPhotoPickerActivity.class.getName(), request.getComponent().getClassName());
        BGAPhotoPickerActivity picker = follow(request);
        // The picker asks the gallery with ACTION_GET_CONTENT, and the test answers that request
        // in the gallery's place.
        Intent gallery = nextStarted(picker);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // The first path starts the ClipData and the others are added in order; with no paths at
        // all, paths[0] throws.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(new File(paths[0])));
        for (int i = 1; i < paths.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(new File(paths[i]))));
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, picked);
        // The picker's own result code and intent are forwarded to the calling activity under its
        // original request, just as the system would pass them on.
        shadowOf(a).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    /** The bytes the backend serves at a file record's address. */
    static byte[] served(JsonObject file) throws Exception {
        // The file is fetched over HTTP from its publicFileURL and read to the end.
        try (InputStream in = new URL(file.get("publicFileURL").getAsString()).openStream()) {
            return in.readAllBytes();
        }
    }

    /**
     * Keeps the backend list's order; a record with no orderNo, or a JSON null one, counts as null
     * and never matches.
     */
    List<JsonObject> files(String orderNo, String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : backend.list("files")) {
            JsonObject f = e.getAsJsonObject();
            if (orderNo.equals(f.has("orderNo") && !f.get("orderNo").isJsonNull() ? f.get("orderNo").getAsString() : null)
                    && kind.equals(f.get("kind").getAsString())) {
                out.add(f);
            }
        }
        return out;
    }

    @Test
    public void uploadsInvoicePhotosAndRefusesNone() throws Exception {
        shadowOf((android.app.Application) context())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        OrderDetailActivity detail = openDetail("1100000004");
        click(detail, R.id.tv_invoice_status);   // 请上传
        UploadFilesActivity a = follow(nextStarted(detail));
        // With no photo chosen, submitting only shows a toast and stays on the screen.
        click(a, R.id.btn_with_drawal);
        assertEquals("请先上传发票图片", toast());

        BGASortableNinePhotoLayout grid = a.findViewById(R.id.bnp_select_photo);
        // In an empty grid, row 0 is the add cell.
        click(row(grid, 0));   // "+"
        Intent picker = nextStarted(a);
        assertEquals(BGAPhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        String one = photo("inv-1.png"), two = photo("inv-2.png");
        choose(a, picker, one, two);
        assertEquals(2, grid.getData().size());
        click(a, R.id.btn_with_drawal);
        waitFor("uploaded", a::isFinishing);
        // Both photos go up in a single multipart call.
        assertEquals(1, backend.callsTo("api/v1/file/upload/oss/multipartFile").size());
        List<JsonObject> stored = files("1100000004", "invoice");
        assertEquals(2, stored.size());
        // The stored records follow the order in which the photos were picked.
        assertArrayEquals(Files.readAllBytes(Paths.get(one)), served(stored.get(0)));
        assertArrayEquals(Files.readAllBytes(Paths.get(two)), served(stored.get(1)));
        // invoiceStatus becomes 02 once the upload is done.
        assertEquals("02", order("1100000004").get("invoiceStatus").getAsString());
    }

    @Test
    public void listsRejectedInvoicesThenReuploads() throws Exception {
        shadowOf((android.app.Application) context())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        OrderDetailActivity detail = openDetail("1100000007");
        assertEquals("审核未通过", ((TextView) detail.findViewById(R.id.tv_invoice_status)).getText().toString());
        click(detail, R.id.tv_invoice_status);
        InvoiceListActivity list = follow(nextStarted(detail));
        RecyclerView rv = list.findViewById(R.id.recycler_invoice);
        // The invoices load after the screen opens, so the test waits for exactly one row.
        waitFor("invoices", () -> rv.getAdapter().getItemCount() == 1);
        settle();
        // The row's texts are joined with newlines so that the status and the reason can be
        // searched in one string.
        String row = String.join("\n", texts(row(rv, 0)));
        assertContains(row, "未通过");
        assertContains(row, "发票模糊，无法识别");
        assertContains(screenText(list), "孙丽");

        click(list, R.id.btn_alter_invoice);   // 修改发票
        UploadFilesActivity upload = follow(nextStarted(list));
        // Opening the upload screen closes the list screen.
        assertTrue(list.isFinishing());
        assertContains(screenText(upload), "未通过");   // the rejected one is shown
        BGASortableNinePhotoLayout grid = upload.findViewById(R.id.bnp_select_photo);
        click(row(grid, 0));
        String chosen = photo("inv-new.png");
        choose(upload, nextStarted(upload), chosen);
        click(upload, R.id.btn_with_drawal);
        waitFor("re-uploaded", upload::isFinishing);
        List<JsonObject> now = files("1100000007", "invoice");
        assertEquals(1, now.size());   // the new photo replaced the rejected one
        // The new record gets status 02.
        assertEquals("02", now.get(0).get("status").getAsString());
        assertArrayEquals(Files.readAllBytes(Paths.get(chosen)), served(now.get(0)));
        assertEquals("02", order("1100000007").get("invoiceStatus").getAsString());
    }

    @Test
    public void replacesThePrescriptionPhoto() throws Exception {
        OrderDetailActivity detail = openDetail("1100000001");
        click(detail, R.id.tv_prescripe_status);
        UploadPreActivity a = follow(nextStarted(detail));
        BGASortableNinePhotoLayout grid = a.findViewById(R.id.bnp_select_photo);
        // The stored prescription photo is loaded after the screen opens, so the grid starts out
        // empty.
        waitFor("stored photo", () -> grid.getData().size() == 1);
        settle();
        assertContains(grid.getData().get(0), "files/rx-1100000001.png");
        assertContains(screenText(a), "张伟");

        // Tapping a filled cell opens the preview rather than the picker.
        click(row(grid, 0));   // preview, where the photo is swapped
        Intent preview = nextStarted(a);
        assertEquals(BGAPhotoPickerPreviewActivity.class.getName(), preview.getComponent().getClassName());
        ArrayList<String> swapped = new ArrayList<>(List.of(photo("rx-new.png")));
        // The preview's result holds the list of photos that replaces the grid's contents.
        shadowOf(a).receiveResult(preview, Activity.RESULT_OK, new Intent().putStringArrayListExtra(BGAPhotoPickerPreviewActivity.EXTRA_SELECTED_PHOTOS, swapped));
        idle();
        click(a, R.id.btn_upload_pre);
        waitFor("replaced", a::isFinishing);
        assertEquals("修改成功", toast());
        // After the change the backend holds two prescription records for the order.
        assertEquals(2, files("1100000001", "prescription").size());
        assertEquals("02", order("1100000001").get("prescriptionStatus").getAsString());
    }

    /** InvoiceActivity: nothing in the app opens it; started with the order number it reads. */
    InvoiceActivity openInvoices(String orderNo) {
        logIn("tk-manager-1001");
        Intent i = new Intent(context(), InvoiceActivity.class);
        i.putExtra("order_num", orderNo);
        // Counting the calls made before the start lets the wait target this screen's own load,
        // however many earlier calls there were.
        int before = backend.callsTo("api/v1/invoice/getInvoices").size();
        InvoiceActivity a = start(InvoiceActivity.class, i);
        waitFor("loaded", () -> backend.callsTo("api/v1/invoice/getInvoices").size() == before + 1);
        settle();
        return a;
    }

    @Test
    public void entersAnInvoiceByHandAndRefusesMissingFields() {
        InvoiceActivity list = openInvoices("1100000004");
        click(list, R.id.tv_entry);
        Intent entryIntent = nextStarted(list);
        assertEquals("1100000004", entryIntent.getStringExtra("order_num"));
        EntryInvoiceActivity a = follow(entryIntent);
        // Checks run in a fixed order: the invoice code is reported first, and the date only once
        // code and number are filled in.
        click(a, R.id.btn_confirm);
        assertEquals("请先输入发票代码", toast());
        ((EditText) a.findViewById(R.id.et_invoice_code)).setText("033001900211");
        ((EditText) a.findViewById(R.id.et_invoice_num)).setText("00456789");
        click(a, R.id.btn_confirm);
        assertEquals("请选择开票日期", toast());
        ((EditText) a.findViewById(R.id.et_check_code)).setText("112233");
        ((EditText) a.findViewById(R.id.et_total_price)).setText("252.00");
        click(a, R.id.ll_select_time);
        // The date picker's confirm view is found by its "submit" tag in the window's decor view.
        click(a.getWindow().getDecorView().findViewWithTag("submit"));
        assertTrue(((TextView) a.findViewById(R.id.tv_invoice_date)).getText().length() > 0);
        click(a, R.id.btn_confirm);
        waitFor("verified", a::isFinishing);
        // The last entry in the backend's invoices list is the one just added.
        JsonObject inv = backend.list("invoices").get(backend.list("invoices").size() - 1).getAsJsonObject();
        assertEquals("00456789", inv.get("invoiceNumber").getAsString());
        assertEquals("1100000004", inv.get("orderNo").getAsString());

        // back on the collection screen the entered invoice is listed
        shadowOf(list).receiveResult(entryIntent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        RecyclerView rv = list.findViewById(R.id.recycler_invoice);
        waitFor("listed", () -> rv.getAdapter().getItemCount() == 1);
        assertContains(String.join("\n", texts(row(rv, 0))), "00456789");

        // the same invoice a second time is refused
        EntryInvoiceActivity again = follow(entryIntent);
        ((EditText) again.findViewById(R.id.et_invoice_code)).setText("033001900211");
        ((EditText) again.findViewById(R.id.et_invoice_num)).setText("00456789");
        ((EditText) again.findViewById(R.id.et_total_price)).setText("252.00");
        click(again, R.id.ll_select_time);
        click(again.getWindow().getDecorView().findViewWithTag("submit"));
        click(again, R.id.btn_confirm);
        // An invoice with the same code and number as a stored one is refused with a toast.
        waitFor("refused", () -> "该发票已录入".equals(toast()));
    }

    @Test
    public void collectsInvoicesByScanThenCopiesDeletesAndGoesOn() {
        InvoiceActivity a = openInvoices("1100000004");
        click(a, R.id.btn_next);
        // Going on with no invoice collected is refused, and the screen stays open.
        assertEquals("请先录入发票信息", toast());
        assertFalse(a.isFinishing());

        click(a, R.id.tv_scan);
        Intent scan = nextStarted(a);
        // The scan request asks for a QR code.
        assertEquals("qrcode", scan.getStringExtra("code_type"));
        shadowOf(a).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("invoice_info", "01,10,033001900211,00998877,252.00,20240501,55667788990011223344,A1B2"));
        RecyclerView rv = a.findViewById(R.id.recycler_invoice);
        InvoiceActivity screen = a;
        waitFor("scanned invoice", () -> rv.getAdapter().getItemCount() == 1);
        assertContains(String.join("\n", texts(row(rv, 0))), "00998877");

        click(row(rv, 0).findViewById(R.id.iv_more));
        click(screen.popupDialog.getContentView().findViewById(R.id.tv_copy));
        ClipboardManager cm = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy joins those three fields with commas, here 033001900211, 00998877 and
        // 55667788990011223344.
        assertEquals("033001900211,00998877,55667788990011223344", cm.getPrimaryClip().getItemAt(0).getText().toString());

        click(row(rv, 0).findViewById(R.id.iv_more));
        click(screen.popupDialog.getContentView().findViewById(R.id.tv_delete));
        waitFor("deleted", () -> rv.getAdapter().getItemCount() == 0);
        // Deleting the row also removes the backend record.
        assertEquals(0, backend.list("invoices").size());

        // Because the earlier record was deleted, the same scan result is accepted again and adds
        // one row.
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("invoice_info", "01,10,033001900211,00998877,252.00,20240501,55667788990011223344,A1B2"));
        waitFor("scanned again", () -> rv.getAdapter().getItemCount() == 1);
        click(screen, R.id.btn_next);
        Intent next = nextStarted(screen);
        // Going on passes the upload type and the order number to the next screen and closes this
        // one.
        assertEquals("invoice_info", next.getStringExtra("upload_type"));
        assertEquals("1100000004", next.getStringExtra("order_num"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void refusesAnUnreadableInvoiceCode() {
        InvoiceActivity a = openInvoices("1100000004");
        click(a, R.id.tv_scan);
        // A string that is not a comma-separated invoice record is refused with a toast, and
        // nothing is stored.
        shadowOf(a).receiveResult(nextStarted(a), Activity.RESULT_OK, new Intent().putExtra("invoice_info", "not-an-invoice"));
        waitFor("refused", () -> "无法识别的发票二维码".equals(toast()));
        assertEquals(0, backend.list("invoices").size());
    }
}
