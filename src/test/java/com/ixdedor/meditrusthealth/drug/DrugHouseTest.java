/*
 * Covers the store's on-shelf list: reaching it from the main screen, narrowing it by price range,
 * category and keyword while checking each request body, changing a drug's stock and price through
 * the row's dialog, and the different outcomes for a manager and a clerk. openStore logs in, opens
 * the store and waits for a seeded row, so each test starts from a loaded list. Filters combine:
 * the category request still carries the price minimum chosen before it. A clerk's edit leaves the
 * stored drug unchanged and shows up for the manager as a pending-audit count.
 */
package com.ixdedor.meditrusthealth.drug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.mvp.drug.house.DrugHouseActivity;
import com.ixdedor.meditrusthealth.mvp.drug.unaudit.UnAuditDrugActivity;
import com.ixdedor.meditrusthealth.mvp.main.MainActivity;

import org.junit.Test;

/** "已上架药品": the store's on-shelf drugs, their filters, and changing a drug's stock and price. */
public class DrugHouseTest extends DrugAreaTest {

    /**
     * logInAs also stores the manager flag, so clerk and manager see the store differently.
     */
    DrugHouseActivity openStore(String token) {
        logInAs(token);
        DrugHouseActivity house = start(DrugHouseActivity.class, new Intent(context(), DrugHouseActivity.class));
        waitText(house, "阿托伐他汀钙片");
        return house;
    }

    /** From the work room, the on-shelf drugs by price, by category and by keyword. */
    @Test
    public void browsesOnShelfDrugsByPriceCategoryAndKeyword() {
        // Plain logIn: unlike logInAs, the manager flag is not written here.
        logIn(MANAGER);
        MainActivity main = start(MainActivity.class, new Intent(context(), MainActivity.class));
        // The device reports its network, as Android does to a registered callback.
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Calls every registered callback with the current network, so code that waits for a
        // network event proceeds.
        for (ConnectivityManager.NetworkCallback cb : shadowOf(cm).getNetworkCallbacks()) {
            cb.onAvailable(cm.getActiveNetwork());
        }
        // A one-element array lets the lambda below record the intent, since captured locals must
        // be effectively final.
        Intent[] next = new Intent[1];
        // The condition itself clicks and drains every started intent each round, keeping the last
        // one that targets the store, so the click is retried until the main screen actually opens
        // the store.
        waitFor("the work room opens the store", () -> {
            click(main, R.id.ll_pharmacy_warehouse);
            for (Intent i = nextStarted(main); i != null; i = nextStarted(main)) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(DrugHouseActivity.class.getName())) {
                    next[0] = i;
                }
            }
            return next[0] != null;
        });
        DrugHouseActivity house = follow(next[0]);
        waitText(house, "纳武利尤单抗注射液");
        String all = screenText(house);
        assertContains(all, "恩替卡韦分散片");
        // 氯沙坦钾片 is off the shelf and must not appear in the store.
        assertFalse("off-shelf drug listed", all.contains("氯沙坦钾片"));

        click(withText(house, "价格"));
        // Choosing 100-500 drops 阿托伐他汀钙片 (35.5) and keeps 恩替卡韦分散片, and the request carries
        // minPrice "100".
        click(row(house, "100-500(元)"));
        waitFor("price filter", () -> !screenText(house).contains("阿托伐他汀钙片"));
        assertContains(screenText(house), "恩替卡韦分散片");
        assertEquals("100", lastBody(DRUGS).get("minPrice").getAsString());

        click(withText(house, "药品类型"));
        // The click goes to the tag's parent view, not to the text itself.
        click((View) withText(house.flItem, "肿瘤").getParent());
        click(house, R.id.tv_confirm_tag);
        waitFor("category filter", () -> !screenText(house).contains("恩替卡韦分散片"));
        settle();
        // The price range still holds, and the oncology drugs on the shelf cost more.
        assertEquals("100", lastBody(DRUGS).get("minPrice").getAsString());
        assertFalse(screenText(house).contains("纳武利尤单抗注射液"));

        search(house.searchEditText, "奥拉");
        waitText(house, "奥拉帕利片");
        assertContains(screenText(house), "奥拉帕利片");
        // The keyword is sent as typed in searchKeywords.
        assertEquals("奥拉", lastBody(DRUGS).get("searchKeywords").getAsString());
    }

    /** The manager changes a drug's stock and price; it applies at once. */
    @Test
    public void managerChangesStockAndPrice() {
        DrugHouseActivity house = openStore(MANAGER);
        click(row(house, "阿托伐他汀钙片").findViewById(R.id.tv_drug_alter));
        EditText stock = dialogView(house, R.id.et_drug_repertory);
        EditText price = dialogView(house, R.id.et_drug_price);
        // The dialog opens pre-filled with the drug's current stock of 50.
        assertEquals("50", stock.getText().toString());
        stock.setText("60");
        price.setText("32.8");
        click(dialogView(house, R.id.tv_confirm));
        waitToast("修改成功");
        JsonObject body = lastBody("api/v1/maindata/drug/commodity/update");
        // The price typed as 32.8 is sent with two decimals, "32.80", and stored as 32.8.
        assertEquals("32.80", body.get("updatedPrice").getAsString());
        assertEquals(60, drug(2001).get("commodityStockQty").getAsInt());
        assertEquals(32.8, drug(2001).get("commodityPrice").getAsDouble(), 0.001);
    }

    /** The checks of the stock and price dialog; nothing is sent while one fails. */
    @Test
    public void stockAndPriceDialogRefusesBadValues() {
        DrugHouseActivity house = openStore(MANAGER);
        click(row(house, "阿托伐他汀钙片").findViewById(R.id.tv_drug_alter));
        EditText stock = dialogView(house, R.id.et_drug_repertory);
        EditText price = dialogView(house, R.id.et_drug_price);
        // Each row is {stock, price, expected toast}: an empty stock, an empty price, a malformed
        // "3.5.1", a zero stock and a zero price; the malformed and zero prices share one message.
        String[][] cases = {{"", "30", "请输入库存"}, {"5", "", "请输入价格"}, {"5", "3.5.1", "您输入的价格有误，请重新输入"},
                {"0", "30", "上架药品库存不能为空"}, {"5", "0", "您输入的价格有误，请重新输入"}};
        for (String[] c : cases) {
            stock.setText(c[0]);
            price.setText(c[1]);
            click(dialogView(house, R.id.tv_confirm));
            // waitToast clears the toast after matching, so the repeated price message in the
            // fifth case is waited for afresh rather than matched from the third.
            waitToast(c[2]);
        }
        assertTrue(backend.callsTo("api/v1/maindata/drug/commodity/update").isEmpty());
        // The stored price stays at the seeded 35.5 after all five refusals.
        assertEquals(35.5, drug(2001).get("commodityPrice").getAsDouble(), 0.001);
    }

    /** A clerk's change waits for audit; the manager sees the count and opens the audit list. */
    @Test
    public void clerkChangeWaitsForManagersAudit() {
        DrugHouseActivity clerks = openStore(CLERK);
        // A clerk never sees the audit banner.
        assertEquals(View.GONE, clerks.rlAuditDrug.getVisibility());
        click(row(clerks, "盐酸二甲双胍缓释片").findViewById(R.id.tv_drug_alter));
        ((EditText) dialogView(clerks, R.id.et_drug_price)).setText("26");
        click(dialogView(clerks, R.id.tv_confirm));
        waitToast("已提交店长审核");
        // Drug 2002 keeps its stored 28.0: the clerk's 26 is only a submission.
        assertEquals(28.0, drug(2002).get("commodityPrice").getAsDouble(), 0.001);

        DrugHouseActivity house = openStore(MANAGER);
        // The banner appears only once the count has arrived, so the count is read after this
        // wait.
        waitFor("audit count", () -> house.rlAuditDrug.getVisibility() == View.VISIBLE);
        assertEquals("3", house.tvAuditNum.getText().toString());
        click(house, R.id.rl_audit_drug);
        // The banner leads to the audit list, where the clerk's change shows beside the seeded
        // submissions.
        UnAuditDrugActivity audit = follow(nextStarted(house));
        waitText(audit, "盐酸二甲双胍缓释片");
        assertContains(screenText(audit), "来自赵店员药师");
    }

    /** A row of the store opens the drug's page. */
    @Test
    public void rowOpensDrugPage() {
        DrugHouseActivity house = openStore(MANAGER);
        click(row(house, "恩替卡韦分散片"));
        // 恩替卡韦分散片 is drug 2003.
        assertOpensDetail(house, 2003);
    }
}
