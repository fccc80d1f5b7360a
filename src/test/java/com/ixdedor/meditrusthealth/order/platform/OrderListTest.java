/*
 * Exercises the platform order list screens against the test backend. These are the three-tab
 * order screen with its delivery and status filters, the generic order tabs, search with saved
 * history, the audited-by-me list and the unprocessed-orders list. rowsText flattens a list's
 * texts and lastQuery reads the body of the newest query, so tests can assert both what was shown
 * and which filter was sent. openOrders logs in and starts the order screen in one of its two
 * launch modes, and returns once the first page has filled and pending work has settled. Several
 * tests follow a row tap into the detail screen and hand its result back by hand.
 */
package com.ixdedor.meditrusthealth.order.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.model.OrderFootModel;
import com.ixdedor.meditrusthealth.mvp.order.medicine.detail.OrderDetailActivity;
import com.ixdedor.meditrusthealth.mvp.order.medicine.order.OrderActivity;
import com.ixdedor.meditrusthealth.mvp.order.myaudit.MyAuditOrderActivity;
import com.ixdedor.meditrusthealth.mvp.order.search.SearchOrderActivity;
import com.ixdedor.meditrusthealth.mvp.order.undeal.UnDealActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The platform order lists: tabs, filters, generic orders, search, my audits, unprocessed orders. */
public class OrderListTest extends PlatformOrderTest {

    /** All rows' texts of a list, laid out one by one. */
    static String rowsText(RecyclerView rv) {
        // Walks the adapter's item count rather than the laid-out children, and joins every row's
        // texts in row order with newlines, so one contains check covers the whole list.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            out.addAll(texts(row(rv, i)));
        }
        return String.join("\n", out);
    }

    static JsonObject lastQuery(List<backend.StandInBackend.Call> calls) {
        // Reads the JSON body of the last recorded call, the most recent filter sent; an empty
        // list makes the index -1 and get throws.
        return calls.get(calls.size() - 1).json();
    }

    /** The order screen as the work room opens it. */
    OrderActivity openOrders(boolean selectOrder) {
        // Every list test logs in as the same manager before starting a screen.
        logIn("tk-manager-1001");
        Intent i = new Intent(context(), OrderActivity.class);
        // With select_order the screen opens preset to pending orders. Otherwise the extras carry
        // upload_order with a null value, so the key is present but empty.
        if (selectOrder) {
            i.putExtra("select_order", true);
        } else {
            Bundle b = new Bundle();
            b.putString("upload_order", null);
            i.putExtras(b);
        }
        OrderActivity a = start(OrderActivity.class, i);
        // The first tab, the platform orders, loads on start; settle then lets the remaining loads
        // finish before the test reads rows.
        waitFor("first page", () -> a.specialOrderFragment.adapter.getItemCount() > 0);
        settle();
        return a;
    }

    @Test
    public void showsTheOrderTabsWithThePlatformOrdersFirst() {
        OrderActivity a = openOrders(false);
        TabLayout tabs = a.findViewById(R.id.tl_order);
        // The three tabs are the platform orders followed by two generic lists.
        assertEquals(3, tabs.getTabCount());
        String rows = rowsText(a.specialOrderFragment.rlOrder);
        assertContains(rows, "待审核");
        assertContains(rows, "已驳回");
        assertContains(rows, "来曲唑片");
        // Each platform order's rows run header, drugs, footer, with one footer model per order,
        // so counting those models counts 8 orders.
        assertEquals(8, a.specialOrderFragment.orders.stream().filter(o -> o instanceof com.ixdedor.meditrusthealth.model.OrderFootModel).count());
    }

    @Test
    public void filtersByDeliveryMethodAndStatus() {
        OrderActivity a = openOrders(false);
        var f = a.specialOrderFragment;
        click(f.tvDeliveryMethod);
        // Opens the delivery filter and picks its third entry, the pickup option, whose label the
        // filter button then shows.
        click(row(f.deliveryDialog.getContentView().findViewById(R.id.recycler_view), 2));   // 到店自取
        // The second order query is the one the filter sent, the first being the initial load; it
        // must yield 6 rows.
        waitFor("pickup orders", () -> backend.callsTo("api/v1/order/query").size() == 2 && f.adapter.getItemCount() == 6);
        // Pickup is sent as orderType 30 in the query body.
        assertEquals("30", lastQuery(backend.callsTo("api/v1/order/query")).get("orderType").getAsString());
        assertEquals("到店自取", f.tvDeliveryMethod.getText().toString());
        String rows = rowsText(f.rlOrder);
        assertContains(rows, "二甲双胍缓释片");
        assertContains(rows, "待取药");

        click(f.tvOrderStatus);
        click(row(f.statusDialog.getContentView().findViewById(R.id.recycler_view), 1));   // 待审核
        // Adding the status filter sends a third query, with status 02, which leaves 3 rows.
        waitFor("to audit", () -> backend.callsTo("api/v1/order/query").size() == 3 && f.adapter.getItemCount() == 3);
        assertEquals("02", lastQuery(backend.callsTo("api/v1/order/query")).get("status").getAsString());
        assertContains(rowsText(f.rlOrder), "二甲双胍缓释片");

    }

    @Test
    public void approvesAndRejectsFromTheListFooter() {
        OrderActivity a = openOrders(false);
        var f = a.specialOrderFragment;
        View footer = row(f.rlOrder, 3);   // 1100000001: header, two drugs, footer
        assertEquals("通过", ((TextView) footer.findViewById(R.id.tv_order_confirm)).getText().toString());
        // Approving from the footer reloads the whole list with a second query. The first order's
        // header row then reads awaiting payment, and the stored status is 09.
        click(footer.findViewById(R.id.tv_order_confirm));
        waitFor("list reloaded", () -> texts(row(f.rlOrder, 0)).contains("待收款"));
        assertEquals("09", status("1100000001"));
        assertEquals(2, backend.callsTo("api/v1/order/query").size());

        // Order 1100000002 spans rows 4 to 6, so row 6 is its footer. Its reject button starts a
        // screen carrying the order number and project id as extras.
        footer = row(f.rlOrder, 6);   // 1100000002
        click(footer.findViewById(R.id.tv_order_deal));   // 驳回
        Intent next = nextStarted(a);
        assertEquals("1100000002", next.getStringExtra("order_num"));
        assertEquals("api", next.getStringExtra("projectid"));
    }

    /** An order of two drug lines, approved in its detail, shows its new status back in the list. */
    @Test
    public void anOrderApprovedInItsDetailShowsItsStatusBackInTheList() {
        OrderActivity a = openOrders(false);
        var f = a.specialOrderFragment;
        // Row 1 is the first drug line of 1100000001, just below its header.
        click(row(f.rlOrder, 1));   // 1100000001's first drug line
        Intent request = nextStarted(a);
        OrderDetailActivity detail = follow(request);
        waitFor("detail", () -> screenText(detail).contains("订单编号: 1100000001"));
        click(detail, R.id.tv_order_confirm);   // 通过
        waitFor("approved", () -> screenText(detail).contains("待收款"));
        detail.onBackPressed();
        // Going back sets the detail's result, which Robolectric does not route on its own, so it
        // is handed to the list screen. The list then updates that order's header and footer in
        // place, and the footer offers collection instead of approval.
        shadowOf(a).receiveResult(request, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        waitFor("header updated", () -> texts(row(f.rlOrder, 0)).contains("待收款"));
        List<String> footer = texts(row(f.rlOrder, 3));
        assertTrue(footer.contains("收款"));
        assertFalse(footer.contains("通过"));
    }

    @Test
    public void aDetailResultAfterTheListShrankLeavesTheList() {
        OrderActivity a = openOrders(false);
        var f = a.specialOrderFragment;
        // Keeps the footer model of 1100000001 from before the list changes, to send back later as
        // a stale detail result.
        OrderFootModel foot = (OrderFootModel) f.orders.get(3);   // 1100000001's footer
        // Removes every api order but 1100000001 from the backend, so the refresh will shrink the
        // list to that order's 4 rows.
        backend.list("orders").asList().removeIf(o -> "api".equals(o.getAsJsonObject().get("projectId").getAsString())
                && !"1100000001".equals(o.getAsJsonObject().get("orderNo").getAsString()));
        // a refresh is on its way when the last row is tapped, and answers while the detail is open
        f.onRefresh();
        // The last row's index comes from the longer list still shown, which the pending refresh
        // then replaces.
        click(row(f.rlOrder, f.orders.size() - 1));
        Intent request = nextStarted(a);
        settle();
        // A result for a row that no longer exists must leave the refreshed list as it is: 4 rows.
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("order_info", foot));
        idle();
        assertEquals(4, f.adapter.getItemCount());
    }

    @Test
    public void opensPresetToThePendingOrders() {
        OrderActivity a = openOrders(true);
        var f = a.specialOrderFragment;
        assertEquals("待处理", f.tvOrderStatus.getText().toString());
        // The pending preset shows on the status button and is sent as status * in the query;
        // rejected orders, with nothing to do, are left out.
        assertEquals("*", lastQuery(backend.callsTo("api/v1/order/query")).get("status").getAsString());
        String rows = rowsText(f.rlOrder);
        assertContains(rows, "待发货");
        assertFalse(rows.contains("已驳回"));   // rejected: nothing to do
        // Row 0 is 1100000001's header, and tapping it opens its detail with the order number as
        // an extra.
        click(row(f.rlOrder, 0));
        Intent next = nextStarted(a);
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1100000001", next.getStringExtra("order_num"));
    }

    @Test
    public void listsTheGenericOrdersOfEachType() {
        OrderActivity a = openOrders(false);
        ViewPager2 pager = a.findViewById(R.id.vp_order);
        // Moving the pager to tab 1 loads the first generic list, queried with orderType 20 as a
        // request parameter rather than in a JSON body.
        pager.setCurrentItem(1, false);
        waitFor("type 20", () -> a.genericOrderFragment.adapter.getItemCount() == 2);
        assertEquals("20", backend.callsTo("api/v1/kfk/query/list").get(0).param("orderType"));
        String rows = rowsText(a.genericOrderFragment.rlOrder);
        assertContains(rows, "二甲双胍缓释片");
        assertContains(rows, "订单编号：K100002");
        // Tab 2 loads the second generic list, which holds a single row.
        pager.setCurrentItem(2, false);
        waitFor("type 01", () -> a.secondGenericOrderFragment.adapter.getItemCount() == 1);
        assertContains(rowsText(a.secondGenericOrderFragment.rlOrder), "恩替卡韦分散片");
    }

    @Test
    public void searchesByPatientNameWithSavedHistory() {
        logIn("tk-manager-1001");
        SearchOrderActivity a = start(SearchOrderActivity.class, new Intent(context(), SearchOrderActivity.class));
        // Clearing the history first makes the tag checked later the only one.
        click(a, R.id.iv_delete_history);
        AutoCompleteTextView box = a.searchText;
        box.setText("王芳");
        // The IME search action runs the query, whose body carries the patient name; 3 rows come
        // back.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("result", () -> a.orderAdapter.getItemCount() == 3);
        settle();
        assertEquals("王芳", lastQuery(backend.callsTo("api/v1/order/query")).get("patientName").getAsString());
        assertContains(rowsText(a.findViewById(R.id.recycler_order_history)), "来曲唑片");

        box.setText("");   // back to the history: the search is a tag now
        assertTrue(a.findViewById(R.id.ll_history).isShown());
        // Child 0 of the tag layout is the tag left by the search; tapping it puts its text back
        // into the search box.
        View tag = ((android.view.ViewGroup) a.findViewById(R.id.tfl_order_history)).getChildAt(0);
        assertEquals("王芳", texts(tag).get(0));
        click(tag);
        assertEquals("王芳", box.getText().toString());

        click(a, R.id.iv_delete_history);
        // Deleting the history again leaves no tags.
        assertEquals(0, ((android.view.ViewGroup) a.findViewById(R.id.tfl_order_history)).getChildCount());
    }

    @Test
    public void listsTheOrdersIAudited() {
        logIn("tk-manager-1001");
        MyAuditOrderActivity a = start(MyAuditOrderActivity.class, new Intent(context(), MyAuditOrderActivity.class));
        RecyclerView rv = a.findViewById(R.id.rl_order);
        waitFor("audited", () -> rv.getAdapter().getItemCount() > 0);
        // The first order query carries isAudit true, so only the orders audited by the logged-in
        // user return.
        assertTrue(backend.callsTo("api/v1/order/query").get(0).json().get("isAudit").getAsBoolean());
        String rows = rowsText(rv);
        assertContains(rows, "来曲唑片");   // 1100000003
        assertContains(rows, "已收款");     // 1100000007
        assertFalse(rows.contains("待取药"));   // 1100000006, audited by the clerk
    }

    @Test
    public void worksThroughTheOrdersThatKeepPointsUnusable() {
        logIn("tk-manager-1001");
        Intent i = new Intent(context(), UnDealActivity.class);
        // The type extra 01 is passed on unchanged as the type parameter of the points order
        // query.
        i.putExtra("un_deal_type", "01");
        UnDealActivity a = start(UnDealActivity.class, i);
        RecyclerView rv = a.findViewById(R.id.rl_no_deal_order);
        waitFor("orders", () -> rv.getAdapter().getItemCount() > 0);
        assertEquals("01", backend.callsTo("api/v1/integral/order/query").get(0).param("type"));
        String rows = rowsText(rv);
        assertContains(rows, "待发货");   // 1100000004, invoice to upload
        assertContains(rows, "已收款");   // 1100000007, invoice rejected
        assertFalse(rows.contains("已驳回"));
        // the order's detail leads on to its invoice upload
        click(row(rv, 1));
        OrderDetailActivity detail = follow(nextStarted(a));
        waitFor("detail", () -> screenText(detail).contains("订单编号: 1100000004"));
        click(detail, R.id.tv_invoice_status);   // 请上传
        Intent next = nextStarted(detail);
        assertEquals(com.ixdedor.meditrusthealth.mvp.order.invoice.watermask.UploadFilesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1100000004", next.getStringExtra("order_num"));
    }
}
