/*
 * Checks the project order board opened through openBoard, and the order search reached from it,
 * against the backend's orders and the query bodies the app sent. Every change of delivery radio
 * button or status tab sends a new query, so the tests call settle() before reading the screen,
 * and last() reads the newest query body to see which filters were used. The search tests type
 * into the search view, fire the keyboard search action, and then check the results, the search
 * history kept for the project and the empty view.
 */
package com.ixdedor.meditrusthealth.order.firm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.mvp.order.firm.FirmOrderActivity;
import com.ixdedor.meditrusthealth.mvp.order.firm.detail.FirmOrderDetailActivity;
import com.ixdedor.meditrusthealth.mvp.order.refuse.RefushActivity;
import com.ixdedor.meditrusthealth.mvp.order.search.ep.EpSearchOrderActivity;

import org.junit.Test;

/** A project's order board by status tab and delivery kind, and the search inside a project. */
public class FirmOrderListTest extends FirmTest {

    @Test
    public void taltzBoardSwitchesBetweenDeliveryAndPickupAndByStatusTab() {
        FirmOrderActivity a = openBoard("EpTaltz", "依奇珠单抗患者援助项目", true);
        // The board has six status tabs; only the label of the tab at index 3 is pinned down here.
        assertEquals(6, a.tlOrder.getTabCount());
        assertEquals("待发货", a.tlOrder.getTabAt(3).getText().toString());
        assertContains(screenText(a), "购药人: 冯雪");
        assertContains(screenText(a), "购药人: 吴敏");

        // each radio tap searches twice (the checked button's and the other's change), answered in any order
        click(a, R.id.rb_come_store);
        // settle() lets both queries answer before the screen is read, because the list shows
        // whichever answer lands last.
        settle();
        assertFalse(screenText(a).contains("购药人: 吴敏"));
        assertContains(screenText(a), "购药人: 冯雪");
        assertContains(screenText(a), "待取货");
        // The pickup button sends orderType 20 in the query body.
        assertContains(last("EpTaltz/v1/order/query"), "\"orderType\":\"20\"");

        click(a, R.id.rb_send_drug);
        settle();
        assertFalse(screenText(a).contains("购药人: 冯雪"));
        assertContains(screenText(a), "购药人: 郑凯");

        a.tlOrder.getTabAt(1).select();
        settle();
        // Tab 1 filters on two statuses at once, sent comma-joined in one status field.
        assertContains(last("EpTaltz/v1/order/query"), "\"status\":\"10,26\"");
        assertContains(screenText(a), "购药人: 吴敏");
        // The row's own reject button opens the reason screen for that row's order number.
        click(withText(a.vpOrder, "驳回"));
        Intent refuse = nextStarted(a);
        assertEquals(RefushActivity.class.getName(), refuse.getComponent().getClassName());
        assertEquals("1200000001", refuse.getStringExtra("order_num"));
    }

    @Test
    public void searchFindsOrdersOfTheProjectAndKeepsHistoryPerProject() {
        FirmOrderActivity board = openBoard("EpTaltz", "依奇珠单抗患者援助项目", true);
        click(board, R.id.ll_search_order);
        Intent opened = nextStarted(board);
        assertEquals("EpTaltz", opened.getStringExtra("projectid"));
        EpSearchOrderActivity s = follow(opened);

        s.svOrder.setQuery("郑凯", false);
        // Firing IME_ACTION_SEARCH on the text view is what runs the search; setQuery is called
        // with false so it does not submit by itself.
        s.searchTextView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("search result", () -> screenText(s).contains("购药人: 郑凯"));
        assertFalse(screenText(s).contains("购药人: 吴敏"));
        assertContains(last("EpTaltz/v1/order/query"), "\"keyWords\":\"郑凯\"");

        // The result row is found by its drug name, and tapping it opens the detail for that
        // order.
        tap(withText(s.recyclerOrderHistory, "依奇珠单抗注射液"));
        Intent detail = nextStarted(s);
        assertEquals(FirmOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1200000002", detail.getStringExtra("order_num"));

        // Clearing the query shows the history panel again, which now holds the word just
        // searched.
        s.svOrder.setQuery("", false);
        assertEquals(View.VISIBLE, s.llHistory.getVisibility());
        assertTrue(s.historyList.contains("郑凯"));
        assertTrue(withText(s.tflOrderHistory, "郑凯") != null);
        click(s, R.id.iv_delete_history);
        // Deleting the history empties the tag layout at once, with no call to wait for.
        assertEquals(0, s.tflOrderHistory.getChildCount());
    }

    @Test
    public void searchWithoutMatchShowsTheEmptyView() {
        FirmOrderActivity board = openBoard("EpOptune", "纳武利尤单抗慈善项目", true);
        click(board, R.id.ll_search_order);
        EpSearchOrderActivity s = follow(nextStarted(board));
        s.svOrder.setQuery("吴敏", false);
        s.searchTextView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The empty view is attached only when the query answers, so the test first waits for the
        // call and then for the view to get a parent.
        waitFor("search answer", () -> !backend.callsTo("EpOptune/v1/order/query").isEmpty());
        waitFor("empty view", () -> s.emptyView.getParent() != null);
        assertFalse(screenText(s).contains("购药人"));
    }

    /**
     * Returns the body of the newest call to the path, or an empty string when none was made, so
     * assertContains fails with a message rather than an index exception.
     */
    private String last(String path) {
        java.util.List<backend.StandInBackend.Call> calls = backend.callsTo(path);
        return calls.isEmpty() ? "" : calls.get(calls.size() - 1).body;
    }
}
