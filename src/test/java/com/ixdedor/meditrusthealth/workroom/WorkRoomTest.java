package com.ixdedor.meditrusthealth.workroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.google.gson.JsonObject;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.mvp.main.MainActivity;
import com.ixdedor.meditrusthealth.mvp.web.WebActivity;
import com.ixdedor.meditrusthealth.mvp.welfare.banner.SuHuibaoActivity;
import com.ixdedor.meditrusthealth.mvp.workroom.benefit.DrugBenefitsActivity;
import com.ixdedor.meditrusthealth.mvp.workroom.bindpm.PharmacyBindActivity;
import com.ixdedor.meditrusthealth.mvp.workroom.pharmacy.MyPharmacyFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.network2.NetworkStateObserver;
import backend.StandInBackend;

/** The work room tab: banners, orders waiting for audit, message count, binding gate, entries. */
public class WorkRoomTest extends WorkRoomBase {

    @Test
    public void bannersOpenTheCatalogueThePosterOrAWebPage() {
        MainActivity main = openWorkRoom("tk-manager-1001");
        MyPharmacyFragment room = room(main);
        // Waits until both the pager and the fragment's banner list hold three items, so each of
        // the three clicks below has a banner behind it.
        waitFor("banners", () -> room.vpBanner.getItemCount() == 3 && room.banners.size() == 3);

        click(room.vpBanner.getItemView(0));
        Intent next = nextStarted(main);
        assertEquals(DrugBenefitsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("特药福利", next.getStringExtra("web_title"));

        // Each page is made current and the looper idled before its view is clicked.
        room.vpBanner.setCurrentItem(1);
        idle();
        click(room.vpBanner.getItemView(1));
        assertEquals(SuHuibaoActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        room.vpBanner.setCurrentItem(2);
        idle();
        click(room.vpBanner.getItemView(2));
        next = nextStarted(main);
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(115, next.getIntExtra("YSD_BANNER_HOME", 0));
    }

    @Test
    public void ordersWaitingForAuditAreListedPagedAndRefreshed() {
        MainActivity main = openWorkRoom("tk-manager-1001");
        MyPharmacyFragment room = room(main);
        waitFor("orders", () -> !room.orderList.isEmpty());
        String text = screenText(main);
        assertContains(text, "用药人: 张伟");
        // The first request for orders waiting for audit asks for page 1.
        assertEquals("1", auditCalls().get(0).param("page"));

        room.srlAuditOrder.autoLoadMore();
        // Advancing the main looper's clock by two seconds runs work the load-more call posts with
        // a delay, which a plain idle would leave pending.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor("page 2", () -> pageAsked("2") >= 0);
        settle();

        room.srlAuditOrder.autoRefresh();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // A page-1 call recorded after the last page-2 call shows the refresh asked again. For
        // calls with pages [1, 2, 1], pageAsked("1") is 2 and pageAsked("2") is 1. Before the
        // refresh, with [1, 2], it is 0 against 1.
        waitFor("page 1 again", () -> pageAsked("1") > pageAsked("2"));
        settle();
        assertEquals(1, room.pageNo);
    }

    /** The index of the last call for that page of orders waiting for audit, or -1. */
    private int pageAsked(String page) {
        // Walks backwards so the first match is the latest call. The index counts only audit
        // calls, not every recorded call.
        List<StandInBackend.Call> calls = auditCalls();
        for (int k = calls.size() - 1; k >= 0; k--) {
            if (page.equals(calls.get(k).param("page"))) {
                return k;
            }
        }
        return -1;
    }

    /** The calls for orders waiting for audit (status 02). */
    private List<StandInBackend.Call> auditCalls() {
        List<StandInBackend.Call> list = new ArrayList<>();
        // Other statuses of the same route are left out, so paging of other order lists does not
        // count here.
        for (StandInBackend.Call c : backend.callsTo("api/v1/order/query")) {
            if ("02".equals(c.param("status"))) {
                list.add(c);
            }
        }
        return list;
    }

    @Test
    public void unreadMessageCountIsShown() {
        MainActivity main = openWorkRoom("tk-manager-1001");
        waitFor("count", () -> room(main).tvMsgCount.getVisibility() == View.VISIBLE);
        assertEquals("3", room(main).tvMsgCount.getText().toString());
    }

    @Test
    public void unboundUserIsLedToBindAPharmacy() {
        MainActivity main = openWorkRoom("tk-unbound-1004");
        MyPharmacyFragment room = room(main);
        assertEquals("00", room.bindStatus);
        assertContains(screenText(main), main.getString(R.string.unbind_pharmacy));

        click(main, R.id.ll_all_order);
        // The gate dialog is the latest one shown, and its confirm leads to binding, as the bind
        // button below does too.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertEquals(PharmacyBindActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        click(room.bindButton);
        assertEquals(PharmacyBindActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void bindButtonIsShownAgainWhenTheNetworkReturns() {
        MainActivity main = openWorkRoom("tk-unbound-1004");
        MyPharmacyFragment room = room(main);
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The loss is reported straight to the app's observer singleton. networkUp then brings the
        // network back through the callbacks registered with ConnectivityManager.
        NetworkStateObserver.getInstance().onLost(cm.getActiveNetwork());
        idle();
        assertEquals(View.GONE, room.bindButton.getVisibility());
        networkUp();
        settle();
        assertEquals(View.VISIBLE, room.bindButton.getVisibility());
        assertEquals(main.getString(R.string.binding_pharmacy), room.bindButton.getText().toString());
    }

    @Test
    public void pendingUserIsToldToWaitAndMayCallService() {
        MainActivity main = openWorkRoom("tk-applicant-1003");
        MyPharmacyFragment room = room(main);
        assertTrue(ShadowToast.showedToast("正在审核...请耐心等待"));
        assertContains(screenText(main), main.getString(R.string.bind_pharmacy_audit));

        click(room.bindButton);
        // The call permission is granted before the confirm click. The dialog is looked up in the
        // fragment's child fragment manager.
        grant(android.Manifest.permission.CALL_PHONE);
        click(childDialogView(room, R.id.tv_confirm));
        Intent call = nextStarted(main);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-555-0100", call.getData().toString());
    }

    @Test
    public void refusedUserIsAskedToBindAgain() {
        backend.list("users").get(2).getAsJsonObject().addProperty("userStatus", "02");
        MainActivity main = openWorkRoom("tk-applicant-1003");
        assertContains(screenText(main), main.getString(R.string.bind_pharmacy_refused));
        click(main, R.id.ll_pharmacy_warehouse);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertContains(((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString(),
                main.getString(R.string.refused_tips));
    }

    @Test
    public void agreementIsRecordedWhenStillOpen() {
        openWorkRoom("tk-clerk-1002");
        waitFor("agreement", () -> !backend.callsTo("api/v1/user/update/info").isEmpty());
        JsonObject clerk = backend.list("users").get(1).getAsJsonObject();
        assertEquals("Y", clerk.get("remark1").getAsString());
    }

    @Test
    public void genericOrderAndPatientServiceOpenTheirPages() {
        MainActivity main = openWorkRoom("tk-manager-1001");
        MyPharmacyFragment room = room(main);
        waitFor("generic entry", () -> room.llGenericOrder.getVisibility() == View.VISIBLE);

        click(room.llGenericOrder);
        Intent web = nextStarted(main);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://pharmacy.example/#/pages/genericDrugOrders/index?token=tk-manager-1001", web.getStringExtra("web_url"));

        click(main, R.id.ll_patient_service);
        assertEquals("https://pharmacy.example/#/pages/questionnaire/questionnaireList?token=tk-manager-1001",
                nextStarted(main).getStringExtra("web_url"));
    }

    @Test
    public void genericOrderEntryIsHiddenWhenClosed() {
        backend.list("pharmacies").get(0).getAsJsonObject().addProperty("genericOpen", "0");
        MainActivity main = openWorkRoom("tk-manager-1001");
        waitFor("open state", () -> !backend.callsTo("api/v1/general/open").isEmpty());
        // Idling after the call is recorded lets the app apply the answer before the visibility is
        // read.
        idle();
        assertEquals(View.GONE, room(main).llGenericOrder.getVisibility());
    }
}
