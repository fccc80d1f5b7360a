/*
 * Tests the scanner opened from the work room's menu and what the work room does with each kind of
 * scanned text. A generic-order JSON asks whether to write the order off, a medicine JSON opens
 * coupon verification, and any other text opens a checking web page. Each code is rendered by
 * qrImage and read back by scanImage, and native graphics mode gives bitmaps real pixels for this.
 * openScanner() opens the menu and returns the scanner intent. scan() runs that intent and passes
 * its result to MainActivity as an activity result, so the work room handles it as after a real
 * scan.
 */
package com.ixdedor.meditrusthealth.workroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.mvp.main.MainActivity;
import com.ixdedor.meditrusthealth.mvp.scan.ScanActivity;
import com.ixdedor.meditrusthealth.mvp.web.WebActivity;
import com.ixdedor.meditrusthealth.mvp.workroom.verify.ScanVerifyActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Scanning from the work room (menu "扫码") and what a scanned code leads to; the album image is decoded. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanTest extends WorkRoomBase {

    /** Opens the scanner from the work room's top-right menu. */
    private static Intent openScanner(MainActivity main) {
        // The menu popup has no size on its own here, so it is measured at width 400 and laid out
        // before its first row is read and clicked.
        click(main, R.id.iv_more_menu);
        PopupWindow menu = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup list = (ViewGroup) menu.getContentView();
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 400, list.getMeasuredHeight());
        View item = list.getChildAt(0);
        // The first row's texts have to include the sweep_code string.
        assertContains(String.join(",", texts(item)), main.getString(R.string.sweep_code));
        click(item);
        Intent scan = nextStarted(main);
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        // The menu starts the scanner in QR mode with scan_verify set.
        assertEquals("qrcode", scan.getStringExtra("code_type"));
        assertTrue(scan.getBooleanExtra("scan_verify", false));
        return scan;
    }

    /** Scans the code from an album picture and hands the scanner's answer back to the work room. */
    private static void scan(MainActivity main, Intent scanIntent, String code) {
        ScanActivity scanner = follow(scanIntent);
        assertEquals("二维码", scanner.tvScanTitle.getText().toString());
        // The picture is decoded. The scanner finishes and returns the text under the scan_verify
        // key.
        Intent result = scanImage(scanner, qrImage(code));
        assertTrue(scanner.isFinishing());
        assertEquals(code, result.getStringExtra("scan_verify"));
        // receiveResult delivers the result to MainActivity, with the scanner intent as the
        // request. idle() then lets the work room react.
        shadowOf(main).receiveResult(scanIntent, Activity.RESULT_OK, result);
        idle();
    }

    @Test
    public void scanningAGenericOrderCodeWritesItOff() {
        MainActivity main = openWorkRoom("tk-manager-1001");
        // A kfk JSON makes room(main) show a confirm dialog naming the drug. Confirming asks the
        // backend to write off order KFK0001.
        scan(main, openScanner(main), "{\"type\":\"kfk\",\"commodityName\":\"二甲双胍缓释片\",\"data\":\"KFK0001\"}");
        TextView content = (TextView) childDialogView(room(main), R.id.tv_content);
        assertEquals("二甲双胍缓释片药品下单，是否核销?", content.getText().toString());
        click(childDialogView(room(main), R.id.tv_confirm));
        waitFor("write-off", () -> ShadowToast.showedToast("核销成功"));
        // The write-off sets the kfk order's status to 02.
        assertEquals("02", backend.list("kfkOrders").get(0).getAsJsonObject().get("status").getAsString());

        // The same code again: the backend refuses it, and the user is told.
        scan(main, openScanner(main), "{\"type\":\"kfk\",\"data\":\"KFK0001\"}");
        click(childDialogView(room(main), R.id.tv_confirm));
        waitFor("refusal", () -> ShadowToast.showedToast("该订单已核销"));
    }

    @Test
    public void scanningACouponOpensItsVerification() {
        MainActivity main = openWorkRoom("tk-manager-1001");
        // A medicine JSON starts ScanVerifyActivity with its data as the coupon code.
        scan(main, openScanner(main), "{\"type\":\"medicine\",\"data\":\"CP20240001\"}");
        Intent next = nextStarted(main);
        assertEquals(ScanVerifyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("CP20240001", next.getStringExtra("coupon_code"));
    }

    @Test
    public void scanningACheckLinkOpensTheChecker() {
        MainActivity main = openWorkRoom("tk-manager-1001");
        // An app-scheme check link opens the check page with its code and the user's token.
        scan(main, openScanner(main), "pharmacyapp://web/checkQr?code=A77");
        Intent web = nextStarted(main);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://pharmacy.example/#/pages/qr/check?code=A77&token=tk-manager-1001", web.getStringExtra("web_url"));

        // Plain text goes to the same check page with the text as its code and no token.
        scan(main, openScanner(main), "HELLO-42");
        assertEquals("https://pharmacy.example/#/pages/qr/check?code=HELLO-42", nextStarted(main).getStringExtra("web_url"));
    }

    @Test
    public void aBarcodeScanReturnsTheDrugCode() {
        // In barcode mode the drug_code extra is set, the title shows the barcode label, and the
        // decoded number comes back under drug_code.
        Intent intent = new Intent(context(), ScanActivity.class)
                .putExtra("code_type", "bar_code").putExtra("drug_code", "drug_code");
        ScanActivity scanner = start(ScanActivity.class, intent);
        assertEquals("条形码", scanner.tvScanTitle.getText().toString());
        Intent result = scanImage(scanner, qrImage("6901234567892"));
        assertEquals("6901234567892", result.getStringExtra("drug_code"));
    }

    @Test
    public void anImageWithoutACodeKeepsTheScannerOpen() {
        Intent intent = new Intent(context(), ScanActivity.class)
                .putExtra("code_type", "qrcode").putExtra("scan_verify", true);
        ScanActivity scanner = start(ScanActivity.class, intent);
        // A plain white 200 by 200 PNG in the cache directory carries no code; failing to write it
        // fails the test.
        android.graphics.Bitmap blank = android.graphics.Bitmap.createBitmap(200, 200, android.graphics.Bitmap.Config.ARGB_8888);
        blank.eraseColor(0xFFFFFFFF);
        java.io.File f = new java.io.File(context().getCacheDir(), "blank.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
            blank.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        // No result intent is expected. The scanner shows a failure toast and stays open for
        // another try.
        assertNull(scanImage(scanner, android.net.Uri.fromFile(f)));
        assertEquals("扫描失败，请重试", ShadowToast.getTextOfLatestToast());
        assertFalse(scanner.isFinishing());

        // The back arrow closes the scanner.
        click(scanner, R.id.iv_back);
        assertTrue(scanner.isFinishing());
    }
}
