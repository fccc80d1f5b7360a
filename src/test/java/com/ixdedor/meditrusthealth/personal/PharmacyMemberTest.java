/*
 * Tests the pharmacy member screen, opened from the profile's member row. openMembers logs in with
 * the given token, checks that pharmacy_id 501 is passed, follows the Intent and waits for the
 * partner heading. Rows are found by the member's name, and backend user statuses are read with
 * statusOf. The manager tests approve, refuse and unbind members, and check both the redrawn list
 * and the status codes stored by the backend. A stale application checks that the backend's
 * refusal leaves the row in place. The clerk test checks the reduced view and the call to the
 * service line.
 */
package com.ixdedor.meditrusthealth.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.meditrusthealth.AppTest;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.mvp.main.MainActivity;
import com.ixdedor.meditrusthealth.mvp.personal.members.PharmacyMemberActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** "药房成员": the manager approves or refuses applicants, unbinds partners and calls the service line. */
public class PharmacyMemberTest extends AppTest {

    private PharmacyMemberActivity openMembers(String token) {
        MainActivity main = PersonalTest.openPersonal(token, true);
        click(PersonalTest.view(main, R.id.rl_pharmacy_user));
        Intent next = nextStarted(main);
        assertEquals(PharmacyMemberActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(501, next.getIntExtra("pharmacy_id", 0));
        PharmacyMemberActivity members = follow(next);
        waitFor("the members", () -> screenText(members).contains("我的伙伴"));
        return members;
    }

    /** The row of the named member, or null. */
    private static View row(PharmacyMemberActivity a, String name) {
        // Only rows currently attached to the RecyclerView are scanned, so a member scrolled out
        // of view also gives null.
        RecyclerView list = a.findViewById(R.id.rl_pharmacy_member);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView n = list.getChildAt(i).findViewById(R.id.tv_user_name);
            // Rows without a name view, such as section headings, are skipped by the null check.
            if (n != null && name.contentEquals(n.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * This is a linear search over the backend's users; an unknown userId returns null.
     */
    private String statusOf(String userId) {
        for (com.google.gson.JsonElement e : backend.list("users")) {
            if (userId.equals(e.getAsJsonObject().get("userId").getAsString())) {
                return e.getAsJsonObject().get("userStatus").getAsString();
            }
        }
        return null;
    }

    @Test
    public void managerApprovesAnApplicant() {
        PharmacyMemberActivity a = openMembers("tk-manager-1001");
        String before = screenText(a);
        // The applicant's name must come after the pending heading and before the partner heading,
        // so the applicant is listed in the pending section.
        assertTrue(before.indexOf("待审核") < before.indexOf("李明") && before.indexOf("李明") < before.indexOf("我的伙伴"));
        click(row(a, "李明").findViewById(R.id.tv_accept));
        // Two member queries, the first load and the reload after approval, together with the name
        // now below the partner heading, show that the list was refreshed.
        waitFor("the new partner", () -> backend.callsTo("api/v1/user/members/query").size() == 2 && screenText(a).indexOf("李明") > screenText(a).indexOf("我的伙伴"));
        assertEquals("U1003", backend.callsTo("api/v1/user/bindingPharmacy/audit/pass").get(0).param("userId"));
        // Approval sets the applicant to "03" in the backend, and refusal sets "02" further down.
        assertEquals("03", statusOf("U1003"));
    }

    @Test
    public void myOwnLabelActsOnNoOneAfterAnApproval() {
        PharmacyMemberActivity a = openMembers("tk-manager-1001");
        click(row(a, "李明").findViewById(R.id.tv_accept));
        waitFor("the new partner", () -> backend.callsTo("api/v1/user/members/query").size() == 2 && screenText(a).indexOf("李明") > screenText(a).indexOf("我的伙伴"));
        settle();
        // All backend calls are counted, not one path, so any request made by clicking the
        // manager's own label would fail the check.
        int calls = backend.calls.size();
        click(row(a, "王店长").findViewById(R.id.tv_accept));
        settle();
        assertEquals(calls, backend.calls.size());
    }

    @Test
    public void managerRefusesAnApplicantAndUnbindsAPartner() {
        PharmacyMemberActivity a = openMembers("tk-manager-1001");
        click(row(a, "李明").findViewById(R.id.tv_refuse));
        // The refused applicant's row is removed without a reload call being awaited, so the wait
        // polls until the row is gone.
        waitFor("the applicant to go", () -> row(a, "李明") == null);
        assertEquals("02", statusOf("U1003"));

        // On a partner's row the accept view reads as the delete action, and clicking it unbinds
        // that partner.
        TextView delete = row(a, "赵店员").findViewById(R.id.tv_accept);
        assertEquals("删除", delete.getText().toString());
        click(delete);
        waitFor("the partner to go", () -> row(a, "赵店员") == null);
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        assertEquals("00", statusOf("U1002"));
        // The manager's own row keeps its self label after the other members are gone.
        assertEquals("本人", ((TextView) row(a, "王店长").findViewById(R.id.tv_accept)).getText().toString());
    }

    @Test
    public void aChangedApplicationIsRefused() {
        PharmacyMemberActivity a = openMembers("tk-manager-1001");
        // Another session has already refused the applicant.
        backend.list("users").get(2).getAsJsonObject().addProperty("userStatus", "02");
        click(row(a, "李明").findViewById(R.id.tv_accept));
        waitFor("the refusal", () -> "该成员状态已变更，请刷新".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the row stays, because the list is not reloaded.
        assertTrue(row(a, "李明") != null);
    }

    @Test
    public void clerkSeesPartnersOnlyAndCallsTheServiceLine() {
        PharmacyMemberActivity a = openMembers("tk-clerk-1002");
        String text = screenText(a);
        // A clerk sees no pending section at all, so the applicant's name is absent.
        assertFalse(text.contains("待审核"));
        assertFalse(text.contains("李明"));
        assertEquals("店长", ((TextView) row(a, "王店长").findViewById(R.id.tv_accept)).getText().toString());

        // CALL_PHONE is granted before the click, so confirming the dialog starts an ACTION_CALL
        // Intent and not a permission request.
        shadowOf((Application) context()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(a, R.id.tv_pharmacy_phone);
        click(dialogView(a, R.id.tv_confirm));
        Intent call = nextStarted(a);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-555-0100", call.getDataString());
        // Confirming must also close the dialog.
        assertNull(showingDialog(a));
    }

    private static String idleText(PharmacyMemberActivity a) {
        return screenText(a);
    }
}
