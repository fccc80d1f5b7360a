/*
 * Tests invoice and drug-code uploads for non-configurable projects, starting from
 * FirmOrderDetailActivity. Three upload screens are covered. UploadInvoiceActivity handles a
 * single order. UploadMultiInvoiceActivity walks one by one through a project's orders at status
 * 40. DeliveryAndUploadActivity ships and uploads together. Scans and photos are fed in through
 * the shared scanDrugCode and pickPhoto helpers. Results are checked on the base64 file-list
 * request body, the stored order status and the detail's refreshed status. Some tests copy seeded
 * orders under new numbers so that a project has two orders to walk through.
 */
package com.ixdedor.meditrusthealth.order.firm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.model.OrderFootModel;
import com.ixdedor.meditrusthealth.mvp.order.firm.detail.FirmOrderDetailActivity;
import com.ixdedor.meditrusthealth.mvp.order.invoice.multi.UploadMultiInvoiceActivity;
import com.ixdedor.meditrusthealth.mvp.order.invoice.single.UploadInvoiceActivity;
import com.ixdedor.meditrusthealth.mvp.order.talzt.delivery.DeliveryAndUploadActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** Invoice photos with drug-supervision codes, invoices order after order, Taltz ship-and-upload. */
public class FirmInvoiceTest extends FirmTest {
    /**
     * Twenty digits, the same code the configurable-project upload test scans.
     */
    static final String CODE = "81234567890123456789";

    private UploadInvoiceActivity openUpload(FirmOrderDetailActivity d) {
        // The detail's invoice label must read 上传发票 before it serves as the entry to the
        // single-invoice screen.
        assertEquals("上传发票", d.tvInvoiceType.getText().toString());
        click(d, R.id.tv_invoice_type);
        Intent next = nextStarted(d);
        assertEquals(UploadInvoiceActivity.class.getName(), next.getComponent().getClassName());
        return follow(next);
    }

    @Test
    public void zejulaInvoiceGoesUpWithItsDrugCodes() {
        FirmOrderDetailActivity d = openDetail("EpZejula", "1500000003");
        UploadInvoiceActivity u = openUpload(d);
        // The upload screen takes its order number from the detail's intent.
        assertEquals("1500000003", u.orderNum);
        assertEquals(View.VISIBLE, u.llDrugCode.getVisibility());
        scanDrugCode(u, R.id.tv_scan_drug_code, CODE);
        // The same code scanned twice: the second scan is refused with a toast, and the code list
        // keeps one entry.
        scanDrugCode(u, R.id.tv_scan_drug_code, CODE);
        assertEquals("请勿重复扫码", toast());
        assertEquals(1, u.drugCodes.size());
        assertContains(screenText(u), CODE);
        pickPhoto(u, u.bnpSelectPhoto, "invoice-zejula.jpg");
        assertEquals(1, u.bnpSelectPhoto.getItemCount());

        click(u, R.id.btn_with_drawal);
        // Submit finishes the screen after the base64 upload and moves the order from 40 to 50.
        waitFor("uploaded", () -> u.isFinishing());
        assertEquals("上传成功", toast());
        assertEquals("50", status("1500000003"));
        // The request body's codes array must hold the scanned code first.
        assertEquals(CODE, JsonParser.parseString(backend.callsTo("EpZejula/v1/order/insurance/wesure/uploadBase64FileList").get(0).body)
                .getAsJsonObject().getAsJsonArray("codes").get(0).getAsString());
        // The detail that is already open must refresh its status once the upload screen closes.
        waitFor("detail refreshed", () -> "已完成".equals(d.tvOrderStatus.getText().toString()));
        FirmOrderDetailActivity again = openDetail("EpZejula", "1500000003");
        waitFor("invoice image", () -> !again.invoiceUris.isEmpty());
        assertEquals(View.VISIBLE, again.llInvoiveInfo.getVisibility());
    }

    @Test
    public void uploadNeedsAPhotoAndTheCodesTheProjectAsksFor() {
        UploadInvoiceActivity u = openUpload(openDetail("EpZejula", "1500000003"));
        click(u, R.id.btn_with_drawal);
        // Without a photo the check fails at once, so the toast is read right after the click.
        assertEquals("请先上传图片", toast());
        pickPhoto(u, u.bnpSelectPhoto, "invoice-nocode.jpg");
        click(u, R.id.btn_with_drawal);
        // With a photo but no code, the code check's toast has to be waited for.
        waitFor("code check", () -> "请先上传药监码".equals(toast()));
        assertFalse(u.isFinishing());
        // After the failed check the progress bar is hidden again, and no upload request went out.
        assertEquals(View.GONE, u.pbUpload.getVisibility());
        assertTrue(backend.callsTo("EpZejula/v1/order/insurance/wesure/uploadBase64FileList").isEmpty());
    }

    @Test
    public void optuneInvoicesGoUpOrderAfterOrder() {
        logIn("tk-manager-1001");
        FirmOrderDetailActivity d = openDetail("EpOptune", "1300000003");
        // The detail's orderFoot model is what the multi-invoice screen takes as its order_num
        // extra.
        OrderFootModel first = d.orderFoot;
        // OrderManager.uploadInvoice(activity, model, projectId, true) sends this; no caller passes true.
        Intent intent = new Intent(context(), UploadMultiInvoiceActivity.class);
        intent.putExtra("order_num", first);
        intent.putExtra("projectid", "EpOptune");
        UploadMultiInvoiceActivity m = start(UploadMultiInvoiceActivity.class, intent);
        // totalCount reaches 2 once the screen has queried the project's orders at status 40, as
        // the request body below shows.
        waitFor("orders awaiting invoices", () -> m.totalCount == 2);
        assertEquals("上传下一张发票（1/2)", m.btnWithDrawal.getText().toString());
        assertContains(backend.callsTo("EpOptune/v1/order/query").get(0).body, "\"status\":\"40\"");

        pickPhoto(m, m.bnpSelectPhoto, "invoice-1.jpg");
        click(m, R.id.btn_with_drawal);
        // After each upload the screen moves on to the next order number, and its counter advances
        // from 1/2 to 2/2.
        waitFor("second order", () -> "1300000004".equals(m.orderNo));
        assertEquals("50", status("1300000003"));
        assertEquals("上传下一张发票（2/2)", m.btnWithDrawal.getText().toString());
        // The second order's paid amount is shown once that order is loaded.
        assertContains(screenText(m), "实付费用: ￥9182.00");

        pickPhoto(m, m.bnpSelectPhoto, "invoice-2.jpg");
        click(m, R.id.btn_with_drawal);
        waitFor("all uploaded", () -> m.isFinishing());
        assertEquals("50", status("1300000004"));
    }

    private UploadMultiInvoiceActivity openMulti(String projectId, String orderNo) {
        FirmOrderDetailActivity d = openDetail(projectId, orderNo);
        Intent intent = new Intent(context(), UploadMultiInvoiceActivity.class);
        intent.putExtra("order_num", d.orderFoot);
        intent.putExtra("projectid", projectId);
        UploadMultiInvoiceActivity m = start(UploadMultiInvoiceActivity.class, intent);
        waitFor("orders awaiting invoices", () -> m.totalCount == 2);
        return m;
    }

    @Test
    public void sptDrugCodesGoUpWithoutPhotosOrderAfterOrder() {
        // A copy of order 1400000002 under number 1400000009 gives the project a second order to
        // walk through.
        JsonObject copy = order("1400000002").deepCopy();
        copy.addProperty("orderNo", "1400000009");
        backend.list("orders").add(copy);
        UploadMultiInvoiceActivity m = openMulti("EpSpt", "1400000002");
        scanDrugCode(m, R.id.tv_scan_drug_code, CODE);
        click(m, R.id.btn_with_drawal);
        // After the first order the screen stays open for the second one.
        waitFor("second order", () -> "1400000009".equals(m.orderNo));
        settle();
        assertFalse(m.isFinishing());

        // A different code for the second order. The list holds only this code, so the first
        // order's code was cleared.
        scanDrugCode(m, R.id.tv_scan_drug_code, "81234567890123456780");
        assertEquals(1, m.drugCodeList.size());
        click(m, R.id.btn_with_drawal);
        waitFor("all uploaded", () -> m.isFinishing());
        java.util.List<backend.StandInBackend.Call> calls = backend.callsTo("EpSpt/v1/order/insurance/wesure/uploadBase64FileList");
        assertEquals(2, calls.size());
        // The second request's codes array holds only the second order's code.
        assertEquals("[\"81234567890123456780\"]", JsonParser.parseString(calls.get(1).body).getAsJsonObject().get("codes").toString());
    }

    @Test
    public void xtandiTakesOnePhotoAnOrderAndEmptiesTheGridForTheNext() {
        // Two seeded orders are copied under numbers starting with 19 and moved to EpXtandi, whose
        // grid takes a single photo per order.
        for (String no : new String[]{"1300000003", "1300000004"}) {
            JsonObject copy = order(no).deepCopy();
            // For example, 1300000003 becomes "19" + "00000003", that is 1900000003.
            copy.addProperty("orderNo", "19" + no.substring(2));
            copy.addProperty("projectId", "EpXtandi");
            backend.list("orders").add(copy);
        }
        UploadMultiInvoiceActivity m = openMulti("EpXtandi", "1900000003");
        pickPhoto(m, m.bnpSelectPhoto, "invoice-xtandi.jpg");
        // No "+" cell after one photo, so the grid is full at one.
        assertTrue(withText(m.bnpSelectPhoto, "+") == null);
        click(m, R.id.btn_with_drawal);
        waitFor("second order", () -> "1900000004".equals(m.orderNo));
        idle();
        // The "+" cell is back once the next order loads, so the grid was emptied.
        assertTrue(withText(m.bnpSelectPhoto, "+") != null);
    }

    @Test
    public void taltzOrderIsShippedAndItsInvoiceUploadedInOneGo() {
        FirmOrderDetailActivity d = openDetail("EpTaltz", "1200000002");
        // For this project the confirm button opens the combined ship-and-upload screen.
        click(d, R.id.tv_order_confirm);
        Intent next = nextStarted(d);
        assertEquals(DeliveryAndUploadActivity.class.getName(), next.getComponent().getClassName());
        DeliveryAndUploadActivity s = follow(next);
        assertContains(screenText(s), "郑凯　　13900000022");

        click(s, R.id.btn_send_drug);
        // The checks run in order, drug code first and then photo; each toast is read right after
        // its click.
        assertEquals("请先添加药监码", toast());
        scanDrugCode(s, R.id.tv_scan_drug_code, CODE);
        click(s, R.id.btn_send_drug);
        assertEquals("请先上传图片", toast());
        pickPhoto(s, s.bnpSelectPhoto, "invoice-taltz.jpg");
        click(s, R.id.iv_scan_order_num);
        ShadowActivity.IntentForResult waybill = shadowOf(s).getNextStartedActivityForResult();
        // The waybill scanner's answer carries the number under way_bill_num.
        shadowOf(s).receiveResult(waybill.intent, Activity.RESULT_OK, new Intent().putExtra("way_bill_num", "SF9876543210"));
        click(s, R.id.btn_send_drug);
        waitFor("shipped", () -> s.isFinishing());
        assertEquals("发货成功", toast());
        assertEquals("40", status("1200000002"));
        assertEquals("SF9876543210", order("1200000002").get("waybillNo").getAsString());
        // One submit both ships the order (status 40, waybill stored) and sends exactly one
        // invoice upload.
        assertEquals(1, backend.callsTo("EpTaltz/v1/order/insurance/wesure/uploadBase64FileList").size());
        // The detail that is already open must refresh to the status 待收货.
        waitFor("detail refreshed", () -> "待收货".equals(d.tvOrderStatus.getText().toString()));
    }
}
