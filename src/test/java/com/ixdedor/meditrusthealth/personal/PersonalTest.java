/*
 * Tests the profile tab of the main screen for several seeded accounts: a manager, a clerk, a
 * pending applicant, an unbound user and a logged-out visitor. openPersonal logs in with a token,
 * starts the main screen, hands the active network to every registered network callback, and waits
 * until the screen holds the user's models before it clicks the profile tab. The other tests, and
 * the sibling test classes, reach views through view(), which searches the profile fragment's
 * view. Assertions compare the shown labels, visibilities and started Intents with the backend's
 * seeded records.
 */
package com.ixdedor.meditrusthealth.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.ixdedor.meditrusthealth.AppTest;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.mvp.main.MainActivity;
import com.ixdedor.meditrusthealth.mvp.personal.auth.RealNameAuthActivity;
import com.ixdedor.meditrusthealth.mvp.personal.mywelfare.MyWelfareActivity;
import com.ixdedor.meditrusthealth.mvp.web.WebActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The personal tab (tab 3 of the main screen): profile header, its menu and the gate on pharmacy entries. */
public class PersonalTest extends AppTest {

    /** Logs in, starts the main screen as the launcher leads to it, lets the network come up and opens tab 3. */
    static MainActivity openPersonal(String token, boolean bound) {
        // The cast holds because context() is used here as the running Application, which
        // Robolectric's shadowOf needs to grant permissions.
        Application app = (Application) context();
        // The phone-state permission is granted before the activity starts, so the main screen
        // already holds it on its first run.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Logging in first puts the token in place before the main screen loads anything for the
        // user.
        logIn(token);
        MainActivity main = start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        // The system reports the network to the callback MyApplication registered; the work room then loads the user.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (ConnectivityManager.NetworkCallback cb : shadowOf(cm).getNetworkCallbacks()) {
            // If no callback is registered, this loop does nothing and the wait below has nothing
            // to react to.
            cb.onAvailable(cm.getActiveNetwork());
        }
        // The pharmacy model and the "unbind_pharmacy" preference are always awaited; the points
        // and pharmacy-detail models only when bound is true. For example, "tk-unbound-1004" is
        // passed with false, so its wait ends without those two models.
        waitFor("the user's models", () -> main.getPharmacyModel() != null
                && context().getSharedPreferences("config", 0).getString("unbind_pharmacy", null) != null
                && (!bound || main.getIntgralModel() != null && main.getPharmacyDetailModel() != null));
        // Letting pending work finish before the tab click keeps the fragment from being filled
        // after the test starts reading it.
        settle();
        click(main, R.id.nav_personal_center);
        return main;
    }

    /**
     * This only works after the profile tab has been opened, because before that personalFragment
     * has no view to search.
     */
    static View view(MainActivity main, int id) {
        return main.personalFragment.getView().findViewById(id);
    }

    @Test
    public void headerShowsNamePharmacyPointsAndRealNameState() {
        MainActivity main = openPersonal("tk-manager-1001", true);
        // Joining every text of the fragment lets one assertContains find a value wherever in the
        // header it is shown.
        String text = String.join("\n", texts(main.personalFragment.getView()));
        assertContains(text, "王店长");
        assertContains(text, "康宁大药房(中山路店)");
        // The points and rank must match the manager's seeded record exactly, as text.
        assertEquals("1560", ((TextView) view(main, R.id.tv_integral_num)).getText().toString());
        assertEquals("3", ((TextView) view(main, R.id.tv_integral_rank)).getText().toString());
        // An authenticated user shows the "authenticated" mark and hides the prompt to
        // authenticate; the clerk test checks the reverse case.
        assertEquals(View.VISIBLE, view(main, R.id.tv_have_auth).getVisibility());
        assertEquals(View.GONE, view(main, R.id.tv_auth_state).getVisibility());
        // The manager of a type-1 pharmacy sees member management, clerk points and reconciliation.
        assertEquals(View.VISIBLE, view(main, R.id.ll_order_reconce).getVisibility());
        assertEquals(View.VISIBLE, view(main, R.id.ll_assistant_integral).getVisibility());
    }

    @Test
    public void loggedOutTabShowsNoRealNameState() {
        // With no logIn call the screen runs logged out, and neither authentication label may
        // show.
        MainActivity main = start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        click(main, R.id.nav_personal_center);
        assertEquals(View.GONE, view(main, R.id.tv_auth_state).getVisibility());
        assertEquals(View.GONE, view(main, R.id.tv_have_auth).getVisibility());
    }

    @Test
    public void clerkWithoutIdStartsRealNameAuthentication() {
        // The clerk's seeded record has no ID, so the prompt shows and the manager-only rows are
        // hidden.
        MainActivity main = openPersonal("tk-clerk-1002", true);
        assertContains(String.join("\n", texts(main.personalFragment.getView())), "赵店员");
        assertEquals(View.GONE, view(main, R.id.ll_order_reconce).getVisibility());
        assertEquals(View.GONE, view(main, R.id.ll_assistant_integral).getVisibility());
        TextView auth = (TextView) view(main, R.id.tv_auth_state);
        assertEquals(View.VISIBLE, auth.getVisibility());
        assertEquals(View.GONE, view(main, R.id.tv_have_auth).getVisibility());
        click(auth);
        // nextStarted returns the Intent the click started. The extra is_jump_upload must be true,
        // and follow then opens that screen.
        Intent next = nextStarted(main);
        assertEquals(RealNameAuthActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("is_jump_upload", false));
        follow(next);
    }

    @Test
    public void rankingReconciliationAndQuestionsOpenWebPages() {
        MainActivity main = openPersonal("tk-manager-1001", true);
        // The three arrays are index-aligned: each row id goes with the page path and the title at
        // the same position.
        int[] ids = {R.id.ll_integral_rank, R.id.rl_order_reconce, R.id.rl_questions};
        String[] pages = {"personalCenter/ranking", "personalCenter/reconciliation", "questions.html"};
        String[] titles = {"积分排名", "订单对账", "常见问题"};
        for (int i = 0; i < ids.length; i++) {
            click(view(main, ids[i]));
            Intent web = nextStarted(main);
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertContains(web.getStringExtra("web_url"), pages[i]);
            // Every web page must carry the logged-in token in its URL.
            assertContains(web.getStringExtra("web_url"), "token=tk-manager-1001");
            assertEquals(titles[i], web.getStringExtra("web_title"));
        }
    }

    @Test
    public void pharmacyEntriesWaitForAnApprovedBinding() {
        // The applicant passes false because its binding is still under review, so the points and
        // detail models never arrive.
        MainActivity main = openPersonal("tk-applicant-1003", false);
        click(view(main, R.id.cl_perform));
        assertEquals("正在审核...请耐心等待", ShadowToast.getTextOfLatestToast());
        // The click must only show the "under review" toast and start no screen.
        assertNull(nextStarted(main));
    }

    @Test
    public void unboundUserIsAskedToBindAPharmacy() {
        MainActivity main = openPersonal("tk-unbound-1004", false);
        click(view(main, R.id.cl_member));
        assertNull(nextStarted(main));
        // The bind prompt is a dialog whose content text equals the unbind_pharmacy string
        // resource.
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        assertEquals(main.getString(R.string.unbind_pharmacy), content.getText().toString());
    }

    /** Nothing in the app opens "my welfare"; opened as an Intent would, it shows its title. */
    @Test
    public void myWelfareShowsItsTitle() {
        // The token is set before the screen is started directly, since no screen in the app leads
        // to it.
        logIn("tk-manager-1001");
        MyWelfareActivity welfare = start(MyWelfareActivity.class, new Intent(context(), MyWelfareActivity.class));
        assertContains(screenText(welfare), "我的福利");
    }
}
