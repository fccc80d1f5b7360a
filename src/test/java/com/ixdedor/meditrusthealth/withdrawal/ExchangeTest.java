/*
 * Tests WithDrawalActivity, which exchanges points to a WeChat account, and WXEntryActivity, which
 * binds WeChat. open starts the screen for a user id with that many available points, and rule
 * reads the rule line that the screen rewrites as an amount is typed. fakeWeChat puts a proxy into
 * MyApplication.mIwxapi that records requests and turns handleIntent into an auth response built
 * from the Intent's extras; restoreWeChat puts the original back after each test. The tests cover
 * exchanging from the points tab, the amount limits, a missing amount or binding, choosing a
 * clerk's account, leading zeros, and a granted and a cancelled authorisation.
 */
package com.ixdedor.meditrusthealth.withdrawal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.app.MyApplication;
import com.ixdedor.meditrusthealth.mvp.main.MainActivity;
import com.ixdedor.meditrusthealth.mvp.withdrawal.activity.WithDrawalActivity;
import com.ixdedor.meditrusthealth.mvp.workroom.bindpm.ResultActivity;
import com.ixdedor.meditrusthealth.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import app.util.SpUtils;

import org.junit.After;
import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** Exchanging points to WeChat (WithDrawalActivity), choosing the account, binding WeChat (WXEntryActivity). */
public class ExchangeTest extends PointsTest {
    /**
     * Captured when the test instance is built, before any test replaces the static field.
     */
    private final IWXAPI realApi = MyApplication.mIwxapi;
    /**
     * Requests the proxy received, in order; the binding test reads the first.
     */
    private final List<BaseReq> sentToWeChat = new ArrayList<>();

    @After
    public void restoreWeChat() {
        MyApplication.mIwxapi = realApi;
    }

    /** WeChat as the app sees it: requests are recorded, results arrive in the Intent WeChat starts WXEntryActivity with. */
    private void fakeWeChat() {
        MyApplication.mIwxapi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (p, m, args) -> {
            if (m.getName().equals("sendReq")) {
                // sendReq answers with the result of add, which is true for an ArrayList.
                return sentToWeChat.add((BaseReq) args[0]);
            }
            if (m.getName().equals("handleIntent")) {
                ((IWXAPIEventHandler) args[1]).onResp(new SendAuth.Resp(((Intent) args[0]).getExtras()));
                return true;
            }
            // Other methods return false for boolean and 0 for int, so those results are never
            // unboxed from null.
            return m.getReturnType() == boolean.class ? false : m.getReturnType() == int.class ? 0 : null;
        });
    }

    private WithDrawalActivity open(String userId, int available) {
        Intent intent = new Intent(context(), WithDrawalActivity.class);
        intent.putExtra("userid", userId);
        // Only the available figure is set; the other two parts of points are zero.
        intent.putExtra("user_integral", points(available, 0, 0));
        return start(WithDrawalActivity.class, intent);
    }

    private static String rule(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_integral_rule)).getText().toString();
    }

    @Test
    public void exchangeFromTheTabLowersTheBalance() {
        MainActivity main = openPointsTab("tk-manager-1001");
        click(main, R.id.btn_with_drawal);
        WithDrawalActivity exchange = follow(started(main, WithDrawalActivity.class));
        assertContains(screenText(exchange), "王店长");
        type(exchange, R.id.et_integral_num, "100");
        click(exchange, R.id.btn_with_drawal);
        Intent result = started(exchange, ResultActivity.class);
        assertEquals(104, result.getIntExtra("result_type", 0));
        assertContains(screenText(follow(result)), "提交成功");
        assertEquals("{\"credit\":100,\"accountUserId\":\"U1001\"}", backend.callsTo("api/v1/integral/withdraw").get(0).body);
        // The backend balance must drop by the amount: 1260 - 100 = 1160.
        assertEquals(1160, account("U1001").get("available").getAsInt());
        // The newest history record is the last in the list; it must carry the user, the amount
        // and status 03.
        JsonObject record = backend.list("integralHistory").get(backend.list("integralHistory").size() - 1).getAsJsonObject();
        assertEquals("U1001", record.get("userId").getAsString());
        assertEquals(100, record.get("integral").getAsInt());
        assertEquals("03", record.get("status").getAsString());
    }

    @Test
    public void amountsOutsideTheLimitsDisableSubmit() {
        signedIn("tk-clerk-1002", "U1002", false);
        WithDrawalActivity exchange = open("U1002", 320);
        // The rule line changes with the amount: 500 is over the maximum per exchange, 0 is under
        // the minimum, and 400 is over the 320 balance; only 300 passes and enables submit.
        type(exchange, R.id.et_integral_num, "500");
        assertEquals("输入积分超过最大可兑换积分", rule(exchange));
        assertFalse(exchange.btnWithDrawal.isEnabled());
        type(exchange, R.id.et_integral_num, "0");
        assertEquals("输入积分低于最低可兑换积分", rule(exchange));
        type(exchange, R.id.et_integral_num, "400");
        assertEquals("输入积分超过积分余额", rule(exchange));
        assertFalse(exchange.btnWithDrawal.isEnabled());
        type(exchange, R.id.et_integral_num, "300");
        assertTrue(exchange.btnWithDrawal.isEnabled());
        // The clear icon empties the field and disables submit again.
        click(exchange, R.id.iv_delete_edit);
        assertEquals("", exchange.etIntegralNum.getText().toString());
        assertFalse(exchange.btnWithDrawal.isEnabled());
    }

    @Test
    public void noAmountOrNoWeChatSendsNothing() {
        signedIn("tk-manager-1001", "U1001", true);
        WithDrawalActivity exchange = open("U1001", 1260);
        // Without an amount the click is refused. With 100, this manager has no wechat_name
        // stored, unlike the tests that go through, so the click is refused as unbound.
        click(exchange, R.id.btn_with_drawal);
        waitFor("qualification", () -> "请输入需要兑换的积分数".equals(toast()));
        type(exchange, R.id.et_integral_num, "100");
        click(exchange, R.id.btn_with_drawal);
        waitFor("qualification", () -> "您暂未绑定账户，无法使用兑换功能".equals(toast()));
        assertTrue(backend.callsTo("api/v1/integral/withdraw").isEmpty());
    }

    @Test
    public void managerChoosesAClerkAccount() {
        signedIn("tk-manager-1001", "U1001", true);
        WithDrawalActivity exchange = open("U1001", 1260);
        // Two accounts load: the manager's own and the clerk's.
        waitFor("accounts", () -> exchange.acountAdapter.getData().size() == 2);
        assertContains(screenText(exchange), "可兑换积分1260\n提现账户\n我的账户");
        click(exchange, R.id.rl_my_acount);
        RecyclerView accounts = rows(dialogView(exchange, R.id.recycler_acount));
        assertEquals("我的账户\n可兑换积分1260\n赵店员\n可兑换积分320", String.join("\n", texts(accounts)));
        click(accounts.getChildAt(1));
        assertContains(screenText(exchange), "可兑换积分320\n提现账户\n赵店员");
        // Choosing the clerk asks the backend whether that account may exchange, sending only its
        // user id.
        waitFor("qualification of the clerk's account", () -> backend.callsTo("api/v1/integral/withdraw/able").size() == 1);
        settle();
        assertEquals("{\"accountUserId\":\"U1002\"}", backend.callsTo("api/v1/integral/withdraw/able").get(0).body);
        type(exchange, R.id.et_integral_num, "400");
        // The limits now use the clerk's 320, so 400 exceeds the balance although the manager has
        // 1260.
        assertEquals("输入积分超过积分余额", rule(exchange));
    }

    @Test
    public void choosingAnAccountDoesNotSubmitTheTypedAmount() {
        signedIn("tk-manager-1001", "U1001", true);
        SpUtils.putConfigString("wechat_name", "王店长");
        WithDrawalActivity exchange = open("U1001", 1260);
        waitFor("accounts", () -> exchange.acountAdapter.getData().size() == 2);
        type(exchange, R.id.et_integral_num, "100");
        click(exchange, R.id.rl_my_acount);
        click(rows(dialogView(exchange, R.id.recycler_acount)).getChildAt(1));
        waitFor("qualification of the clerk's account", () -> backend.callsTo("api/v1/integral/withdraw/able").size() == 1);
        settle();
        // The 100 typed before switching must not be sent, and the clerk keeps 320.
        assertTrue(backend.callsTo("api/v1/integral/withdraw").isEmpty());
        assertEquals(320, account("U1002").get("available").getAsInt());
    }

    @Test
    public void anAmountWithLeadingZerosIsExchanged() {
        signedIn("tk-manager-1001", "U1001", true);
        SpUtils.putConfigString("wechat_name", "王店长");
        WithDrawalActivity exchange = open("U1001", 1260);
        type(exchange, R.id.et_integral_num, "007");
        click(exchange, R.id.btn_with_drawal);
        waitFor("the exchange", () -> backend.callsTo("api/v1/integral/withdraw").size() == 1);
        // "007" is sent as the number 7, and the field is rewritten to "7".
        assertEquals("{\"credit\":7,\"accountUserId\":\"U1001\"}", backend.callsTo("api/v1/integral/withdraw").get(0).body);
        assertEquals("7", exchange.etIntegralNum.getText().toString());
    }

    @Test
    public void bindingWeChatStoresThePayoutAccount() {
        fakeWeChat();
        signedIn("tk-clerk-1002", "U1002", false);
        WithDrawalActivity exchange = open("U1002", 320);
        assertContains(screenText(exchange), "未绑定微信");
        click(exchange, R.id.ll_wechat_info);
        SendAuth.Req req = (SendAuth.Req) sentToWeChat.get(0);
        // Binding must ask WeChat for the snsapi_userinfo scope.
        assertEquals("snsapi_userinfo", req.scope);
        // WeChat answers the authorisation by starting WXEntryActivity.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "auth-5566";
        // The response echoes the request's state, as an answer to that request.
        resp.state = req.state;
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        Bundle extras = new Bundle();
        // toBundle writes the response into extras, which the proxy's handleIntent reads back into
        // a SendAuth.Resp.
        resp.toBundle(extras);
        WXEntryActivity entry = start(WXEntryActivity.class, new Intent(context(), WXEntryActivity.class).putExtras(extras));
        waitFor("binding", entry::isFinishing);
        // The auth code must reach the binding call as its code query parameter; the nickname the
        // backend then stores must also be kept in config.
        assertEquals("auth-5566", backend.callsTo("api/v1/user/binding/weixin").get(0).query.get("code"));
        assertEquals("微信用户5566", user("U1002").getAsJsonObject("wechat").get("nickName").getAsString());
        assertEquals("微信用户5566", SpUtils.getConfigString("wechat_name", null));
        // Reopening the screen must show the bound name above the binding row.
        exchange = open("U1002", 320);
        assertContains(screenText(exchange), "微信用户5566\n绑定微信");
    }

    @Test
    public void cancelledAuthorisationBindsNothing() {
        fakeWeChat();
        signedIn("tk-clerk-1002", "U1002", false);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        WXEntryActivity entry = start(WXEntryActivity.class, new Intent(context(), WXEntryActivity.class).putExtras(extras));
        // With ERR_USER_CANCEL the entry activity finishes straight away, and no binding call is
        // made.
        assertTrue(entry.isFinishing());
        assertTrue(backend.callsTo("api/v1/user/binding/weixin").isEmpty());
    }
}
