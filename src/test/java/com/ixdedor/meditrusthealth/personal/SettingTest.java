/*
 * Tests the settings screen: its menu labels, its agreement pages, the version check and feedback.
 * settings() starts SettingActivity directly with no extras, as the profile's entry does. The
 * first test instead follows the profile's own Intent, so it can also check the profile's rows.
 * The version tests depend on the backend's "app" object: when its version is newer, the check
 * opens the update page, and when it matches, only a toast shows. Feedback is checked right after
 * the click, without waiting.
 */
package com.ixdedor.meditrusthealth.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdedor.meditrusthealth.AppTest;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.mvp.main.MainActivity;
import com.ixdedor.meditrusthealth.mvp.personal.feedback.FeedBackActivity;
import com.ixdedor.meditrusthealth.mvp.personal.setting.SettingActivity;
import com.ixdedor.meditrusthealth.mvp.personal.update.UpdateVersionActivity;
import com.ixdedor.meditrusthealth.mvp.web.WebActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** "设置": the agreement pages, the version check and feedback. */
public class SettingTest extends AppTest {

    private static SettingActivity settings() {
        // The profile's settings entry starts the screen with no extras.
        return start(SettingActivity.class, new Intent(context(), SettingActivity.class));
    }

    @Test
    public void aboutPrivacyAndServicePagesOpenFromTheProfilesSettings() {
        MainActivity main = PersonalTest.openPersonal("tk-manager-1001", true);
        click(PersonalTest.view(main, R.id.rl_setting));
        Intent next = nextStarted(main);
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        SettingActivity s = follow(next);
        // The screen shows the installed version with a "v" prefix.
        assertContains(screenText(s), "v1.0.0");
        // Every menu row of the profile and of the settings shows its label.
        for (View row : new View[]{PersonalTest.view(main, R.id.rl_pharmacy_user), PersonalTest.view(main, R.id.rl_assistant_integral),
                PersonalTest.view(main, R.id.rl_order_reconce), PersonalTest.view(main, R.id.rl_questions),
                PersonalTest.view(main, R.id.rl_setting), s.findViewById(R.id.rl_alter_pwd), s.findViewById(R.id.rl_feed_back),
                s.findViewById(R.id.rl_user_protocol), s.findViewById(R.id.rl_privacy), s.findViewById(R.id.rl_about_us)}) {
            // Each row's first child is cast to TextView, so a row whose first child is not a
            // TextView throws ClassCastException. A height of zero means the label was laid out
            // empty or collapsed.
            View label = ((ViewGroup) row).getChildAt(0);
            assertTrue("no height: " + ((TextView) label).getText(), label.getHeight() > 0);
        }
        // The arrays are index-aligned: the row at each position must open the page and title at
        // that position.
        int[] ids = {R.id.rl_about_us, R.id.rl_privacy, R.id.rl_user_protocol};
        String[] pages = {"aboutUs.html", "agreement/privacy.html", "agreement/platformService.html"};
        String[] titles = {"关于我们", "隐私政策", "平台服务协议"};
        for (int i = 0; i < ids.length; i++) {
            click(s, ids[i]);
            Intent web = nextStarted(s);
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertContains(web.getStringExtra("web_url"), pages[i]);
            assertEquals(titles[i], web.getStringExtra("web_title"));
        }
    }

    @Test
    public void aNewerVersionOpensTheUpdatePage() {
        SettingActivity s = settings();
        click(s, R.id.rl_version);
        // The lambda can only assign to an element of an effectively final array, so the Intent
        // found during the wait is kept there.
        Intent[] next = new Intent[1];
        waitFor("the version check", () -> (next[0] = nextStarted(s)) != null);
        // The app reports its own version as "1.0.0", which is older than the backend's, so the
        // update page follows.
        assertEquals("1.0.0", backend.callsTo("gateway/api-data/api/v1/app/upgrade").get(0).param("currentVersion"));
        assertEquals(UpdateVersionActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(next[0].getStringExtra("update_url").endsWith("/download/app.apk"));
        UpdateVersionActivity update = follow(next[0]);
        String text = screenText(update);
        assertContains(text, "v1.0.0");
        assertContains(text, "新增配置化厂家订单");
    }

    @Test
    public void theLatestVersionSaysSo() {
        // Making the backend's version equal the app's "1.0.0" turns the same check into the
        // up-to-date toast, and nothing starts.
        backend.object("app").addProperty("versionName", "1.0.0");
        SettingActivity s = settings();
        click(s, R.id.rl_version);
        waitFor("the answer", () -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(nextStarted(s));
    }

    @Test
    public void feedbackIsAcknowledged() {
        SettingActivity s = settings();
        click(s, R.id.rl_feed_back);
        FeedBackActivity f = follow(nextStarted(s));
        assertContains(screenText(f), "意见反馈");
        ((EditText) f.findViewById(R.id.et_feed_back)).setText("希望增加夜间模式");
        click(f, R.id.btn_feed);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        assertTrue(f.isFinishing());
    }
}
