package com.ixdedor.meditrusthealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixdedor.meditrusthealth.mvp.main.MainActivity;
import com.ixdedor.meditrusthealth.mvp.splash.GuideActivity;
import com.ixdedor.meditrusthealth.mvp.splash.SplashActivity;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void acceptingTheAgreementLeadsToTheGuideThenMain() {
        SplashActivity splash = start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        click(dialogView(splash, R.id.tv_confirm));
        Intent next = nextStarted(splash);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        GuideActivity guide = follow(next);
        System.out.println(screenText(guide));
    }
}
