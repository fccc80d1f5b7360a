/*
 * Drives the project order detail screen through openDetail, presses its footer buttons, and then
 * checks both the screen and the backend's order records and recorded calls. Tests that need an
 * order in a state the data lacks first copy an existing record, give it a new number and project,
 * and add it to the backend list before opening it, so that the detail's first fetch finds it.
 * Where a button hands off to another screen, the started intent is checked for its extras and is
 * only run through follow() when the test needs that screen's effect on the order.
 */
package com.ixdedor.meditrusthealth.order.firm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.mvp.order.firm.detail.FirmOrderDetailActivity;
import com.ixdedor.meditrusthealth.mvp.order.refuse.RefushActivity;
import com.ixdedor.meditrusthealth.mvp.order.sender.SenderDrugActivity;
import com.ixdedor.meditrusthealth.mvp.pay.PayActivity;
import com.ixdedor.meditrusthealth.mvp.web.WebActivity;

import app.util.ImageWatcherHelper;

import org.junit.Test;

/** A project order's detail, approving or rejecting it by the project's footer, Zejula's follow-up. */
public class FirmOrderDetailTest extends FirmTest {

    @Test
    public void detailShowsTheOrderWithItsPrescriptionAndCopiesNumberAndAddress() {
        // openDetail returns only after the footer is bound and the layout has settled, so the
        // screen text can be read at once.
        FirmOrderDetailActivity d = openDetail("EpTaltz", "1200000002");
        String text = screenText(d);
        assertContains(text, "订单编号: 1200000002");
        assertContains(text, "郑凯  13900000022");
        assertContains(text, "浙江省杭州市上城区庆春路66号");
        assertContains(text, "￥2436.00");
        assertContains(text, "付款方式: POS机收款");
        assertContains(text, "待发货");
        assertContains(text, "去发货");
        // The prescription images are fetched exactly once per opening; a repeated load would make
        // this count 2.
        assertEquals(1, backend.callsTo("EpTaltz/v1/order/insurance/wesure/queryImages").size());

        // Prescription URIs arrive after the footer is bound, so the list can still be empty when
        // openDetail returns.
        waitFor("prescription", () -> !d.prescriptionUris.isEmpty());
        assertContains(d.prescriptionUris.get(0).toString(), "rx-1200000002.png");
        click(d, R.id.iv_recipe);
        // The tap is seen only through the shared ImageWatcherHelper instance, whose watcher is
        // set once the viewer has been opened.
        assertNotNull(ImageWatcherHelper.getInstance().getWatcher());

        ClipboardManager cm = (ClipboardManager) d.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts just the order number on the clipboard.
        click(d, R.id.tv_copy);
        assertEquals("1200000002", cm.getPrimaryClip().getItemAt(0).getText().toString());
        // A long press on the address block copies name, phone and address, joined by commas with
        // no spaces.
        d.llCopy.performLongClick();
        assertEquals("郑凯,13900000022,浙江省杭州市上城区庆春路66号", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void approvingMovesTheOrderOnAndTheDetailShowsIt() {
        FirmOrderDetailActivity d = openDetail("EpOptune", "1300000001");
        assertContains(screenText(d), "待审核");
        assertEquals("通过", d.tvOrderConfirm.getText().toString());
        click(d, R.id.tv_order_confirm);
        // The status text changes only after the confirm call returns and the detail reloads, so
        // the test polls rather than reading at once.
        waitFor("approved", () -> "待收款".equals(d.tvOrderStatus.getText().toString()));
        assertEquals("20", status("1300000001"));
        assertContains(backend.callsTo("EpOptune/v1/order/confirm").get(0).body, "1300000001");
    }

    @Test
    public void approvingAnOrderThatMovedMeanwhileShowsTheRefusal() {
        FirmOrderDetailActivity d = openDetail("EpOptune", "1300000001");
        // The backend record changes after the screen is bound, so the footer still offers
        // approval while the backend no longer accepts it.
        backend.list("orders").asList().stream().map(e -> e.getAsJsonObject())
                .filter(o -> "1300000001".equals(o.get("orderNo").getAsString())).findFirst().get().addProperty("status", "11");
        click(d, R.id.tv_order_confirm);
        waitFor("refusal", () -> "订单状态已变更，请刷新后重试".equals(toast()));
        // The status stays 11, so the refused approval left the record as the test had set it.
        assertEquals("11", status("1300000001"));
    }

    @Test
    public void rejectingOpensTheReasonsAndRefusesTheOrder() {
        FirmOrderDetailActivity d = openDetail("EpTaltz", "1200000001");
        assertEquals("驳回", d.tvOrderDeal.getText().toString());
        click(d, R.id.tv_order_deal);
        // nextStarted yields the intent the detail asked to start; nothing runs until follow() is
        // called on it.
        Intent next = nextStarted(d);
        assertEquals(RefushActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1200000001", next.getStringExtra("order_num"));
        assertEquals("EpTaltz", next.getStringExtra("projectid"));

        RefushActivity r = follow(next);
        ((EditText) r.findViewById(R.id.et_other_reson)).setText("处方与用药不符");
        click(r, R.id.btn_refuse);
        // The reason screen finishes only once the refusal call has returned, so the status check
        // that follows sees the new value.
        waitFor("refused", () -> r.isFinishing());
        assertEquals("11", status("1200000001"));
        assertEquals("驳回成功", toast());
        // The detail reloads when the reason screen closes, which is why the old screen's status
        // text changes.
        waitFor("detail refreshed", () -> "审核不通过".equals(d.tvOrderStatus.getText().toString()));
    }

    @Test
    public void shippingAnEisaiOrderKeepsItsProject() {
        // deepCopy is needed because addProperty changes a JsonObject in place and would otherwise
        // rewrite the record of order 1200000002.
        JsonObject o = order("1200000002").deepCopy();
        o.addProperty("orderNo", "1700000001");
        o.addProperty("projectId", "anlishen");
        o.addProperty("status", "04");
        backend.list("orders").add(o);
        FirmOrderDetailActivity d = openDetail("anlishen", "1700000001");
        assertEquals("去发货", d.tvOrderConfirm.getText().toString());
        click(d, R.id.tv_order_confirm);
        Intent next = nextStarted(d);
        assertEquals(SenderDrugActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("anlishen", next.getStringExtra("projectid"));
    }

    @Test
    public void ordersAwaitingPaymentArePaidFromTheFooter() {
        JsonObject o = order("1300000002").deepCopy();
        o.addProperty("orderNo", "1800000001");
        o.addProperty("projectId", "EpTecentriq");
        backend.list("orders").add(o);
        // The added project is given the very same flow entry as an existing project, so the loop
        // can expect both orders to get the same footer.
        backend.object("flows").add("EpTecentriq", backend.object("flows").get("EpOptune"));
        // Each pair is a project and order number, and both orders go through identical footer
        // steps.
        for (String[] p : new String[][]{{"EpOptune", "1300000002"}, {"EpTecentriq", "1800000001"}}) {
            FirmOrderDetailActivity d = openDetail(p[0], p[1]);
            assertTrue(d.tvOrderDeal.isShown());
            assertEquals("收款", d.tvOrderDeal.getText().toString());
            click(d, R.id.tv_order_confirm);
            // Payment is only sent after the dialog's confirm button is pressed.
            click(dialogView(d, R.id.tv_confirm));
            waitFor("paid", () -> "40".equals(status(p[1])));
        }
    }

    @Test
    public void anEisaiOrderWithoutItsPatientsAccountOpensThePayment() {
        JsonObject o = order("1200000002").deepCopy();
        o.addProperty("orderNo", "1700000002");
        o.addProperty("projectId", "anlishen");
        o.addProperty("status", "09");
        o.addProperty("userId", "U1001");
        backend.list("orders").add(o);
        FirmOrderDetailActivity d = openDetail("anlishen", "1700000002");
        click(d, R.id.tv_order_deal);
        Intent next = nextStarted(d);
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("U1001", next.getStringExtra("userid"));
    }

    @Test
    public void approvingAZejulaOrderOffersTheFollowUpQuestionnaire() {
        FirmOrderDetailActivity d = openDetail("EpZejula", "1500000001");
        click(d, R.id.tv_order_confirm);
        // The offer comes as a dialog after the approval call returns; showingDialog is null until
        // then.
        waitFor("questionnaire offer", () -> showingDialog(d) != null);
        assertEquals("30", status("1500000001"));
        assertEquals("完成则乐订单随访", ((android.widget.TextView) dialogView(d, R.id.tv_content)).getText().toString());
        click(dialogView(d, R.id.tv_confirm));
        Intent web = nextStarted(d);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The questionnaire URL carries the order number and the token that openDetail logged in
        // with.
        assertContains(web.getStringExtra("web_url"), "questionnaire/index?orderNo=1500000001&token=tk-manager-1001");
        // Confirming both closes the dialog and starts the web screen.
        assertTrue(showingDialog(d) == null);
    }
}
