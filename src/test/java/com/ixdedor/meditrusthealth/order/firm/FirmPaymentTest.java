/*
 * Covers the shipping, POS collection and payment confirmation steps of project orders, starting
 * each from openDetail and following the intent the footer starts. Shipping goes through the
 * sender screen, and afterwards the backend's status and waybill number and the reloaded detail
 * are checked. Collection opens the pay screen and waits for its code image; confirming payment
 * goes through a cancel-or-confirm dialog, and only confirming reaches the backend.
 */
package com.ixdedor.meditrusthealth.order.firm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.mvp.order.firm.detail.FirmOrderDetailActivity;
import com.ixdedor.meditrusthealth.mvp.order.sender.SenderDrugActivity;
import com.ixdedor.meditrusthealth.mvp.pay.PayActivity;

import org.junit.Test;

/** Shipping a project order, its POS payment code, and confirming the payment. */
public class FirmPaymentTest extends FirmTest {

    @Test
    public void neuproOrderIsShippedWithItsWaybill() {
        FirmOrderDetailActivity d = openDetail("EpNeupro", "1600000001");
        // This order's footer offers shipping, so the confirm button opens the sender screen.
        assertEquals("去发货", d.tvOrderConfirm.getText().toString());
        click(d, R.id.tv_order_confirm);
        Intent next = nextStarted(d);
        assertEquals(SenderDrugActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("EpNeupro", next.getStringExtra("projectid"));

        SenderDrugActivity s = follow(next);
        ((EditText) s.findViewById(R.id.et_scan_order_num)).setText("SF1234567890");
        click(s, R.id.btn_send_drug);
        // The sender screen finishes only after the shipping call succeeds.
        waitFor("shipped", () -> s.isFinishing());
        assertEquals("30", status("1600000001"));
        assertEquals("SF1234567890", order("1600000001").get("waybillNo").getAsString());
        // The detail reloads when the sender screen closes, showing the next stage.
        waitFor("detail refreshed", () -> "待上传".equals(d.tvOrderStatus.getText().toString()));
    }

    @Test
    public void shippingWithoutWaybillIsRefused() {
        FirmOrderDetailActivity d = openDetail("EpNeupro", "1600000001");
        click(d, R.id.tv_order_confirm);
        SenderDrugActivity s = follow(nextStarted(d));
        // Sending with the waybill field empty is refused before anything changes: the status
        // stays 25.
        click(s, R.id.btn_send_drug);
        waitFor("refusal", () -> "请填写运单号或配送人信息".equals(toast()));
        assertEquals("25", status("1600000001"));
    }

    @Test
    public void collectingShowsThePosCodeWithoutWechat() {
        FirmOrderDetailActivity d = openDetail("EpZejula", "1500000002");
        assertEquals("收款", d.tvOrderDeal.getText().toString());
        click(d, R.id.tv_order_deal);
        Intent next = nextStarted(d);
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1500000002", next.getStringExtra("order_num"));
        assertEquals("EpZejula", next.getStringExtra("projectid"));

        PayActivity p = follow(next);
        // The layout shows a placeholder image under a spinner until the code arrives.
        waitFor("pos code", () -> p.prbCode.getVisibility() == View.GONE && p.ivPayCode.getVisibility() == View.VISIBLE);
        // For this order the pay screen hides the other pay option, leaving only the POS code.
        assertEquals(View.GONE, p.rbWechatPay.getVisibility());
        assertContains(screenText(p), "POS机收款码");
        // The code image is requested with the order number in the msg query parameter.
        assertEquals("1500000002", backend.callsTo("api/v1/bizTrans/qrImage").get(0).query.get("msg"));
    }

    @Test
    public void confirmingThePaymentMovesTheOrderToInvoiceUpload() {
        FirmOrderDetailActivity d = openDetail("EpZejula", "1500000002");
        assertEquals("确认收款", d.tvOrderConfirm.getText().toString());
        click(d, R.id.tv_order_confirm);
        // Cancelling the dialog sends no payment call at all.
        click(dialogView(d, R.id.tv_cancel));
        assertTrue(backend.callsTo("EpZejula/v1/app/pay/pos/other").isEmpty());

        click(d, R.id.tv_order_confirm);
        click(dialogView(d, R.id.tv_confirm));
        waitFor("paid", () -> "待上传".equals(d.tvOrderStatus.getText().toString()));
        assertEquals("40", status("1500000002"));
        // The payment call carries the order number as the orderNo query parameter.
        assertEquals("1500000002", backend.callsTo("EpZejula/v1/app/pay/pos/other").get(0).query.get("orderNo"));
        // After payment the invoice row offers an upload.
        assertEquals("上传发票", d.tvInvoiceType.getText().toString());
    }
}
