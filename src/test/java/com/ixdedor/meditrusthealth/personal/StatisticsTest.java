/*
 * Tests member statistics and performance figures, both opened from the manager's profile. Each
 * screen asks the backend for a time tag, or for a month picked in the month picker. open follows
 * the Intent started from a profile entry. tag clicks a time tag, and pickMonth confirms the
 * picker on the month it opens at. waitCalls waits for the backend to record at least n requests
 * to a path, and the tests read each request's parameters by its position in call order. thisMonth
 * formats the current month the same way the month parameter is sent.
 */
package com.ixdedor.meditrusthealth.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ixdedor.meditrusthealth.AppTest;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.mvp.main.MainActivity;
import com.ixdedor.meditrusthealth.mvp.personal.member.MemberActivity;
import com.ixdedor.meditrusthealth.mvp.personal.performance.PerformActivity;

import backend.StandInBackend;

import org.junit.Test;
import static org.robolectric.Shadows.shadowOf;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** Member statistics ("会员管理") and performance ("业绩管理") for a time tag or a picked month. */
public class StatisticsTest extends AppTest {

    /**
     * The manager token is always used, because both entries are checked as the manager sees them.
     */
    private <T extends Activity> T open(int entry, Class<T> screen) {
        MainActivity main = PersonalTest.openPersonal("tk-manager-1001", true);
        click(PersonalTest.view(main, entry));
        Intent next = nextStarted(main);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return follow(next);
    }

    /** Clicks the time tag at the given position (the last one opens the month picker). */
    private static void tag(Activity a, int position) {
        // getChildAt indexes laid-out children, so position equals adapter position only while
        // every tag is on screen.
        RecyclerView tags = a.findViewById(R.id.recycler_tag);
        click(tags.getChildAt(position));
    }

    /** Confirms the month picker on the month it opens at (this month). */
    private static void pickMonth(Activity a) {
        // The picker is left where it opens, so the chosen month is the current one.
        click(a.getWindow().getDecorView().findViewWithTag("submit"));
    }

    private List<StandInBackend.Call> waitCalls(String path, int n) {
        // At least n calls, not exactly n, are awaited, so a later extra request does not fail the
        // wait; the whole list is returned in call order.
        waitFor(n + " calls to " + path, () -> backend.callsTo(path).size() >= n);
        settle();
        return backend.callsTo(path);
    }

    private static String thisMonth() {
        // The device clock and default time zone give the same "yyyy-MM" value that the picker
        // opens at.
        return new SimpleDateFormat("yyyy-MM").format(new Date());
    }

    @Test
    public void memberStatisticsByTimeTagAndByMonth() {
        MemberActivity a = open(R.id.cl_member, MemberActivity.class);
        String path = "api/v1/data/pharmacyMemberData";
        // The first load uses time tag 0, sent as timeRange "1"; tag 1 is sent as "2" below.
        assertEquals("1", waitCalls(path, 1).get(0).param("timeRange"));
        waitFor("today's member", () -> screenText(a).contains("张伟"));
        String text = screenText(a);
        assertContains(text, "药康付会员");
        assertContains(text, "365天");
        // A member who does not fall in today's range must be missing from the list.
        assertTrue(!text.contains("刘洋"));

        tag(a, 1);
        assertEquals("2", waitCalls(path, 2).get(1).param("timeRange"));
        tag(a, 3);
        pickMonth(a);
        // Picking a month adds a third request that carries a month parameter.
        StandInBackend.Call month = waitCalls(path, 3).get(2);
        assertEquals(thisMonth(), month.param("month"));
        waitFor("this month's members", () -> screenText(a).contains("张伟"));
    }

    @Test
    public void noMemberInThePeriodShowsTheEmptyView() {
        // Removing the first seeded member leaves the first period empty, so the empty view's text
        // is shown.
        backend.list("vipMembers").remove(0);
        MemberActivity a = open(R.id.cl_member, MemberActivity.class);
        waitFor("the empty view", () -> screenText(a).contains("暂无会员到期~"));
    }

    /** After a month was picked, switching tab shows today's figures again. */
    @Test
    public void aTabSwitchAfterAMonthShowsToday() {
        PerformActivity a = open(R.id.cl_perform, PerformActivity.class);
        String path = "api/v1/data/pharmacyData";
        waitCalls(path, 1);
        // Waiting for the loading bar to hide keeps one request from overlapping the next, so call
        // positions stay predictable.
        waitFor("today's figures", () -> a.pbLoading.getVisibility() == View.GONE);
        tag(a, 3);
        pickMonth(a);
        assertEquals(thisMonth(), waitCalls(path, 2).get(1).param("month"));
        waitFor("the month's figures", () -> a.pbLoading.getVisibility() == View.GONE);
        ((TabLayout) a.findViewById(R.id.tl_perform)).getTabAt(1).select();
        StandInBackend.Call all = waitCalls(path, 3).get(2);
        assertEquals("1", all.param("timeRange"));
        assertNull(all.param("month"));
        waitFor("today's ranking", () -> screenText(a).contains("赵店员"));
        String ranking = screenText(a);
        assertTrue(ranking.indexOf("赵店员") < ranking.indexOf("王店长"));   // today: 40 against 30 points
    }

    @Test
    public void performanceMineThenAllStaffByMonth() {
        PerformActivity a = open(R.id.cl_perform, PerformActivity.class);
        String path = "api/v1/data/pharmacyData";
        StandInBackend.Call first = waitCalls(path, 1).get(0);
        // My own figures go out with dataRange "1", and the all-staff tab below sends "2".
        assertEquals("1", first.param("dataRange"));
        assertEquals("1", first.param("timeRange"));
        waitFor("my summary", () -> screenText(a).contains("合计"));
        String mine = screenText(a);
        // The summary rows must appear in this order, ending with the total.
        assertTrue(mine.indexOf("药康付会员") < mine.indexOf("药康付下单") && mine.indexOf("药企项目") < mine.indexOf("合计"));

        TabLayout tabs = a.findViewById(R.id.tl_perform);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        tabs.getTabAt(1).select();
        StandInBackend.Call all = waitCalls(path, 2).get(1);
        assertEquals("2", all.param("dataRange"));
        // Today: the clerk earned 40 member points, the manager 30 bonus points.
        waitFor("the staff ranking", () -> screenText(a).contains("赵店员"));
        String ranking = screenText(a);
        assertContains(ranking, "药师姓名");
        assertTrue(ranking.indexOf("赵店员") < ranking.indexOf("王店长"));
        // The text from the clerk's name onward must hold the clerk's 40 points.
        assertContains(ranking.substring(ranking.indexOf("赵店员")), "40");

        tag(a, 3);
        pickMonth(a);
        StandInBackend.Call month = waitCalls(path, 3).get(2);
        assertEquals(thisMonth(), month.param("month"));
        // The month request keeps dataRange "2", so the all-staff tab is still selected after a
        // month is picked.
        assertEquals("2", month.param("dataRange"));

        click(a, R.id.ll_promote_order);
        // The promoted-order entry opens a popup window rather than a new screen.
        assertNotNull(shadowOf((android.app.Application) context()).getLatestPopupWindow());
    }
}
