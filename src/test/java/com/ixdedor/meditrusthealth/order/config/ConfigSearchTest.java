/*
 * Drives CommonSearchOrderActivity for the configurable project. search() enters a keyword into
 * the SearchView and fires the keyboard's search action. The test then reads the results, the
 * request's keyWords and the project's keyword history. A second search screen opened afterwards
 * must offer the saved keyword, so history outlives the first activity instance.
 */
package com.ixdedor.meditrusthealth.order.config;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.ixdedor.meditrusthealth.mvp.order.config.detail.ConfigOrderDetailActivity;
import com.ixdedor.meditrusthealth.mvp.order.search.common.CommonSearchOrderActivity;

import org.junit.Test;

/** Keyword search in a configurable project, with history. */
public class ConfigSearchTest extends ConfigTest {

    @Test
    public void searchFindsTheOrderKeepsHistoryAndOpensTheDetail() {
        CommonSearchOrderActivity search = openSearch();
        search("萧红", search);
        waitFor("result", () -> search.orderList.size() == 3);
        settle();
        // The first order query carries the typed keyword as keyWords.
        assertEquals("萧红", backend.callsTo("EpCommon/v1/order/query").get(0).json().get("keyWords").getAsString());
        assertContains(screenText(search), "奥拉帕利片");

        // recyclerOrderHistory shows the results here; child 1 is the row for order 1400000004.
        tap(search.recyclerOrderHistory.getChildAt(1));
        Intent detail = nextStarted(search);
        assertEquals(ConfigOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1400000004", detail.getStringExtra("order_num"));
        assertEquals(PROJECT, detail.getStringExtra("projectid"));

        // The next search screen of the project offers the keyword again; a tag fills it in.
        CommonSearchOrderActivity again = openSearch();
        // Exactly one history entry, for the single keyword searched.
        assertEquals(1, again.historyList.size());
        // A tag's clickable view is the parent of its label.
        click((View) withText(again.tflOrderHistory, "萧红").getParent());
        assertEquals("萧红", again.searchTextView.getText().toString());
    }

    @Test
    public void noMatchShowsTheEmptyView() {
        CommonSearchOrderActivity search = openSearch();
        search("无此人", search);
        // emptyView only has a parent once the adapter has attached it, which marks the empty
        // result.
        waitFor("empty view", () -> search.emptyView.getParent() != null);
        assertEquals(0, search.adapter.getData().size());
    }

    private CommonSearchOrderActivity openSearch() {
        logIn("tk-manager-1001");
        Intent intent = new Intent(context(), CommonSearchOrderActivity.class);
        intent.putExtra("projectid", PROJECT);
        return start(CommonSearchOrderActivity.class, intent);
    }

    private static void search(String keyword, CommonSearchOrderActivity search) {
        // setQuery with submit false only fills the text. The editor action on searchTextView is
        // what starts the search.
        search.svOrder.setQuery(keyword, false);
        search.searchTextView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }
}
