/*
 * Exercises ConfigOrderDetailActivity for seeded orders of the configurable project. Each order is
 * opened through openDetail, so the configured status line has already arrived. Buttons are found
 * by their label through button(). Each action is checked on the rendered status text and on the
 * backend's stored order record, read through order(). In the alert flow only the dialog's confirm
 * view sends the confirm request; cancel must send nothing.
 */
package com.ixdedor.meditrusthealth.order.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.mvp.order.config.detail.ConfigOrderDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * A configurable order's detail and its configured buttons: an alert that runs its child
 * route, paid by another channel and completed.
 */
public class ConfigDetailTest extends ConfigTest {

    @Test
    public void detailShowsTheConfiguredStatusAndImages() {
        ConfigOrderDetailActivity detail = openDetail("1400000001");
        // The prescription list fills after its own images request; waiting on prescripUris keeps
        // the call-count assertion from racing it.
        waitFor("prescription", () -> !detail.prescripUris.isEmpty());
        String text = screenText(detail);
        assertContains(text, "订单编号: 1400000001");
        assertContains(text, "待审核");
        assertContains(text, "请核对处方后审核");
        assertContains(text, "备注: 保险直付");
        assertContains(text, "奥拉帕利片");
        assertContains(text, "￥536.00");
        assertContains(text, "驳回");
        assertEquals(1, backend.callsTo("EpCommon/v1/prescription/images").size());
        // No invoice yet: the invoice part's answer hides it.
        waitFor("the invoice part hidden", () -> detail.llInvoiveInfo.getVisibility() == android.view.View.GONE);
        assertEquals(1, backend.callsTo("EpCommon/v1/order/insurance/oss/images").size());
        // The prescription opens in the image viewer.
        click(detail, R.id.iv_recipe);
        // A non-null watcher shows the tap reached the image viewer helper.
        assertNotNull(app.util.ImageWatcherHelper.getInstance().getWatcher());
    }

    @Test
    public void approvingThroughTheConfiguredAlertConfirmsTheOrder() {
        ConfigOrderDetailActivity detail = openDetail("1400000001");
        assertContains(screenText(detail), "请核对处方后审核");
        click(button(detail, "通过"));
        // The alert's title and content come from the project's configuration and are read from
        // the dialog's own views.
        TextView title = dialogView(detail, R.id.tv_title);
        assertEquals("审核通过", title.getText().toString());
        assertEquals("确认处方信息无误并通过审核？", ((TextView) dialogView(detail, R.id.tv_content)).getText().toString());
        // Confirming runs the alert's child route, the confirm request, which moves order
        // 1400000001 from status 10 to 20.
        click(dialogView(detail, R.id.tv_confirm));
        waitFor("paying status", () -> screenText(detail).contains("请向患者收取自付部分"));
        // Lets the refresh after the status change finish before the call log and screen are read.
        settle();
        assertEquals("EpSpt", backend.callsTo("EpCommon/v1/order/confirm").get(0).json().get("projectId").getAsString());
        assertEquals("20", order("1400000001").get("status").getAsString());
        assertContains(screenText(detail), "已收款");
    }

    @Test
    public void cancellingTheAlertRunsNothing() {
        ConfigOrderDetailActivity detail = openDetail("1400000001");
        click(button(detail, "通过"));
        // Cancel must close the dialog and leave both the call log and the stored status
        // untouched.
        click(dialogView(detail, R.id.tv_cancel));
        assertNull(showingDialog(detail));
        assertTrue(backend.callsTo("EpCommon/v1/order/confirm").isEmpty());
        assertEquals("10", order("1400000001").get("status").getAsString());
    }

    @Test
    public void paidByAnotherChannelMovesTheOrderOn() {
        ConfigOrderDetailActivity detail = openDetail("1400000002");
        // This button posts to pay/pos/other with orderNo as a query parameter, moving order
        // 1400000002 from status 20 to 30.
        click(button(detail, "已收款"));
        waitFor("shipping status", () -> screenText(detail).contains("请尽快安排配送"));
        assertEquals("1400000002", backend.callsTo("EpCommon/v1/app/pay/pos/other").get(0).query.get("orderNo"));
        assertEquals("30", order("1400000002").get("status").getAsString());
    }

    @Test
    public void aStaleActionIsRefusedWithTheServerMessage() {
        ConfigOrderDetailActivity detail = openDetail("1400000002");
        // The stored status is moved to 30 behind the screen, which still offers the button meant
        // for status 20. The backend's refusal message must then appear as a toast, and the status
        // must not change.
        order("1400000002").addProperty("status", "30");
        click(button(detail, "已收款"));
        waitFor("refusal", () -> "订单状态已变更，请刷新后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("30", order("1400000002").get("status").getAsString());
    }

    @Test
    public void confirmingThePickUpCompletesTheOrder() {
        ConfigOrderDetailActivity detail = openDetail("1400000004");
        assertContains(screenText(detail), "患者到店后确认取药");
        // The pick-up button sends one complete request and moves order 1400000004 to status 40,
        // whose configured hint asks for the upload.
        click(button(detail, "确认取药"));
        waitFor("upload status", () -> screenText(detail).contains("请上传发票和药品追溯码"));
        assertEquals("40", order("1400000004").get("status").getAsString());
        assertEquals(1, backend.callsTo("EpCommon/v1/order/complete").size());
    }
}
