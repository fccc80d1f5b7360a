/*
 * Checks the points tab of the main screen for several sign-in tokens: the totals and rule lines,
 * the qualification dialog shown on arrival, and where the buttons lead. Dialogs are looked up
 * among fragments under the tab fragment's child manager. tabDialog therefore returns null when
 * none is showing, which lets tests wait for a dialog or rule one out.
 */
package com.ixdedor.meditrusthealth.withdrawal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.model.IntegtalModel;
import com.ixdedor.meditrusthealth.mvp.main.MainActivity;
import com.ixdedor.meditrusthealth.mvp.order.undeal.UnDealActivity;
import com.ixdedor.meditrusthealth.mvp.withdrawal.activity.WithDrawalActivity;
import com.ixdedor.meditrusthealth.mvp.withdrawal.history.IntegralHistoryActivity;

import org.junit.Test;

/** The points tab (WithDrawalFragment): totals, rules, qualification check and its entry points. */
public class PointsTabTest extends PointsTest {

    /**
     * Searches the tab fragment's children, nested ones included, for a showing dialog other than
     * the one tagged "update". It joins all of the dialog's texts with newlines.
     */
    private static String tabDialog(MainActivity main) {
        FragmentManager fm = main.withDrawalFragment.getChildFragmentManager();
        DialogFragment d = find(fm);
        return d == null ? null : String.join("\n", texts(d.getDialog().getWindow().getDecorView()));
    }

    @Test
    public void tabShowsTotalsRulesAndQualificationCheck() {
        MainActivity main = openPointsTab("tk-manager-1001");
        // The rule list and the qualification dialog both arrive asynchronously, so the test waits
        // for both.
        waitFor("rules and qualification", () -> main.withDrawalFragment.ruleAdapter.getData().size() > 0 && tabDialog(main) != null);
        String screen = screenText(main);
        // Totals read as label and value pairs. Here 1560 total is 1260 available plus 300 held
        // for missing invoices plus 0 for missing qualification.
        assertContains(screen, "总积分\n1560\n可提现积分\n1260\n发票未上传\n300\n资质未认证\n0");
        assertContains(screen, "单次兑换积分须在1至499分之间");
        // The qualification check is asked for with the signed-in user's id only.
        assertEquals("{\"accountUserId\":\"U1001\"}", backend.callsTo("api/v1/integral/withdraw/able").get(0).body);
        // The manager has points waiting for invoices: qualification code 10 offers the orders.
        assertContains(tabDialog(main), "您有订单发票待处理，处理后可兑换更多积分");
    }

    @Test
    public void invoiceUnusablePointsLeadToTheUnprocessedOrders() {
        MainActivity main = openPointsTab("tk-manager-1001");
        waitFor("qualification", () -> tabDialog(main) != null);
        settle();
        // The dialog shown on arrival is dismissed first. Otherwise find would return it instead
        // of the invoice dialog.
        find(main.withDrawalFragment.getChildFragmentManager()).dismiss();
        click(main, R.id.ll_invoice_useless);
        assertContains(tabDialog(main), "请先上传订单发票");
        // Confirming opens the unprocessed orders with type "01".
        click(find(main.withDrawalFragment.getChildFragmentManager()).getDialog().findViewById(R.id.tv_confirm));
        assertEquals("01", started(main, UnDealActivity.class).getStringExtra("un_deal_type"));
    }

    @Test
    public void permissionUnusablePointsAreExplained() {
        MainActivity main = openPointsTab("tk-clerk-1002");
        // A clerk token: the test waits for 320 available before reading the 50 points held for
        // lacking permission.
        waitFor("totals", () -> screenText(main).contains("可提现积分\n320"));
        settle();
        assertContains(screenText(main), "资质未认证\n50");
        click(main, R.id.ll_permisson_useless);
        assertContains(tabDialog(main), "您还没有提现权限，请联系药房店长开通。");
        // Confirming only closes the dialog; afterwards no dialog is showing.
        click(find(main.withDrawalFragment.getChildFragmentManager()).getDialog().findViewById(R.id.tv_confirm));
        assertNull(tabDialog(main));
    }

    @Test
    public void recordAndExchangeButtonsOpenTheirScreens() {
        MainActivity main = openPointsTab("tk-manager-1001");
        // Both buttons pass the user id and 1260 points. History gets a plain int, and the
        // exchange screen gets the whole IntegtalModel as a Serializable.
        click(main, R.id.tv_integral_record);
        Intent history = started(main, IntegralHistoryActivity.class);
        assertEquals("U1001", history.getStringExtra("userid"));
        assertEquals(1260, history.getIntExtra("user_integral", 0));
        click(main, R.id.btn_with_drawal);
        Intent exchange = started(main, WithDrawalActivity.class);
        assertEquals("U1001", exchange.getStringExtra("userid"));
        assertEquals(1260, ((IntegtalModel) exchange.getSerializableExtra("user_integral")).getAvailable());
    }

    @Test
    public void pendingMemberCannotExchange() {
        // The applicant's review is pending, so the exchange is refused with a toast asking them
        // to wait.
        MainActivity main = openPointsTab("tk-applicant-1003");
        click(main, R.id.btn_with_drawal);
        assertEquals("正在审核...请耐心等待", toast());
    }
}
