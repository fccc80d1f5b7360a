/*
 * Opens the manufacturer project list as a logged-in manager and checks which board each project
 * opens: a project from the app's known set gets the status board with search, and any other gets
 * the configurable board.
 */
package com.ixdedor.meditrusthealth.order.firm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixdedor.meditrusthealth.mvp.order.config.ConfigOrderActivity;
import com.ixdedor.meditrusthealth.mvp.order.firm.FirmOrderActivity;
import com.ixdedor.meditrusthealth.mvp.order.firm.project.FirmProjectActivity;

import org.junit.Test;

/** The manufacturer project list ("厂家订单") and opening a project. */
public class FirmProjectTest extends FirmTest {

    /**
     * Waits for the adapter to hold data and then settles, so that every project row is laid out
     * before the test reads or taps it.
     */
    private FirmProjectActivity openProjects() {
        logIn("tk-manager-1001");
        FirmProjectActivity a = start(FirmProjectActivity.class, new Intent(context(), FirmProjectActivity.class));
        waitFor("projects", () -> a.adapter.getData().size() > 0);
        settle();
        return a;
    }

    @Test
    public void knownProjectOpensItsStatusBoardOthersTheConfigurableBoard() {
        FirmProjectActivity a = openProjects();
        String text = screenText(a);
        assertContains(text, "依奇珠单抗患者援助项目");
        assertContains(text, "纳武利尤单抗慈善项目");
        assertContains(text, "奥拉帕利保险直付项目");
        // The project list is fetched once when the screen opens.
        assertEquals(1, backend.callsTo("api/v1/project/list").size());

        tap(withText(a.rlFirmOrder, "依奇珠单抗患者援助项目"));
        Intent board = nextStarted(a);
        assertEquals(FirmOrderActivity.class.getName(), board.getComponent().getClassName());
        assertEquals("EpTaltz", board.getStringExtra("projectid"));
        assertEquals("依奇珠单抗患者援助项目", board.getStringExtra("recruit_title"));
        // Known projects open the board with its search bar enabled.
        assertTrue(board.getBooleanExtra("show_search", false));

        // This project is not in the known set, so it opens the configurable order screen.
        tap(withText(a.rlFirmOrder, "奥拉帕利保险直付项目"));
        Intent config = nextStarted(a);
        assertEquals(ConfigOrderActivity.class.getName(), config.getComponent().getClassName());
        assertEquals("EpSpt", config.getStringExtra("projectid"));
    }
}
