/*
 * Drives the manager's audit list and a clerk's own submissions against the test backend, checking
 * the screen, the last request body and the stored records together. openAudit logs in as the
 * manager and waits for the seeded list; status and the inherited drug read stored audit and drug
 * records by id and fail with an AssertionError when the id is absent. Across the tests an
 * approval leaves an audit at "00", a refusal at "02", and an untouched one keeps "01". Audit 4001
 * is the 氯沙坦钾片 submission and 4002 the 阿托伐他汀钙片 one.
 */
package com.ixdedor.meditrusthealth.drug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.mvp.drug.audit.DrugUpAuditActivity;
import com.ixdedor.meditrusthealth.mvp.drug.house.DrugHouseActivity;
import com.ixdedor.meditrusthealth.mvp.drug.shelves.DrugUpActivity;
import com.ixdedor.meditrusthealth.mvp.drug.unaudit.UnAuditDrugActivity;
import com.ixdedor.meditrusthealth.mvp.personal.pharmacy.PharmacyDetailActivity;

import org.junit.Test;

/** The manager's audit of staff submissions ("待审核上架药品") and the staff's view of theirs. */
public class DrugAuditTest extends DrugAreaTest {
    /**
     * Every approval and refusal goes to this one endpoint; tests tell them apart by the body's
     * status field.
     */
    static final String AUDIT = "api/v1/maindata/commodity/audit/batch/update";

    /**
     * Waiting for 氯沙坦钾片 ensures the list has loaded before any row or checkbox is looked up.
     */
    UnAuditDrugActivity openAudit() {
        logInAs(MANAGER);
        UnAuditDrugActivity audit = start(UnAuditDrugActivity.class, new Intent(context(), UnAuditDrugActivity.class));
        waitText(audit, "氯沙坦钾片");
        return audit;
    }

    /**
     * Scans the backend's stored audits linearly; a wrong id throws instead of returning null, so
     * a typo fails at the lookup itself.
     */
    String status(int id) {
        for (JsonElement e : backend.list("commodityAudits")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject().get("status").getAsString();
            }
        }
        throw new AssertionError("no audit " + id);
    }

    /** The manager ticks a clerk's submission, edits one price and approves it; it goes on the shelf. */
    @Test
    public void managerApprovesSubmissionWithEditedPrice() {
        UnAuditDrugActivity audit = openAudit();
        // findViewById on the root view returns the first group checkbox in the window, so this
        // relies on that clerk's group being listed first; ticking it selects both of its items.
        click(withText(audit, "来自赵店员药师").getRootView().findViewById(R.id.cb_group_drug));
        ((EditText) row(audit, "氯沙坦钾片").findViewById(R.id.et_drug_price)).setText("38");
        click(audit, R.id.tv_confirm);
        waitText(audit, "暂无药品记录");
        JsonObject body = lastBody(AUDIT);
        assertEquals("00", body.get("status").getAsString());
        // Both items of the group travel in a single call.
        assertEquals(2, body.getAsJsonArray("commodityAudits").size());
        assertEquals("00", status(4001));
        assertEquals("00", status(4002));
        // Drug 2001 is 阿托伐他汀钙片: approving moves it from the seeded 35.5 (kept in the refusal test)
        // to 33.0, while the typed 38 belongs to 氯沙坦钾片.
        assertEquals(33.0, drug(2001).get("commodityPrice").getAsDouble(), 0.001);

        DrugHouseActivity house = start(DrugHouseActivity.class, new Intent(context(), DrugHouseActivity.class));
        waitText(house, "氯沙坦钾片");
        // the pending-audit count comes by its own call
        settle();
        // The price typed on the audit row is what the store shows for the newly shelved drug.
        assertContains(texts(row(house, "氯沙坦钾片")).toString(), "￥38.0");
        // With nothing left pending, the store hides its audit banner.
        assertEquals(View.GONE, house.rlAuditDrug.getVisibility());
    }

    /** The manager refuses one item; the other stays in the list and nothing changes on the shelf. */
    @Test
    public void managerRefusesOneItem() {
        UnAuditDrugActivity audit = openAudit();
        // Only this row's own checkbox is ticked, not the group's, so just one item is refused.
        click(row(audit, "阿托伐他汀钙片").findViewById(R.id.cb_drug));
        click(audit, R.id.tv_refuse);
        waitFor("reloaded list", () -> !screenText(audit).contains("阿托伐他汀钙片"));
        assertContains(screenText(audit), "氯沙坦钾片");
        assertEquals("02", lastBody(AUDIT).get("status").getAsString());
        assertEquals("02", status(4002));
        assertEquals("01", status(4001));
        // A refusal leaves the stored price at its seeded 35.5.
        assertEquals(35.5, drug(2001).get("commodityPrice").getAsDouble(), 0.001);
    }

    /** Approving one item and then refusing the other on the same screen sends each once. */
    @Test
    public void managerApprovesOneItemThenRefusesTheOther() {
        UnAuditDrugActivity audit = openAudit();
        click(row(audit, "氯沙坦钾片").findViewById(R.id.cb_drug));
        click(audit, R.id.tv_confirm);
        waitFor("reloaded list", () -> !screenText(audit).contains("氯沙坦钾片"));
        click(row(audit, "阿托伐他汀钙片").findViewById(R.id.cb_drug));
        click(audit, R.id.tv_refuse);
        // lastBody only waits for a non-empty call list and returns the newest call, so waiting
        // for exactly two ensures the refusal, not the approval, is read next.
        waitFor("second audit", () -> backend.callsTo(AUDIT).size() == 2);
        // One item in the second body means the item approved earlier is not sent again.
        assertEquals(1, lastBody(AUDIT).getAsJsonArray("commodityAudits").size());
        waitText(audit, "暂无药品记录");
        assertEquals("00", status(4001));
        assertEquals("02", status(4002));
    }

    /** After one approval the list asks for input; a price typed there stays when the item is ticked. */
    @Test
    public void aPriceTypedAfterAnApprovalGoesUpWithTheNext() {
        UnAuditDrugActivity audit = openAudit();
        click(row(audit, "氯沙坦钾片").findViewById(R.id.cb_drug));
        click(audit, R.id.tv_confirm);
        waitFor("reloaded list", () -> !screenText(audit).contains("氯沙坦钾片"));
        ((EditText) row(audit, "阿托伐他汀钙片").findViewById(R.id.et_drug_price)).setText("30");
        click(row(audit, "阿托伐他汀钙片").findViewById(R.id.cb_drug));
        click(audit, R.id.tv_confirm);
        waitFor("second audit", () -> backend.callsTo(AUDIT).size() == 2);
        // Index 0 is the only item sent, carrying the typed 30.
        assertEquals(30.0, lastBody(AUDIT).getAsJsonArray("commodityAudits").get(0).getAsJsonObject().get("price").getAsDouble(), 0.001);
    }

    /** Nothing ticked is refused by the server; a zero stock by the screen. */
    @Test
    public void auditRefusesEmptySelectionAndZeroStock() {
        UnAuditDrugActivity audit = openAudit();
        click(audit, R.id.tv_confirm);
        // This toast follows a request that is actually sent, which is why exactly one call is
        // counted below.
        waitToast("请选择要审核的药品");
        click(row(audit, "氯沙坦钾片").findViewById(R.id.cb_drug));
        ((EditText) row(audit, "氯沙坦钾片").findViewById(R.id.et_drug_repertory)).setText("0");
        click(audit, R.id.tv_confirm);
        waitToast("药品库存不能为空");
        // The one call is the empty selection's; the zero-stock attempt stops on the screen
        // without sending.
        assertEquals(1, backend.callsTo(AUDIT).size());
        assertEquals("01", status(4001));
    }

    /** A clerk's shelving waits for audit, and shows among the clerk's submissions. */
    @Test
    public void clerkSeesOwnSubmissionAwaitingAudit() {
        logInAs(CLERK);
        DrugUpActivity up = start(DrugUpActivity.class, new Intent(context(), DrugUpActivity.class));
        waitText(up, "来曲唑片");
        click(row(up, "来曲唑片").findViewById(R.id.cb_drug));
        ((EditText) row(up, "来曲唑片").findViewById(R.id.et_drug_repertory)).setText("7");
        ((EditText) row(up, "来曲唑片").findViewById(R.id.et_drug_price)).setText("190");
        click(up, R.id.tv_up_drug);
        waitToast("已提交店长审核");
        // After the clerk submits, drug 2005 stays marked deleted, i.e. off the shelf until a
        // manager approves it.
        assertEquals("Y", drug(2005).get("deleted").getAsString());

        // The pharmacy card is opened for user U1002, whose audit entry leads to the submissions
        // screen.
        Intent detail = new Intent(context(), PharmacyDetailActivity.class).putExtra("userid", "U1002");
        PharmacyDetailActivity pharmacy = start(PharmacyDetailActivity.class, detail);
        click(pharmacy, R.id.rl_drug_up_audit);
        DrugUpAuditActivity mine = follow(nextStarted(pharmacy));
        waitText(mine, "来曲唑片");
        // Joins every text in the row so that price, stock and status can be checked in one
        // string.
        String item = texts(row(mine, "来曲唑片")).toString();
        assertContains(item, "￥190.0");
        assertContains(item, "库存：7件");
        assertContains(item, "待审核");
        // The approved tab's label is on screen beside the pending item.
        assertContains(screenText(mine), "已审核");
    }
}
