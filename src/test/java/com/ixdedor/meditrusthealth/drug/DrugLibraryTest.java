/*
 * Covers the library screen in the two modes picked by the drug_type extra: 103, opened from the
 * pharmacy card, where rows open a drug page, and 102, where a tapped drug is returned to the
 * caller as the result. It also follows a search on the shelving screen that finds nothing to the
 * add-drug request page. assertOpensAddDrugPage checks that the request page's web_url carries the
 * manager's token, so every test using it logs in as MANAGER.
 */
package com.ixdedor.meditrusthealth.drug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.model.DrugModel;
import com.ixdedor.meditrusthealth.mvp.drug.add.AddDrugActivity;
import com.ixdedor.meditrusthealth.mvp.drug.shelves.DrugUpActivity;
import com.ixdedor.meditrusthealth.mvp.personal.pharmacy.PharmacyDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The pharmacy's drug library ("药房药品" / "添加药品") and the request for a missing drug. */
public class DrugLibraryTest extends DrugAreaTest {

    static void assertOpensAddDrugPage(Intent web) {
        // The URL itself is the failure message, so a mismatch shows what was actually opened.
        assertTrue(web.getStringExtra("web_url"), web.getStringExtra("web_url").contains("/#/pages/drugLibrary/addDrug?token=" + MANAGER));
    }

    /** From the pharmacy card, the library by price and keyword; a row opens its page. */
    @Test
    public void browsesLibraryFromPharmacyCard() {
        logInAs(MANAGER);
        PharmacyDetailActivity pharmacy = start(PharmacyDetailActivity.class,
                new Intent(context(), PharmacyDetailActivity.class).putExtra("userid", "U1001"));
        click(pharmacy, R.id.rl_pharmacy_drug);
        Intent next = nextStarted(pharmacy);
        // The card opens the library in browse mode, 103.
        assertEquals(103, next.getIntExtra("drug_type", 0));
        AddDrugActivity library = follow(next);
        waitText(library, "纳武利尤单抗注射液");
        assertContains(screenText(library), "药房药品");

        click(withText(library, "价格"));
        // The 2000-and-up range drops 依奇珠单抗注射液 and keeps 奥拉帕利片, sending minPrice "2000".
        click(row(library, "2000元以上"));
        waitFor("price filter", () -> !screenText(library).contains("依奇珠单抗注射液"));
        assertContains(screenText(library), "奥拉帕利片");
        assertEquals("2000", lastBody(DRUGS).get("minPrice").getAsString());
        search(library.searchText, "纳武");
        waitFor("search", () -> !screenText(library).contains("奥拉帕利片"));
        assertEquals("纳武", lastBody(DRUGS).get("searchKeywords").getAsString());
        // The search runs after the price filter, yet its body has the keyword and no minPrice.
        assertFalse("a typed search drops the price bounds", lastBody(DRUGS).has("minPrice"));

        click(row(library, "纳武利尤单抗注射液"));
        // 纳武利尤单抗注射液 is drug 2008.
        assertOpensDetail(library, 2008);
        click(library.noDrugText);
        // This intent is taken from the application's queue of started activities rather than from
        // the library screen.
        assertOpensAddDrugPage(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** No caller opens this mode: a tapped drug goes back to the caller. */
    @Test
    public void picksDrugForCaller() {
        logInAs(MANAGER);
        // Mode 102 turns a row tap into a pick instead of opening the drug page.
        AddDrugActivity library = start(AddDrugActivity.class, new Intent(context(), AddDrugActivity.class).putExtra("drug_type", 102));
        waitText(library, "恩替卡韦分散片");
        assertContains(screenText(library), "添加药品");
        click(row(library, "恩替卡韦分散片"));
        assertTrue(library.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(library).getResultCode());
        // The picked drug comes back as a serializable drug_info extra; 恩替卡韦分散片 is 2003.
        DrugModel.ResultsBean picked = (DrugModel.ResultsBean) shadowOf(library).getResultIntent().getSerializableExtra("drug_info");
        assertEquals(2003, picked.getCommodityId());
    }

    /** A search for a drug that is not in the library offers the request page. */
    @Test
    public void missingDrugLeadsToRequestPage() {
        logInAs(MANAGER);
        DrugUpActivity up = start(DrugUpActivity.class, new Intent(context(), DrugUpActivity.class));
        waitText(up, "氯沙坦钾片");
        // This opens the search field on the shelving screen before typing.
        click(up, R.id.ll_drug_edit);
        search(up.searchEditText, "布洛芬");
        waitText(up, "没有找到药品");
        // A search with no match also clears the earlier list.
        assertFalse(screenText(up).contains("氯沙坦钾片"));
        click(withText(up, "没有找到药品"));
        assertOpensAddDrugPage(nextStarted(up));
    }
}
