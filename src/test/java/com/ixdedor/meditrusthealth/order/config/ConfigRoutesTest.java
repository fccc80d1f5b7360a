/*
 * Covers configured buttons that open another screen instead of calling the backend directly:
 * reject, ship, collect by QR and logistics. Each test clicks the button and checks the Intent the
 * board or detail started: its class and, where set, the config_order extra. It then follows that
 * Intent into the target activity and drives the screen against the backend. The empty-input cases
 * check that the stored order status has not moved. The reject test also requires the button
 * labels to reach a 4.5:1 contrast ratio against the window background.
 */
package com.ixdedor.meditrusthealth.order.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.core.graphics.ColorUtils;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.model.OrderMultipleModel;
import com.ixdedor.meditrusthealth.mvp.order.config.ConfigOrderActivity;
import com.ixdedor.meditrusthealth.mvp.order.config.ConfigOrderFragment;
import com.ixdedor.meditrusthealth.mvp.order.config.detail.ConfigOrderDetailActivity;
import com.ixdedor.meditrusthealth.mvp.order.logistics.LogisticActivity;
import com.ixdedor.meditrusthealth.mvp.order.refuse.RefushActivity;
import com.ixdedor.meditrusthealth.mvp.order.sender.SenderDrugActivity;
import com.ixdedor.meditrusthealth.mvp.pay.config.ConfigPayActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Configured buttons that open a screen: reject, ship, the POS QR, logistics. */
public class ConfigRoutesTest extends ConfigTest {

    @Test
    public void rejectFromTheListFooterWithAReason() {
        ConfigOrderActivity board = openBoard();
        ConfigOrderFragment page = page(board, 0);
        waitFor("orders", () -> !page.entities.isEmpty());
        // The configured buttons' texts show on the list's background.
        int background = ((ColorDrawable) board.getWindow().getDecorView().getBackground()).getColor();
        // Each label must reach the 4.5:1 WCAG minimum for normal text. button() is called first
        // only so the test waits until the label exists.
        for (String text : new String[]{"驳回", "通过"}) {
            button(board, text);
            int colour = withText(board.getWindow().getDecorView(), text).getCurrentTextColor();
            assertTrue(text + " can't be read", ColorUtils.calculateContrast(colour, background) >= 4.5);
        }
        click(button(board, "驳回"));
        Intent intent = nextStarted(board);
        assertEquals(RefushActivity.class.getName(), intent.getComponent().getClassName());
        // The config_order extra carries its own name as its value.
        assertEquals("config_order", intent.getStringExtra("config_order"));
        RefushActivity refuse = follow(intent);
        waitFor("reasons", () -> refuse.rlRefuseReason.getChildCount() > 0);
        // The first offered reason is saved before it is ticked, so the stored remark can be
        // compared with it afterwards.
        String reason = refuse.protocolList.get(0).getName();
        click(refuse.rlRefuseReason.getChildAt(0).findViewById(R.id.cb_refuse_reason));
        click(refuse, R.id.btn_refuse);
        waitFor("rejected", refuse::isFinishing);
        assertEquals("驳回成功", ShadowToast.getTextOfLatestToast());
        // Rejection sets status 11 and stores the chosen reason as the order's remark.
        assertEquals("11", order("1400000001").get("status").getAsString());
        assertEquals(reason, order("1400000001").get("remark").getAsString());
        assertEquals(PROJECT, backend.callsTo("EpCommon/v1/order/refuse").get(0).json().get("projectId").getAsString());
    }

    @Test
    public void rejectWithoutAReasonIsRefused() {
        logIn("tk-manager-1001");
        // Started directly with the same extras a configured route sends, because only the
        // empty-reason refusal is under test here.
        Intent intent = new Intent(context(), RefushActivity.class);
        intent.putExtra("order_num", "1400000001");
        intent.putExtra("projectid", PROJECT);
        intent.putExtra("config_order", "config_order");
        RefushActivity refuse = start(RefushActivity.class, intent);
        click(refuse, R.id.btn_refuse);
        waitFor("refusal", () -> "请选择或填写驳回原因".equals(ShadowToast.getTextOfLatestToast()));
        // The order stays at status 10, so the refusal happened before any request.
        assertEquals("10", order("1400000001").get("status").getAsString());
    }

    @Test
    public void shipFromTheDetail() {
        ConfigOrderDetailActivity detail = openDetail("1400000003");
        click(button(detail, "发货"));
        Intent intent = nextStarted(detail);
        assertEquals(SenderDrugActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("config_order", intent.getStringExtra("config_order"));
        SenderDrugActivity ship = follow(intent);
        assertContains(screenText(ship), "浙江省杭州市上城区吴山路11号");
        ((android.widget.EditText) ship.findViewById(R.id.et_scan_order_num)).setText("SF1234567890");
        click(ship, R.id.btn_send_drug);
        waitFor("shipped", ship::isFinishing);
        assertEquals("40", order("1400000003").get("status").getAsString());
        assertEquals("SF1234567890", order("1400000003").get("waybillNo").getAsString());
        assertEquals(PROJECT, backend.callsTo("EpCommon/v1/order/ship").get(0).json().get("projectId").getAsString());
    }

    @Test
    public void shipWithoutAWaybillIsRefused() {
        ConfigOrderDetailActivity detail = openDetail("1400000003");
        click(button(detail, "发货"));
        SenderDrugActivity ship = follow(nextStarted(detail));
        click(ship, R.id.btn_send_drug);
        // Without a waybill number the screen refuses with a toast, and the order stays at 30.
        waitFor("refusal", () -> "请填写运单号或配送人信息".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("30", order("1400000003").get("status").getAsString());
    }

    @Test
    public void collectShowsThePosQr() {
        ConfigOrderDetailActivity detail = openDetail("1400000002");
        click(button(detail, "收款"));
        Intent intent = nextStarted(detail);
        assertEquals(ConfigPayActivity.class.getName(), intent.getComponent().getClassName());
        ConfigPayActivity pay = follow(intent);
        // The image (a placeholder at first) is visible from the start: the code has come when the spinner goes.
        waitFor("QR", () -> pay.prbCode.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, pay.ivPayCode.getVisibility());
        // The QR request passes the order number as msg and the project as projectId, both as
        // query parameters.
        assertEquals("1400000002", backend.callsTo("EpCommon/v1/pay/qrImage").get(0).query.get("msg"));
        assertEquals(PROJECT, backend.callsTo("EpCommon/v1/pay/qrImage").get(0).query.get("projectId"));
    }

    @Test
    public void logisticsOpensTheWaybill() {
        ConfigOrderDetailActivity detail = openDetail("1400000005");
        click(button(detail, "物流信息"));
        Intent intent = nextStarted(detail);
        assertEquals(LogisticActivity.class.getName(), intent.getComponent().getClassName());
        // The serialized order handed to the logistics screen must carry order 1400000005's
        // waybill; only its prefix is checked.
        assertTrue(((OrderMultipleModel.ResultsBean) intent.getSerializableExtra("order_info")).getWaybillNo().startsWith("JD"));
    }
}
