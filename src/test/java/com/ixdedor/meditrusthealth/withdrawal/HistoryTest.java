/*
 * Drives the points history screen against the test backend. Each test opens it signed in as a
 * manager with 1260 points and waits for the first records, then acts on the tabs, the filter
 * dialogs or a row's reason link. Helpers read the list as one "|"-joined string of row texts.
 * They prove that a filter took effect by counting calls to the list endpoint and checking the
 * JSON body of the newest call. Tests on failed exchanges open the dialog of the row that shows a
 * given amount, then check what its confirm button posts and what the account holds afterwards.
 */
package com.ixdedor.meditrusthealth.withdrawal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.mvp.withdrawal.history.IntegralHistoryActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Points history (IntegralHistoryActivity): own and staff records, filters, and fixing a failed exchange. */
public class HistoryTest extends PointsTest {

    /**
     * Writes the sign-in preferences before starting, and the extras name the user and the
     * available points. It returns only once the adapter holds at least one record, so callers can
     * read rows at once.
     */
    private IntegralHistoryActivity open() {
        signedIn("tk-manager-1001", "U1001", true);
        Intent intent = new Intent(context(), IntegralHistoryActivity.class);
        intent.putExtra("userid", "U1001");
        intent.putExtra("user_integral", 1260);
        IntegralHistoryActivity a = start(IntegralHistoryActivity.class, intent);
        waitFor("records", () -> !a.integralAdapter.getData().isEmpty());
        return a;
    }

    /**
     * Lays the list out first so its rows exist as views, then joins every text in order, giving
     * each row's title, amount and people lines, e.g. "活动奖励|+30|…".
     */
    private static String list(IntegralHistoryActivity a) {
        return String.join("|", texts(rows(a.recyclerIntegral)));
    }

    /**
     * Counts every request made so far to the list endpoint. A count taken before an action is the
     * baseline that reload waits past.
     */
    private int loads() {
        return backend.callsTo("api/v1/integral/listYSDV3").size();
    }

    /**
     * The JSON body of the newest list request. If none was made, the index is -1 and the get
     * fails.
     */
    private JsonObject lastQuery() {
        List<backend.StandInBackend.Call> calls = backend.callsTo("api/v1/integral/listYSDV3");
        return calls.get(calls.size() - 1).json();
    }

    /**
     * Waits for a list request beyond the count taken before the action, then settles so the
     * answer reaches the adapter. The count must be taken before the action; taken after it, a
     * request already sent would be missed.
     */
    private void reload(IntegralHistoryActivity a, int before) {
        waitFor("reload", () -> loads() > before);
        settle();
    }

    /**
     * Polls, because the list refills asynchronously after a reload.
     */
    private static void waitForList(IntegralHistoryActivity a, java.util.function.Predicate<String> shown) {
        waitFor("the list", () -> shown.test(list(a)));
    }

    /** Turns a wheel of the date picker as a finger would. */
    private static void turn(IntegralHistoryActivity a, int wheelId, int value) {
        WheelView wheel = a.findViewById(wheelId);
        int old = wheel.getValue();
        wheel.setValue(value);
        // Setting the value alone notifies no one. Calling the wheel's listener with the old and
        // new values makes the picker react as it would to a drag.
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, value);
    }

    /**
     * Returns the reason view of the first laid-out row whose texts include the given text, such
     * as an amount "-100". If no row matches, the test fails and the message lists the current
     * rows.
     */
    private static View reasonOfRowWith(IntegralHistoryActivity a, String text) {
        RecyclerView list = rows(a.recyclerIntegral);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i).findViewById(R.id.tv_history_reason);
            }
        }
        throw new AssertionError("no row with " + text + " in " + list(a));
    }

    @Test
    public void recordsFilterByStaffKindAndMonth() {
        IntegralHistoryActivity a = open();
        // The first load sends queryTotal "2", and the default list holds no staff member's
        // records.
        assertEquals("2", lastQuery().get("queryTotal").getAsString());
        assertTrue(list(a).startsWith("活动奖励|+30|药师: 王店长"));
        assertFalse(list(a).contains("赵店员"));
        int before = loads();
        // Tab 1 switches to staff records, and the new request carries queryTotal "1".
        a.tlIntegralHistory.getTabAt(1).select();
        reload(a, before);
        assertEquals("1", lastQuery().get("queryTotal").getAsString());
        waitForList(a, l -> l.contains("会员积分|+40|用药人: 李娜|药师: 赵店员"));
        click(a, R.id.ll_all_integral);
        before = loads();
        // Picking the first kind relabels the filter and sends type "1" and addType "1". The list
        // must then drop member-point rows.
        click(rows(dialogView(a, R.id.recycler_integral_type)).getChildAt(0));
        reload(a, before);
        assertEquals("订单积分", a.tvAllIntegral.getText().toString());
        JsonObject q = lastQuery();
        assertEquals("1", q.get("type").getAsString());
        assertEquals("1", q.get("addType").getAsString());
        waitForList(a, l -> !l.contains("会员积分"));
        assertContains(list(a), "订单积分|+80|用药人: 赵磊|药师: 赵店员");
        click(a, R.id.ll_all_date);
        before = loads();
        // Confirming the date dialog unchanged selects the current month. It appears as the label
        // and is sent as "mouth" in yyyy-MM form.
        click(a, R.id.btn_confirm);
        reload(a, before);
        String month = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date());
        assertEquals(month, a.tvAllDate.getText().toString());
        assertEquals(month, lastQuery().get("mouth").getAsString());
    }

    @Test
    public void dateRangeMustBeCompleteAndInOrder() {
        IntegralHistoryActivity a = open();
        click(a, R.id.ll_all_date);
        ((com.google.android.material.tabs.TabLayout) a.findViewById(R.id.tl_tab_date)).getTabAt(1).select();
        click(a, R.id.btn_confirm);
        assertEquals("请选择开始或结束日期", toast());
        int year = Calendar.getInstance().get(Calendar.YEAR);
        EditText start = a.findViewById(R.id.et_start_date);
        EditText end = a.findViewById(R.id.et_end_date);
        // Each field is focused before its year wheel is turned, so the turn applies to that
        // field.
        start.requestFocus();
        turn(a, R.id.year, year);
        end.requestFocus();
        // Start in year Y and end in Y-1 is a reversed range, refused with the toast that the end
        // must be after the start.
        turn(a, R.id.year, year - 1);
        click(a, R.id.btn_confirm);
        assertEquals("结束时间应该大于开始时间", toast());
        // Swapping gives a range from Y-1 to Y, which is accepted.
        start.requestFocus();
        turn(a, R.id.year, year - 1);
        end.requestFocus();
        turn(a, R.id.year, year);
        int before = loads();
        click(a, R.id.btn_confirm);
        reload(a, before);
        // The label joins both fields with "-". The request's beginDate starts with year Y-1 and
        // ends at " 00:00:00", and endDate starts with year Y.
        assertEquals(start.getText() + "-" + end.getText(), a.tvAllDate.getText().toString());
        JsonObject q = lastQuery();
        assertTrue(q.get("beginDate").getAsString().startsWith((year - 1) + "-") && q.get("beginDate").getAsString().endsWith(" 00:00:00"));
        assertTrue(q.get("endDate").getAsString().startsWith(year + "-"));
        assertContains(list(a), "活动奖励|+30");
    }

    @Test
    public void frozenExchangeIsUnfrozen() {
        IntegralHistoryActivity a = open();
        // The "-100" row's dialog shows the failure reason and offers to unfreeze the points.
        click(reasonOfRowWith(a, "-100"));
        assertEquals("兑换失败原因: 微信账户未实名认证", ((TextView) dialogView(a, R.id.tv_fail_reason)).getText().toString());
        TextView confirm = dialogView(a, R.id.tv_confirm);
        assertEquals("解冻积分", confirm.getText().toString());
        click(confirm);
        // Unfreezing posts the amount and order number. After the "success" toast, the account
        // holds 1360, which is 100 more than the 1260 the screen was opened with.
        waitFor("unfrozen", () -> backend.callsTo("api/v1/integral/order/unfreeze").size() == 1);
        assertEquals("{\"integral\":100,\"orderNo\":\"W5105\"}", backend.callsTo("api/v1/integral/order/unfreeze").get(0).body);
        waitFor("answer", () -> "success".equals(toast()));
        assertEquals(1360, account("U1001").get("available").getAsInt());
    }

    @Test
    public void failedExchangeIsRetried() {
        IntegralHistoryActivity a = open();
        // The "-60" row's dialog offers to exchange again instead.
        click(reasonOfRowWith(a, "-60"));
        TextView confirm = dialogView(a, R.id.tv_confirm);
        assertEquals("再次兑换", confirm.getText().toString());
        click(confirm);
        // The retry posts the credit, the user and the order number to the withdraw endpoint.
        waitFor("retried", () -> backend.callsTo("api/v1/integral/withdraw").size() == 1);
        assertEquals("{\"credit\":60,\"accountUserId\":\"U1001\",\"orderNo\":\"W5109\"}", backend.callsTo("api/v1/integral/withdraw").get(0).body);
        waitFor("answer", () -> "success".equals(toast()));
        int before = loads();
        // Pull-to-refresh reloads the list. The row must now read as an exchange rather than a
        // failed one.
        a.srlIntegral.autoRefresh();
        reload(a, before);
        waitForList(a, l -> l.contains("积分兑换|-60"));
        assertFalse(list(a).contains("积分兑换失败|-60"));
    }

    @Test
    public void staffRecordsAreLeftToTheirOwner() {
        IntegralHistoryActivity a = open();
        int before = loads();
        a.tlIntegralHistory.getTabAt(1).select();
        reload(a, before);
        waitForList(a, l -> l.contains("赵店员"));
        // On the staff tab, the "-100" row is not the signed-in user's. Tapping its reason gives a
        // toast that staff records may only be handled by their owner.
        click(reasonOfRowWith(a, "-100"));
        assertEquals("抱歉，店员积分记录仅限本人操作！", toast());
    }

    @Test
    public void customerServiceCanBeCalled() {
        IntegralHistoryActivity a = open();
        click(reasonOfRowWith(a, "-100"));
        // Tapping the service line and confirming starts a phone call.
        click(dialogView(a, R.id.tv_call_server));
        click(dialogView(a, R.id.tv_confirm));
        // The one-element array lets the lambda keep what it found. Each poll takes the next
        // started intent and discards any that is not ACTION_CALL.
        Intent[] call = new Intent[1];
        waitFor("the call", () -> {
            Intent i = shadowOf(a).getNextStartedActivity();
            call[0] = i != null && Intent.ACTION_CALL.equals(i.getAction()) ? i : call[0];
            return call[0] != null;
        });
        assertEquals("tel:400-000-0000", call[0].getDataString());
    }
}
