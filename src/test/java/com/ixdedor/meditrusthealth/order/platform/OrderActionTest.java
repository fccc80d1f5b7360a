/*
 * Drives the order footer's actions that open a screen, end to end against the test backend. Each
 * test opens an order's detail through the shared base class, taps a footer button and follows the
 * started intent into the rejection, shipping or payment screen. It acts there, then checks the
 * toast, whether the screen finished, and the order's fields as the backend now holds them. The
 * openRefuse, openShipping and openPay helpers bring their screen to a settled state first, so
 * tests only act once its loads have answered. Refusal cases also check that an invalid submit
 * leaves the stored status unchanged.
 */
package com.ixdedor.meditrusthealth.order.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.mvp.order.medicine.detail.OrderDetailActivity;
import com.ixdedor.meditrusthealth.mvp.order.refuse.RefushActivity;
import com.ixdedor.meditrusthealth.mvp.order.sender.SenderDrugActivity;
import com.ixdedor.meditrusthealth.mvp.pay.PayActivity;

import org.junit.Test;

/** The footer's actions that open a screen: reject, ship, collect payment. */
public class OrderActionTest extends PlatformOrderTest {

    /**
     * Opens the order's detail, taps reject and follows the started intent. It returns only after
     * the reason list holds its four rows, so callers can tap any row from 0 to 3 without racing
     * the load.
     */
    RefushActivity openRefuse(String orderNo) {
        OrderDetailActivity detail = openDetail(orderNo);
        click(detail, R.id.tv_order_deal);   // 驳回
        RefushActivity a = follow(nextStarted(detail));
        RecyclerView reasons = a.findViewById(R.id.rl_refuse_reason);
        waitFor("reasons", () -> reasons.getAdapter().getItemCount() == 4);
        return a;
    }

    @Test
    public void rejectsWithAPresetReason() {
        RefushActivity a = openRefuse("1100000001");
        RecyclerView reasons = a.findViewById(R.id.rl_refuse_reason);
        assertEquals("药品缺货", texts(row(reasons, 0)).get(0));
        // Ticking row 0's check box picks the first preset; its label, checked just above, is what
        // the backend must store as the remark.
        click(row(reasons, 0).findViewById(R.id.cb_refuse_reason));
        click(a, R.id.btn_refuse);
        // The screen finishing is the sign that the reject call answered with success; only then
        // are the toast and the stored order read.
        waitFor("rejected", a::isFinishing);
        assertEquals("驳回成功", toast());
        // Status 11 marks a rejected order in the backend.
        assertEquals("11", status("1100000001"));
        assertEquals("药品缺货", order("1100000001").get("remark").getAsString());
    }

    @Test
    public void rejectsWithAnOtherReasonAndRefusesNone() {
        RefushActivity a = openRefuse("1100000002");
        click(a, R.id.btn_refuse);   // nothing chosen
        // An empty submit only shows this toast and sends no rejection.
        waitFor("refusal", () -> "请选择或填写驳回原因".equals(toast()));
        // Because nothing was sent, the stored status stays at 02, its value before the attempt.
        assertEquals("02", status("1100000002"));

        RecyclerView reasons = a.findViewById(R.id.rl_refuse_reason);
        click(row(reasons, 3).findViewById(R.id.cb_refuse_reason));   // 其他
        // Ticking the last row, the free-text option, reveals the box for an own reason.
        assertTrue(a.findViewById(R.id.fl_other_reason).isShown());
        ((EditText) a.findViewById(R.id.et_other_reson)).setText("患者已在别处购药");
        // The counter counts characters: the typed reason is 8 characters against a limit of 100,
        // so it reads 8/100.
        assertEquals("8/100", ((TextView) a.findViewById(R.id.tv_reason_length)).getText().toString());
        click(a, R.id.btn_refuse);
        waitFor("rejected", a::isFinishing);
        // The typed text, not the option's label, becomes the stored remark.
        assertEquals("患者已在别处购药", order("1100000002").get("remark").getAsString());
    }

    /**
     * Opens order 1100000004, whose confirm button reads as ship, and follows into the shipping
     * screen. The address check shows that the order's delivery data has loaded before any test
     * acts.
     */
    SenderDrugActivity openShipping() {
        OrderDetailActivity detail = openDetail("1100000004");
        assertEquals("发货", ((TextView) detail.findViewById(R.id.tv_order_confirm)).getText().toString());
        click(detail, R.id.tv_order_confirm);
        SenderDrugActivity a = follow(nextStarted(detail));
        assertContains(screenText(a), "浙江省杭州市上城区望江路6号");
        return a;
    }

    @Test
    public void shipsByCourier() {
        SenderDrugActivity a = openShipping();
        click(a, R.id.rl_logist_company);
        // The second entry of the picker that the company row opens is the courier checked on the
        // next line.
        pick(a, 1);   // 京东物流
        assertEquals("京东物流", ((TextView) a.findViewById(R.id.tv_logist_company)).getText().toString());
        ((EditText) a.findViewById(R.id.et_scan_order_num)).setText("JD0001234567");
        click(a, R.id.btn_send_drug);
        waitFor("shipped", a::isFinishing);
        assertEquals("发货成功", toast());
        JsonObject o = order("1100000004");
        // Shipping moves the order to 07; freightType 02 marks courier delivery, against 01 for
        // own carrier in the next test.
        assertEquals("07", o.get("status").getAsString());
        assertEquals("京东物流", o.get("expressCompany").getAsString());
        assertEquals("JD0001234567", o.get("waybillNo").getAsString());
        assertEquals("02", o.get("freightType").getAsString());
    }

    @Test
    public void shipsByOwnCarrierAndRefusesMissingCarrier() {
        SenderDrugActivity a = openShipping();
        // Switching the send mode to own carrier swaps the courier fields for the carrier fields.
        click(a, R.id.rl_send_mode);
        pick(a, 1);   // 自行配送
        assertTrue(a.findViewById(R.id.ll_get_myself).isShown());
        assertFalse(a.findViewById(R.id.ll_logistics_dist).isShown());
        // With neither a waybill nor carrier details filled in, the submit is refused and the
        // order stays at 04.
        click(a, R.id.btn_send_drug);
        waitFor("refusal", () -> "请填写运单号或配送人信息".equals(toast()));
        assertEquals("04", status("1100000004"));

        ((EditText) a.findViewById(R.id.et_express_name)).setText("李师傅");
        ((EditText) a.findViewById(R.id.et_express_phone)).setText("13700000001");
        ((EditText) a.findViewById(R.id.et_express_company)).setText("同城配送");
        click(a, R.id.btn_send_drug);
        waitFor("shipped", a::isFinishing);
        JsonObject o = order("1100000004");
        assertEquals("07", o.get("status").getAsString());
        assertEquals("李师傅", o.get("carrier").getAsString());
        assertEquals("13700000001", o.get("carrierPhone").getAsString());
        assertEquals("01", o.get("freightType").getAsString());
    }

    @Test
    public void shipsByOwnCarrierWithItsNumberAfterAScan() {
        SenderDrugActivity a = openShipping();
        click(a, R.id.iv_scan_order_num);
        // Delivers the scanner's answer as if the started scan screen had returned a waybill
        // number. The mode is then switched to own carrier and that carrier's number is typed, so
        // the stored waybill must be the typed number, not the scanned one.
        shadowOf(a).receiveResult(nextStarted(a), Activity.RESULT_OK, new Intent().putExtra("way_bill_num", "JD0001234567"));
        click(a, R.id.rl_send_mode);
        pick(a, 1);   // 自行配送
        ((EditText) a.findViewById(R.id.et_express_name)).setText("李师傅");
        ((EditText) a.findViewById(R.id.et_express_phone)).setText("13700000001");
        ((EditText) a.findViewById(R.id.et_express_num)).setText("TC0000000001");
        click(a, R.id.btn_send_drug);
        waitFor("shipped", a::isFinishing);
        assertEquals("TC0000000001", order("1100000004").get("waybillNo").getAsString());
    }

    /**
     * Opens order 1100000003, whose confirm button reads as collect payment, and checks that the
     * project id travels to the payment screen.
     */
    PayActivity openPay() {
        OrderDetailActivity detail = openDetail("1100000003");
        assertEquals("收款", ((TextView) detail.findViewById(R.id.tv_order_confirm)).getText().toString());
        click(detail, R.id.tv_order_confirm);
        Intent next = nextStarted(detail);
        assertEquals("api", next.getStringExtra("projectid"));
        PayActivity a = follow(next);
        waitFor("POS code", () -> a.findViewById(R.id.iv_pay_code).isShown());
        // The cash status comes by its own call; only once its answer has been shown does the screen
        // stand still, so wait until the payment polls have gone round a few
        // times after that call.
        waitFor("cash status asked", () -> !backend.callsTo("api/v2/order/other/pay").isEmpty());
        // asked is the position of the first cash-status call in the full call log. If it sits at
        // index 7, for example, the next wait holds until the log has at least 13 calls, more than
        // five after it.
        int asked = backend.calls.indexOf(backend.callsTo("api/v2/order/other/pay").get(0));
        waitFor("cash status answered", () -> backend.calls.size() > asked + 5);
        waitFor("cash allowed", () -> a.findViewById(R.id.tv_confirm_pay).isShown());
        return a;
    }

    @Test
    public void collectsByWechatQrUntilPaid() {
        PayActivity a = openPay();
        click(a, R.id.rb_wechat_pay);
        // Choosing WeChat must request exactly one QR code for this order, and the wait also needs
        // the code image to be shown.
        waitFor("wechat code", () -> backend.callsTo("api/v1/bizTrans/wxPayQr4Pad").size() == 1 && a.findViewById(R.id.iv_pay_code).isShown());
        assertEquals("微信收款码", ((TextView) a.findViewById(R.id.tv_pay_type)).getText().toString());
        assertEquals("1100000003", backend.callsTo("api/v1/bizTrans/wxPayQr4Pad").get(0).param("orderNo"));
        // The cash button disappears once the WeChat mode is chosen.
        waitFor("no cash button", () -> !a.findViewById(R.id.tv_confirm_pay).isShown());
        // the patient scans the code and pays: the payment service marks the order paid
        synchronized (backend) {
            JsonObject o = order("1100000003");
            o.addProperty("payStatus", true);
            o.addProperty("status", "04");
        }
        // two polls run (the POS code's and the WeChat code's); each ends on its first paid answer
        settle();
        assertEquals("订单支付成功", ((TextView) a.findViewById(R.id.tv_pay_info)).getText().toString());
        // Once paid, the choice of payment method is hidden.
        assertFalse(a.findViewById(R.id.rg_pay).isShown());
    }

    @Test
    public void confirmsACashCollection() {
        PayActivity a = openPay();
        // Cash collection first asks for confirmation in a dialog.
        click(a, R.id.tv_confirm_pay);
        assertEquals("确认是否现金收款?", ((TextView) dialogView(a, R.id.tv_content)).getText().toString());
        // Only the dialog's confirm button sends the single confirm call, which marks the order
        // paid and moves it to 04.
        click(dialogView(a, R.id.tv_confirm));
        waitFor("confirmed", a::isFinishing);
        assertEquals(1, backend.callsTo("api/v2/order/pay/confirm").size());
        assertEquals("04", status("1100000003"));
        assertTrue(order("1100000003").get("payStatus").getAsBoolean());
    }

    @Test
    public void refusesToCollectForAnOrderWithoutPatientAccount() {
        OrderDetailActivity detail = openDetail("1100000002");
        // Order 1100000002 is first approved so that its button turns into collect payment.
        click(detail, R.id.tv_order_confirm);   // 通过
        waitFor("approved", () -> "收款".equals(((TextView) detail.findViewById(R.id.tv_order_confirm)).getText().toString()));
        click(detail, R.id.tv_order_confirm);   // 收款
        // This order lacks a patient account, so collecting shows an error toast at once and
        // starts no screen.
        assertEquals("订单异常", toast());
        assertTrue(nextStarted(detail) == null);
    }
}
