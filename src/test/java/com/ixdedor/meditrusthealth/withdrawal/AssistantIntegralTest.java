/*
 * Checks a manager exchanging points for a clerk. exchangeForTheClerk signs in the manager, opens
 * AssistantIntegralActivity with the manager's points, checks both account rows, and follows the
 * clerk's withdraw button into WithDrawalActivity for account U1002. The two tests then submit an
 * amount below and one above the clerk's 320 available points, and check the request body and both
 * balances on the backend.
 */
package com.ixdedor.meditrusthealth.withdrawal;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.mvp.withdrawal.activity.WithDrawalActivity;
import com.ixdedor.meditrusthealth.mvp.withdrawal.assistant.AssistantIntegralActivity;
import com.ixdedor.meditrusthealth.mvp.workroom.bindpm.ResultActivity;

import app.util.SpUtils;

import org.junit.Test;

/** A manager's view of the clerks' points (AssistantIntegralActivity) and exchanging on a clerk's behalf. */
public class AssistantIntegralTest extends PointsTest {

    private WithDrawalActivity exchangeForTheClerk() {
        signedIn("tk-manager-1001", "U1001", true);
        SpUtils.putConfigString("wechat_name", "王店长");
        Bundle extras = new Bundle();
        extras.putSerializable("user_integral", points(1260, 300, 0));
        AssistantIntegralActivity a = start(AssistantIntegralActivity.class, new Intent(context(), AssistantIntegralActivity.class).putExtras(extras));
        waitFor("accounts", () -> a.assistantAdapter.getData().size() == 2);
        RecyclerView list = rows(a.recyclerAssistant);
        // Each row yields name, total, exchangeable points and the button text in that order; the
        // second row is the clerk.
        assertEquals("王店长|总积分 2860|可兑换积分 1260|提现|赵店员|总积分 370|可兑换积分 320|提现", String.join("|", texts(list)));
        // The withdraw button inside the clerk's row must pass that clerk's user id, not the
        // signed-in manager's.
        click(list.getChildAt(1).findViewById(R.id.tv_with_drawal));
        Intent intent = started(a, WithDrawalActivity.class);
        assertEquals("U1002", intent.getStringExtra("userid"));
        WithDrawalActivity exchange = follow(intent);
        waitFor("accounts", () -> exchange.acountAdapter.getData().size() == 2);
        assertContains(screenText(exchange), "可兑换积分320\n提现账户\n赵店员");
        return exchange;
    }

    @Test
    public void managerExchangesAClerksPoints() {
        WithDrawalActivity exchange = exchangeForTheClerk();
        type(exchange, R.id.et_integral_num, "50");
        click(exchange, R.id.btn_with_drawal);
        // The result screen must get result_type 104, the same value a manager's own exchange
        // gets.
        assertEquals(104, started(exchange, ResultActivity.class).getIntExtra("result_type", 0));
        assertEquals("{\"credit\":50,\"accountUserId\":\"U1002\"}", backend.callsTo("api/v1/integral/withdraw").get(0).body);
        // Only the clerk is charged: 320 - 50 = 270, while the manager stays at 1260.
        assertEquals(270, account("U1002").get("available").getAsInt());
        assertEquals(1260, account("U1001").get("available").getAsInt());
    }

    @Test
    public void moreThanTheClerkHasIsRefused() {
        WithDrawalActivity exchange = exchangeForTheClerk();
        type(exchange, R.id.et_integral_num, "400");
        click(exchange, R.id.btn_with_drawal);
        waitFor("refusal", () -> "可兑换积分不足".equals(toast()));
        // 400 exceeds the clerk's 320, so the refusal leaves the balance untouched.
        assertEquals(320, account("U1002").get("available").getAsInt());
    }
}
