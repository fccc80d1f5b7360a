/*
 * Checks the platform order detail screen against the test backend. Each test opens one order
 * through the base class's openDetail, reads the rendered text, taps rows, buttons and dialogs,
 * then compares the screen and the stored order. Together the tests cover the fields shown and
 * copying to the clipboard. They also cover the per-line quantity and price dialog with its
 * totals, and the approve, complete and pick-up actions with their new statuses. One test covers
 * the refusal shown when the stored status changed underneath the screen.
 */
package com.ixdedor.meditrusthealth.order.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.mvp.order.logistics.LogisticActivity;
import com.ixdedor.meditrusthealth.mvp.order.medicine.detail.OrderDetailActivity;
import com.ixdedor.meditrusthealth.mvp.web.WebActivity;

import org.junit.Test;

/** The platform order detail. */
public class OrderDetailTest extends PlatformOrderTest {

    @Test
    public void showsTheOrdersFullDetail() {
        OrderDetailActivity a = openDetail("1100000002");
        String text = screenText(a);
        assertContains(text, "到店自取");
        assertContains(text, "用药人: 李娜");
        assertContains(text, "付款方式: 到店支付");
        assertContains(text, "￥84.00");   // 3 x 28.00
        assertContains(text, "￥4.00");    // discount
        assertContains(text, "￥80.00");   // paid
        assertContains(text, "待审核");
        // Opening the detail must query the backend for the details exactly once.
        assertEquals(1, backend.callsTo("api/v1/order/details/query").size());
    }

    @Test
    public void copiesOrderNumberPatientNameAndPhone() {
        OrderDetailActivity a = openDetail("1100000003");
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        click(a, R.id.tv_copy);
        // Each copy button replaces the clipboard's primary clip, so every check reads item 0 of
        // the newest clip.
        assertEquals("1100000003", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", toast());
        click(a, R.id.tv_user_copy);
        assertEquals("王芳", cm.getPrimaryClip().getItemAt(0).getText().toString());
        click(a, R.id.tv_phone_copy);
        assertEquals("13900000013", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void opensADrugsPage() {
        OrderDetailActivity a = openDetail("1100000001");
        // Tapping a drug row, here the second, opens that drug's web page with its commodity id in
        // the URL and its name as the title.
        click(row(a.findViewById(R.id.rl_order_detail), 1));
        Intent next = nextStarted(a);
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertContains(next.getStringExtra("web_url"), "commodityId=2003");
        assertEquals("恩替卡韦分散片", next.getStringExtra("web_title"));
    }

    @Test
    public void adjustsQuantityAndPriceThenApproves() {
        OrderDetailActivity a = openDetail("1100000001");
        click(row(a.findViewById(R.id.rl_order_detail), 0).findViewById(R.id.tv_drug_alter));
        // Row 0's line starts at quantity 2, so one tap on the plus button shows 3.
        click(dialogView(a, R.id.iv_add));
        assertEquals("3", ((EditText) dialogView(a, R.id.et_drug_num)).getText().toString());
        ((EditText) dialogView(a, R.id.et_drug_price)).setText("30");
        click(dialogView(a, R.id.tv_confirm));
        assertContains(screenText(a), "￥216.00");   // 3 x 30 + 126

        // Approving sends the edited line, so the stored line holds quantity 3 and price 30, and
        // the order moves to 09, shown as awaiting payment.
        click(a, R.id.tv_order_confirm);   // 通过
        waitFor("approved", () -> screenText(a).contains("待收款"));
        assertEquals("09", status("1100000001"));
        JsonObject line = order("1100000001").getAsJsonArray("lines").get(0).getAsJsonObject();
        assertEquals(3, line.get("quantity").getAsInt());
        assertEquals(30.0, line.get("price").getAsDouble(), 0.001);
        // The approval also records the auditing user's id on the order.
        assertEquals("U1001", order("1100000001").get("auditUserId").getAsString());
        // the reloaded rows keep their own quantity and price
        assertContains(String.join("\n", texts(row(a.findViewById(R.id.rl_order_detail), 1))), "x1");
        assertContains(String.join("\n", texts(row(a.findViewById(R.id.rl_order_detail), 1))), "￥126.00");
    }

    @Test
    public void theQuantityDialogEditsTheRowItWasOpenedFor() {
        OrderDetailActivity a = openDetail("1100000001");
        click(row(a.findViewById(R.id.rl_order_detail), 0).findViewById(R.id.tv_drug_alter));
        click(dialogView(a, R.id.tv_cancel));
        // Cancelling the first dialog and then opening row 1's checks that the dialog is bound to
        // the row tapped. It must show row 1's drug with quantity 1, not row 0's quantity of 2.
        click(row(a.findViewById(R.id.rl_order_detail), 1).findViewById(R.id.tv_drug_alter));
        assertEquals("恩替卡韦分散片", ((TextView) dialogView(a, R.id.tv_drug_name)).getText().toString());
        assertEquals("1", ((EditText) dialogView(a, R.id.et_drug_num)).getText().toString());
    }

    @Test
    public void anEmptyQuantityKeepsTheLinesQuantity() {
        OrderDetailActivity a = openDetail("1100000001");
        click(row(a.findViewById(R.id.rl_order_detail), 0).findViewById(R.id.tv_drug_alter));
        ((EditText) dialogView(a, R.id.et_drug_num)).setText("");
        // Confirming an empty quantity closes the dialog without error, and the line keeps its
        // quantity of 2, so the total stays at its starting value.
        click(dialogView(a, R.id.tv_confirm));
        assertTrue(showingDialog(a) == null);
        assertContains(screenText(a), "￥197.00");   // 2 x 35.50 + 126
    }

    @Test
    public void approvingAnOrderThatMovedOnShowsTheRefusal() {
        OrderDetailActivity a = openDetail("1100000002");
        // The stored status changes after the screen has loaded, so the screen still offers
        // approval; the backend answers with a refusal and keeps 11.
        order("1100000002").addProperty("status", "11");   // rejected meanwhile at another till
        click(a, R.id.tv_order_confirm);
        waitFor("refusal", () -> "订单状态已变更，请刷新后重试".equals(toast()));
        assertEquals("11", status("1100000002"));
    }

    @Test
    public void showsWhyThePrescriptionFailedAndHidesTheReasonBar() {
        OrderDetailActivity a = openDetail("1100000008");
        assertContains(screenText(a), "已驳回");
        // The rejected order 1100000008 carries a prescription failure reason, which the
        // look-reason link shows in a dialog.
        click(a, R.id.tv_look_reason);
        assertEquals("处方已过期", ((TextView) dialogView(a, R.id.tv_pre_fail_reason)).getText().toString());
        click(dialogView(a, R.id.tv_confirm));
        assertTrue(showingDialog(a) == null);
        // The delete icon hides the reason bar on the screen.
        click(a, R.id.iv_delete_invoice);
        assertFalse(a.findViewById(R.id.ll_invoice_reason).isShown());
    }

    @Test
    public void completesAShippedOrderAndOpensItsLogistics() {
        OrderDetailActivity a = openDetail("1100000005");
        // For a shipped order the deal button opens the logistics screen, which must show the
        // stored courier and waybill.
        click(a, R.id.tv_order_deal);   // 物流信息
        Intent next = nextStarted(a);
        LogisticActivity logistic = follow(next);
        String text = screenText(logistic);
        assertContains(text, "顺丰速运");
        assertContains(text, "SF1234567890");

        // Completing moves the order to 08, which the reloaded detail shows as collected.
        click(a, R.id.tv_order_confirm);   // 完成
        waitFor("completed", () -> screenText(a).contains("已收款"));
        assertEquals("08", status("1100000005"));
    }

    @Test
    public void confirmsAPickUp() {
        OrderDetailActivity a = openDetail("1100000006");
        assertEquals("确认取药", ((TextView) a.findViewById(R.id.tv_order_confirm)).getText().toString());
        click(a, R.id.tv_order_confirm);
        // Confirming the pick-up also moves the order to 08; the wait needs both the stored status
        // and the reloaded screen text.
        waitFor("picked up", () -> "08".equals(status("1100000006")) && screenText(a).contains("已收款"));
    }
}
