/*
 * Tests the pharmacy card, which opens when the profile's pharmacy name is clicked. openCard
 * builds on PersonalTest.openPersonal and PersonalTest.view: it clicks the name, checks that the
 * started Intent targets PharmacyDetailActivity, and follows it. The manager test checks the card
 * text and its drug and order entries. The clerk tests unbind and then read the recorded backend
 * call and the user record it changed, or they change that record first so the backend refuses.
 */
package com.ixdedor.meditrusthealth.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.ixdedor.meditrusthealth.AppTest;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.mvp.drug.add.AddDrugActivity;
import com.ixdedor.meditrusthealth.mvp.drug.audit.DrugUpAuditActivity;
import com.ixdedor.meditrusthealth.mvp.main.MainActivity;
import com.ixdedor.meditrusthealth.mvp.order.medicine.order.OrderActivity;
import com.ixdedor.meditrusthealth.mvp.personal.pharmacy.PharmacyDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** "我的药房": the pharmacy card opened from the profile's pharmacy name, its entries and unbinding. */
public class PharmacyDetailTest extends AppTest {

    private PharmacyDetailActivity openCard(MainActivity main) {
        // The pharmacy name is shown in the tv_address view, so that view is the one clicked.
        click(PersonalTest.view(main, R.id.tv_address));
        Intent next = nextStarted(main);
        assertEquals(PharmacyDetailActivity.class.getName(), next.getComponent().getClassName());
        return follow(next);
    }

    @Test
    public void managerSeesTheCardAndOpensDrugsAndOrders() {
        PharmacyDetailActivity card = openCard(PersonalTest.openPersonal("tk-manager-1001", true));
        String text = screenText(card);
        for (String part : new String[]{"我的药房", "康宁大药房(中山路店)", "医保定点", "24小时营业",
                "浙江省杭州市上城区中山南路88号", "0571-88001234"}) {
            assertContains(text, part);
        }
        // A manager has no shelf-audit submissions of their own.
        assertEquals(View.GONE, card.findViewById(R.id.rl_drug_up_audit).getVisibility());

        click(card, R.id.rl_pharmacy_drug);
        Intent drugs = nextStarted(card);
        assertEquals(AddDrugActivity.class.getName(), drugs.getComponent().getClassName());
        // The drug screen must receive drug_type 103; an Intent without that extra would read as 0
        // here.
        assertEquals(103, drugs.getIntExtra("drug_type", 0));
        click(card, R.id.rl_pharmacy_order);
        Intent orders = nextStarted(card);
        assertEquals(OrderActivity.class.getName(), orders.getComponent().getClassName());
        // Only the presence of upload_order is checked, not its value.
        assertTrue(orders.hasExtra("upload_order"));
    }

    @Test
    public void clerkOpensShelfAuditsThenUnbinds() {
        MainActivity main = PersonalTest.openPersonal("tk-clerk-1002", true);
        PharmacyDetailActivity card = openCard(main);
        click(card, R.id.rl_drug_up_audit);
        assertEquals(DrugUpAuditActivity.class.getName(), nextStarted(card).getComponent().getClassName());

        click(card, R.id.btn_unbind_pharmacy);
        // Unbinding closes the card, so the test waits for it to finish rather than for a toast.
        waitFor("the card to close", card::isFinishing);
        settle();
        // The first recorded unbind call must name the clerk. The backend user it resolves to then
        // has status "00", the same status the refusal test below sets by hand.
        assertEquals("U1002", backend.callsTo("api/v1/user/unbindingPharmacy").get(0).param("userId"));
        assertEquals("00", backend.userOf(backend.callsTo("api/v1/user/unbindingPharmacy").get(0)).get("userStatus").getAsString());
        // Back on the profile, the pharmacy name gives way to the bind prompt.
        comeBack(main);
        // The profile reloads after comeBack, so the bind prompt is looked for only once work has
        // settled.
        settle();
        assertContains(String.join("\n", texts(main.personalFragment.getView())), "请绑定药房");
    }

    @Test
    public void unbindingWhenNoLongerBoundShowsTheRefusal() {
        PharmacyDetailActivity card = openCard(PersonalTest.openPersonal("tk-clerk-1002", true));
        // Meanwhile the manager has removed this clerk.
        backend.list("users").get(1).getAsJsonObject().addProperty("userStatus", "00");
        click(card, R.id.btn_unbind_pharmacy);
        waitFor("the refusal", () -> "尚未绑定药房".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal toast the card must stay open.
        assertFalse(card.isFinishing());
    }
}
