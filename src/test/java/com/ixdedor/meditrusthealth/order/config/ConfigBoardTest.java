/*
 * Drives the configurable project's order board under Robolectric. Each test opens
 * ConfigOrderActivity through openBoard and waits for the first ConfigOrderFragment page to fill
 * its entities. It then checks the status pages (tlOrder), the type tabs (tlTabOrder), the
 * rendered screen text and the requests in the backend's call log. Query parameters are read back
 * from that log, so lastQuery reflects whichever page asked most recently. Row and search-bar taps
 * are checked through the Intent the board started, without opening the target screen. The last
 * test removes the project's configuration before starting the activity, so it builds its own
 * intent instead of calling openBoard.
 */
package com.ixdedor.meditrusthealth.order.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.android.material.tabs.TabLayout;
import com.ixdedor.meditrusthealth.mvp.order.config.ConfigOrderActivity;
import com.ixdedor.meditrusthealth.mvp.order.config.ConfigOrderFragment;
import com.ixdedor.meditrusthealth.mvp.order.config.detail.ConfigOrderDetailActivity;
import com.ixdedor.meditrusthealth.mvp.order.search.common.CommonSearchOrderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The board of a configurable project: its configured pages and type tabs, its orders. */
public class ConfigBoardTest extends ConfigTest {

    @Test
    public void boardShowsConfiguredStatusPagesTypeTabsAndOrders() {
        ConfigOrderActivity board = openBoard();
        // Exactly one config request is expected per open; a second one would mean the board
        // fetched its configuration again.
        assertEquals(1, backend.callsTo("api/v1/project/config/info").size());
        TabLayout pages = board.tlOrder;
        // Six status pages for this seeded project. Index 3 is the page that
        // aStatusPageListsOnlyItsStatus switches to.
        assertEquals(6, pages.getTabCount());
        assertEquals("全部", pages.getTabAt(0).getText().toString());
        assertEquals("待发货/取药", pages.getTabAt(3).getText().toString());
        String text = screenText(board);
        assertContains(text, "送药上门");
        assertContains(text, "到店自提");
        // The first page lists the project's orders with their configured labels and buttons.
        ConfigOrderFragment page = page(board, 0);
        // The pages load asynchronously, so the fragment's entities are polled before the screen
        // is read. Reading earlier would see an empty list.
        waitFor("orders", () -> !page.entities.isEmpty());
        text = screenText(board);
        assertContains(text, "待审核");
        assertContains(text, "通过");
        assertContains(text, "待收款");
        assertContains(text, "已收款");
        assertContains(text, "实付费用: ￥536.00");

        // A row opens the detail with the order number and project.
        click(page.rlOrder.getChildAt(1));
        // The launched Intent is checked by its component and extras; the detail screen itself is
        // not opened here.
        Intent detail = nextStarted(board);
        assertEquals(ConfigOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1400000001", detail.getStringExtra("order_num"));
        assertEquals(PROJECT, detail.getStringExtra("projectid"));

        // The search bar opens the project's search.
        click(board.llSearchOrder);
        Intent search = nextStarted(board);
        assertEquals(CommonSearchOrderActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(PROJECT, search.getStringExtra("projectid"));
    }

    @Test
    public void typeTabFiltersTheVisiblePageAndPagingEndsAtTheLastPage() {
        ConfigOrderActivity board = openBoard();
        ConfigOrderFragment page = page(board, 0);
        waitFor("orders", () -> !page.entities.isEmpty());

        // Selecting type tab 1 must send orderType 20 in the query. The first-open test expects 10
        // for tab 0.
        click(board.tlTabOrder.getTabAt(1).view);
        waitFor("pick-up orders", () -> page.entities.size() == 3);
        assertEquals("20", lastQuery().get("orderType").getAsString());
        String text = screenText(board);
        assertContains(text, "待取药");
        assertContains(text, "确认取药");
        // The delivery orders' approve label must be gone, so the page was refilled with the
        // pick-up orders only.
        assertFalse(text.contains("通过"));

        // Loading more past the only page tells the user there is no more.
        int calls = backend.callsTo("EpCommon/v1/order/query").size();
        page.srlOrder.autoLoadMore();
        // Advances the main looper's clock two seconds so that main-thread work posted with a
        // delay after autoLoadMore can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor("page 2", () -> backend.callsTo("EpCommon/v1/order/query").size() > calls);
        waitFor("toast", () -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
        // Page 2 was requested, but the list stays at three because the second page adds nothing.
        assertEquals(2, lastQuery().get("page").getAsInt());
        assertEquals(3, page.entities.size());
    }

    /** On first open the pages ask for the type tab that shows selected, and list only its orders. */
    @Test
    public void firstOpenListsOnlyTheSelectedType() {
        ConfigOrderActivity board = openBoard();
        ConfigOrderFragment page = page(board, 0);
        waitFor("orders", () -> !page.entities.isEmpty());
        assertEquals(0, board.tlTabOrder.getSelectedTabPosition());   // 送药上门
        // Every recorded query, not only the last, must ask for orderType 10. This means no
        // request went out before the selected tab was known.
        for (backend.StandInBackend.Call query : backend.callsTo("EpCommon/v1/order/query")) {
            assertEquals("10", query.param("orderType"));
        }
        assertFalse(screenText(board).contains("待取药"));   // 1400000004 is picked up at the shop
    }

    @Test
    public void aStatusPageListsOnlyItsStatus() {
        ConfigOrderActivity board = openBoard();
        // Moving the pager to index 3 brings that page up; idle lets its fragment exist before
        // page(board, 3) reads it.
        board.vpOrder.setCurrentItem(3);
        idle();
        ConfigOrderFragment page = page(board, 3);
        waitFor("orders to ship", () -> !page.entities.isEmpty());
        settle();
        // After settle, the most recent recorded query is this page's, carrying status 30.
        assertEquals("30", lastQuery().get("status").getAsString());
        String text = screenText(board);
        assertContains(text, "待发货");
        assertContains(text, "发货");
    }

    @Test
    public void aProjectWithoutConfigurationShowsTheServersNotice() {
        // The project's entry is dropped from the backend's seeded projectConfigs, so the config
        // request finds nothing and the server's notice is expected as a toast.
        backend.object("projectConfigs").remove(PROJECT);
        logIn("tk-manager-1001");
        Intent intent = new Intent(context(), ConfigOrderActivity.class);
        intent.putExtra("recruit_title", "奥拉帕利保险直付项目");
        intent.putExtra("projectid", PROJECT);
        start(ConfigOrderActivity.class, intent);
        waitFor("the server's notice", () -> "该项目暂无配置".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Returns the JSON body of the most recent order query. With no recorded query, get(size - 1)
     * asks for index -1 and throws.
     */
    private com.google.gson.JsonObject lastQuery() {
        java.util.List<backend.StandInBackend.Call> calls = backend.callsTo("EpCommon/v1/order/query");
        return calls.get(calls.size() - 1).json();
    }
}
