/*
 * Tests the message centre and the message list for the manager user. The centre shows a count and
 * the newest message. The list loads five messages and marks them read when it opens. Each
 * message's action button, or for one kind the row itself, starts the screen for its task.
 * openList() walks from the work room through the centre to the list and waits for all five
 * messages. indexOf() finds a message by its remark1 value, so the tests do not depend on list
 * order.
 */
package com.ixdedor.meditrusthealth.workroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.mvp.main.MainActivity;
import com.ixdedor.meditrusthealth.mvp.order.firm.detail.FirmOrderDetailActivity;
import com.ixdedor.meditrusthealth.mvp.order.medicine.detail.OrderDetailActivity;
import com.ixdedor.meditrusthealth.mvp.personal.members.PharmacyMemberActivity;
import com.ixdedor.meditrusthealth.mvp.web.WebActivity;
import com.ixdedor.meditrusthealth.mvp.workroom.message.MsgListActivity;
import com.ixdedor.meditrusthealth.mvp.workroom.message.MyMessageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The message centre, the message list (read on opening) and what each message leads to. */
public class MessageTest extends WorkRoomBase {

    @Test
    public void messageCentreShowsTheLatestMessageAndOpensTheList() {
        MainActivity main = openWorkRoom("tk-manager-1001");
        click(main, R.id.ll_msg_content);
        MyMessageActivity centre = follow(nextStarted(main));
        waitFor("summary", () -> screenText(centre).contains("依奇珠单抗项目有新订单待审核"));
        // The count view shows 3 for this user.
        assertEquals("3", ((TextView) centre.findViewById(R.id.tv_msg_count)).getText().toString());

        click(centre, R.id.ll_msg);
        Intent list = nextStarted(centre);
        assertEquals(MsgListActivity.class.getName(), list.getComponent().getClassName());
    }

    private MsgListActivity openList() {
        MainActivity main = openWorkRoom("tk-manager-1001");
        click(main, R.id.ll_msg_content);
        MyMessageActivity centre = follow(nextStarted(main));
        click(centre, R.id.ll_msg);
        MsgListActivity list = follow(nextStarted(centre));
        // Waits for all five messages, then settles so each row is laid out before row() looks it
        // up.
        waitFor("messages", () -> list.messages.size() == 5);
        settle();
        return list;
    }

    /**
     * Searches the list for a message whose remark1 equals the given value and fails the test with
     * that value when none does. remark1 decides which task a message leads to in the tests below.
     */
    private static int indexOf(MsgListActivity list, String remark1) {
        for (int k = 0; k < list.messages.size(); k++) {
            if (remark1.equals(list.messages.get(k).getRemark1())) {
                return k;
            }
        }
        throw new AssertionError("no message " + remark1);
    }

    @Test
    public void openedMessagesAreMarkedRead() {
        MsgListActivity list = openList();
        assertContains(screenText(list), "李明申请加入药房，请及时审核");
        waitFor("marked read", () -> ShadowToast.showedToast("读取消息成功"));
        // Every backend message belonging to U1001 has to be read after opening; other users'
        // messages are not checked.
        for (JsonElement m : backend.list("messages")) {
            if ("U1001".equals(m.getAsJsonObject().get("userId").getAsString())) {
                assertTrue(m.getAsJsonObject().get("read").getAsBoolean());
            }
        }
    }

    @Test
    public void aMessageLeadsToItsTask() {
        MsgListActivity list = openList();

        // The remark1 01 message opens the member screen for its user. Message 03 opens a web
        // page, and message 04 opens the order detail with its order number.
        click(row(list.rlMessage, indexOf(list, "01")).findViewById(R.id.tv_audit));
        Intent members = nextStarted(list);
        assertEquals(PharmacyMemberActivity.class.getName(), members.getComponent().getClassName());
        assertEquals("U1001", members.getStringExtra("userid"));

        click(row(list.rlMessage, indexOf(list, "03")).findViewById(R.id.tv_audit));
        Intent web = nextStarted(list);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://h5.example/#/pages/questionnaire/patientService?status=1100000003&token=tk-manager-1001",
                web.getStringExtra("web_url"));

        click(row(list.rlMessage, indexOf(list, "04")).findViewById(R.id.tv_audit));
        Intent order = nextStarted(list);
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("1100000001", order.getStringExtra("order_num"));

        // This message is opened by clicking its whole row. It leads to the firm order detail with
        // the order number and project id.
        click(row(list.rlMessage, indexOf(list, "05")));
        Intent firm = nextStarted(list);
        assertEquals(FirmOrderDetailActivity.class.getName(), firm.getComponent().getClassName());
        assertEquals("1200000001", firm.getStringExtra("order_num"));
        assertEquals("EpTaltz", firm.getStringExtra("projectid"));
    }

    @Test
    public void aReminderIsSentOnce() {
        MsgListActivity list = openList();
        // The position is fixed before the click, so the same message can be checked after the
        // list updates it.
        int k = indexOf(list, "02");
        TextView remind = row(list.rlMessage, k).findViewById(R.id.tv_audit);
        assertEquals("立即提醒", remind.getText().toString());
        click(remind);
        waitFor("reminded", () -> "Y".equals(list.messages.get(k).getIsNotify()));
        // The second backend message is the one reminded, and its isNotify is now Y.
        assertEquals("Y", backend.list("messages").get(1).getAsJsonObject().get("isNotify").getAsString());
        // settle() redraws the row so the notify marker shows.
        settle();
        assertEquals(android.view.View.VISIBLE, row(list.rlMessage, k).findViewById(R.id.tv_notify).getVisibility());
    }
}
