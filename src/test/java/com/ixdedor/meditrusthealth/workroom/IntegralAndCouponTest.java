/*
 * Covers claiming points for an order after the fact, the list of those claims, and a medicine
 * coupon taken from its details screen through validation to its next step. openTopUp() enters the
 * top-up screen from the work room. openCoupon() starts the coupon screen directly with the coupon
 * code extra. Each test checks the dialogs, toasts and started intents, and the backend records
 * that changed.
 */
package com.ixdedor.meditrusthealth.workroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.mvp.main.MainActivity;
import com.ixdedor.meditrusthealth.mvp.scan.ScanActivity;
import com.ixdedor.meditrusthealth.mvp.web.WebActivity;
import com.ixdedor.meditrusthealth.mvp.workroom.replen.ReplenIntegralActivity;
import com.ixdedor.meditrusthealth.mvp.workroom.replen.record.ApplyRecordctivity;
import com.ixdedor.meditrusthealth.mvp.workroom.verify.ScanVerifyActivity;
import com.ixdedor.meditrusthealth.mvp.workroom.verify.result.ValidateResultActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Points top-up and its records; a scanned medicine coupon: its details and its validation. */
public class IntegralAndCouponTest extends WorkRoomBase {

    private ReplenIntegralActivity openTopUp() {
        MainActivity main = openWorkRoom("tk-manager-1001");
        click(main, R.id.ll_replen_integral);
        return follow(nextStarted(main));
    }

    @Test
    public void missingOrderPointsAreClaimedAndListed() {
        ReplenIntegralActivity topUp = openTopUp();
        topUp.etOrderNum.setText("1100000001");
        // The order-points button posts the typed order number, and a dialog shows the points
        // granted for it.
        click(topUp, R.id.btn_order_integral);
        waitFor("success dialog", () -> showingDialog(topUp) != null);
        assertEquals("下单积分+19", ((TextView) dialogView(topUp, R.id.tv_integral_num)).getText().toString());
        // This button sends orderType 2. The vip button in the next test calls the same endpoint.
        assertEquals("2", backend.callsTo("api/v1/patient/integralAddAfter").get(0).param("orderType"));
        click(dialogView(topUp, R.id.tv_confirm));

        // The records screen loads the claims, and the one just made should appear with its order
        // number and points.
        click(topUp, R.id.tv_apply_record);
        Intent next = nextStarted(topUp);
        assertEquals(ApplyRecordctivity.class.getName(), next.getComponent().getClassName());
        ApplyRecordctivity records = follow(next);
        waitFor("records", () -> screenText(records).contains("1100000001"));
        assertContains(screenText(records), "+19");
    }

    @Test
    public void aClaimNeedsAnOrderNumberAndIsMadeOnce() {
        ReplenIntegralActivity topUp = openTopUp();
        // With the order field empty, the claim is refused on the device and no call is made.
        click(topUp, R.id.btn_vip_integral);
        assertEquals("请先输入订单号", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.callsTo("api/v1/patient/integralAddAfter").isEmpty());

        topUp.etOrderNum.setText("1100000002");
        click(topUp, R.id.btn_vip_integral);
        waitFor("first claim", () -> showingDialog(topUp) != null);
        click(dialogView(topUp, R.id.tv_confirm));
        // A second claim for the same order reaches the backend, which refuses it; the refusal
        // shows as a toast.
        click(topUp, R.id.btn_vip_integral);
        waitFor("refusal", () -> ShadowToast.showedToast("该订单已补录积分"));
    }

    private ScanVerifyActivity openCoupon(String code) {
        MainActivity main = openWorkRoom("tk-manager-1001");
        // The coupon code rides in the coupon_code extra, as it does after a scan.
        Intent intent = new Intent(main, ScanVerifyActivity.class).putExtra("coupon_code", code);
        return start(ScanVerifyActivity.class, intent);
    }

    @Test
    public void aValidCouponLeadsToTheGenericOrder() {
        ScanVerifyActivity coupon = openCoupon("CP20240001");
        // the layout shows a sample name until the coupon's answer is handled
        settle();
        assertEquals("二甲双胍缓释片8折券", coupon.tvCouponName.getText().toString());
        assertContains(screenText(coupon), "使用人：孙丽-330102198303037777");
        assertContains(screenText(coupon), "使用范围：二甲双胍缓释片");

        // Verifying finishes the coupon screen and starts the result screen. That screen validates
        // asynchronously, and its button text changes once the answer arrives.
        click(coupon, R.id.btn_scan_verify);
        assertTrue(coupon.isFinishing());
        ValidateResultActivity result = follow(nextStarted(coupon));
        waitFor("validated", () -> "去下单".contentEquals(result.btnValidate.getText()));
        assertEquals("核销成功：二甲双胍缓释片8折券", result.tvValidate.getText().toString());
        // Validation sets this coupon's status in the backend to 02.
        assertEquals("02", backend.list("coupons").get(0).getAsJsonObject().get("status").getAsString());
        click(result.btnValidate);
        Intent web = nextStarted(result);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The order page address carries the coupon code and the user's token.
        assertEquals("https://h5.example/#/pages/genericDrugOrders/selectList?promoCodes=CP20240001&token=tk-manager-1001",
                web.getStringExtra("web_url"));
    }

    @Test
    public void anUsedCouponOffersANewScan() {
        ScanVerifyActivity coupon = openCoupon("CP20240002");
        click(coupon, R.id.btn_scan_verify);
        ValidateResultActivity result = follow(nextStarted(coupon));
        waitFor("refused", () -> "重新扫码".contentEquals(result.btnValidate.getText()));
        assertEquals("优惠券已使用", result.tvValidate.getText().toString());
        click(result.btnValidate);
        Intent scan = nextStarted(result);
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        // The new scan starts the scanner with scan_verify set, so its result goes through
        // verification again.
        assertTrue(scan.getBooleanExtra("scan_verify", false));

        click(result.btnBackMain);
        assertTrue(result.isFinishing());
    }

    @Test
    public void anUnknownCouponIsReported() {
        // An unknown code is refused right after the coupon screen opens; nothing needs to be
        // clicked.
        openCoupon("CP-NONE");
        waitFor("refusal", () -> ShadowToast.showedToast("优惠券不存在"));
    }
}
