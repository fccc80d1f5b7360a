/*
 * Tests for launch and onboarding. The state lives in the "protocol" shared preferences under
 * accept_protocol and version_code. When neither has been written, SplashActivity shows the
 * agreement dialog. Confirm records acceptance, finishes the splash and opens GuideActivity;
 * cancel finishes it without starting anything. When acceptance and version 1 are already stored,
 * no dialog appears and the splash opens MainActivity after its delay. The guide is a three-page
 * pager whose last page leads to MainActivity.
 */
package com.ixdedor.meditrusthealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixdedor.meditrusthealth.mvp.main.MainActivity;
import com.ixdedor.meditrusthealth.mvp.splash.GuideActivity;
import com.ixdedor.meditrusthealth.mvp.splash.SplashActivity;
import com.ixdedor.meditrusthealth.mvp.web.WebActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Launch and onboarding: the agreement dialog, its links, the routing and the guide. */
public class StartTest extends AppTest {

    /**
     * Starts the splash the way a home-screen launcher would, with the MAIN action and the
     * LAUNCHER category.
     */
    private static SplashActivity launch() {
        return start(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /**
     * Reads the flag the splash writes when the user accepts. It returns false if the key was
     * never written.
     */
    private static boolean accepted() {
        return context().getSharedPreferences("protocol", Context.MODE_PRIVATE).getBoolean("accept_protocol", false);
    }

    @Test
    public void cancellingTheAgreementClosesTheApp() {
        SplashActivity splash = launch();
        click(dialogView(splash, R.id.tv_cancel));
        assertTrue(splash.isFinishing());
        assertFalse(accepted());
        // A null next-started intent means the splash opened no other screen.
        assertNull(nextStarted(splash));
    }

    @Test
    public void acceptingTheAgreementOnANewVersionShowsTheGuide() {
        SplashActivity splash = launch();
        click(dialogView(splash, R.id.tv_confirm));
        assertTrue(accepted());
        assertTrue(splash.isFinishing());
        assertEquals(GuideActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void theAgreementLinksOpenTheirPages() {
        SplashActivity splash = launch();
        TextView text = dialogView(splash, R.id.tv_protocol_content);
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        // The dialog text holds two clickable spans in order. The first opens the platform service
        // page and the second opens the privacy page.
        assertEquals(2, links.length);
        links[0].onClick(text);
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("web_url").contains("platformService.html"));
        // The title extra is the platform_service string, not a title derived from the URL.
        assertEquals(splash.getString(R.string.platform_service), web.getStringExtra("web_title"));
        links[1].onClick(text);
        web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(web.getStringExtra("web_url").contains("privacy.html"));
    }

    @Test
    public void aSecondLaunchOfTheSameVersionGoesStraightToMain() {
        // commit writes synchronously, so the splash reads these values when it launches. The
        // stored version code of 1 is what this test treats as the same version.
        context().getSharedPreferences("protocol", Context.MODE_PRIVATE).edit()
                .putBoolean("accept_protocol", true).putInt("version_code", 1).commit();
        SplashActivity splash = launch();
        // Because the agreement was already accepted for this version, no dialog is showing.
        assertNull(showingDialog(splash));
        waitFor("the splash delay", splash::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void theGuideEndsInMain() {
        GuideActivity guide = start(GuideActivity.class, new Intent(context(), GuideActivity.class));
        ViewPager pager = guide.findViewById(R.id.guide_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // The start button's text is not on the first page.
        assertFalse(screenText(guide).contains("立即体验"));
        // Jumps to the last page, index 2 of 3. Idling lets the pager lay that page out before its
        // text is read.
        pager.setCurrentItem(2);
        idle();
        assertContains(screenText(guide), guide.getResources().getStringArray(R.array.guide_descs)[2]);
        click(guide, R.id.tv_guide);
        assertEquals(MainActivity.class.getName(), nextStarted(guide).getComponent().getClassName());
    }
}
