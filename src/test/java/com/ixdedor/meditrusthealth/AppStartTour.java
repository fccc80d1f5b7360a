/*
 * Walks through the app's first start as a user would and records each screen. It resolves the
 * launcher activity from the manifest, accepts the agreement dialog on the splash screen, pages
 * through the guide, then opens the main screen and each of its bottom tabs. Each step goes
 * through save, which renders a view at a fixed size to a numbered PNG and writes a text file of
 * its visible texts. Screens are chained through nextStarted and follow, so each step needs the
 * one before it to have started the next activity.
 */
package com.ixdedor.meditrusthealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.ixdedor.meditrusthealth.mvp.main.MainActivity;
import com.ixdedor.meditrusthealth.mvp.splash.GuideActivity;
import com.ixdedor.meditrusthealth.mvp.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * The start a person can look at: the manifest's launcher, the agreement, the guide and the main
 * screen's tabs, each saved as a picture and its visible text under target/screens.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStartTour extends AppTest {
    /**
     * The path is relative to the working directory of the test run, and the folder is created on
     * the first save.
     */
    private static final File OUT = new File("target/screens");
    /**
     * Numbers the shots in the order they are taken. JUnit makes a new instance for each test, so
     * the tour starts again at 01.
     */
    private int shot;

    private void save(String name, View root) throws IOException {
        // 1080 x 1920 px is the configured 360 x 640 dp screen at xxhdpi's density of 3. Measuring
        // and laying out at exactly that size makes the drawing fill the whole bitmap, whatever
        // size the view had before.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        root.draw(new Canvas(bitmap));
        OUT.mkdirs();
        // With the counter at 0, the first shot, named splash, becomes 01-splash.png and
        // 01-splash.txt, the file the last assertion checks.
        String base = String.format("%02d-%s", ++shot, name);
        try (FileOutputStream out = new FileOutputStream(new File(OUT, base + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Files.write(new File(OUT, base + ".txt").toPath(), String.join("\n", texts(root)).getBytes(StandardCharsets.UTF_8));
    }

    private void save(String name, Activity a) throws IOException {
        save(name, a.getWindow().getDecorView());
    }

    @Test
    public void tour() throws IOException {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context().getPackageName());
        List<ResolveInfo> launchers = context().getPackageManager().queryIntentActivities(main, 0);
        assertEquals(SplashActivity.class.getName(), launchers.get(0).activityInfo.name);
        SplashActivity splash = follow(main.setClassName(context(), launchers.get(0).activityInfo.name));
        save("splash", splash);
        DialogFragment agreement = showingDialog(splash);
        save("agreement", agreement.getDialog().getWindow().getDecorView());
        click(agreement.getDialog().findViewById(R.id.tv_confirm));

        GuideActivity guide = follow(nextStarted(splash));
        ViewPager pager = guide.findViewById(R.id.guide_pager);
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page);
            idle();
            save("guide-" + (page + 1), guide);
        }
        click(guide, R.id.tv_guide);

        MainActivity home = follow(nextStarted(guide));
        // Android tells the app's network callback that the network is up; Robolectric does not.
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Every registered callback is told about the active network, so the app goes on as if its
        // network had just come up.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(cm.getActiveNetwork());
        }
        idle();
        // Waits until the version check has reached the backend; settle then lets every call still
        // on its way be answered before the shot is taken.
        waitFor("the version check", () -> !backend.callsTo("gateway/api-data/api/v1/app/upgrade").isEmpty());
        settle();
        save("main-work-room", home);
        // Tab ids and file names are paired by index, so the two arrays must stay the same length
        // and order.
        int[] tabs = {R.id.nav_welfare_discount, R.id.nav_with_drawal, R.id.nav_personal_center};
        String[] names = {"main-welfare", "main-withdrawal", "main-personal"};
        for (int i = 0; i < tabs.length; i++) {
            click(home, tabs[i]);
            save(names[i], home);
        }
        // The dialog and a further screen are optional: each is saved only if the tour left one
        // showing or started one.
        DialogFragment dialog = showingDialog(home);
        if (dialog != null) {
            save("main-dialog", dialog.getDialog().getWindow().getDecorView());
        }
        Intent next = nextStarted(home);
        if (next != null && next.getComponent() != null) {
            // replaceAll keeps only what follows the last dot, so .mvp.main.MainActivity would
            // give next-MainActivity.
            save("next-" + next.getComponent().getShortClassName().replaceAll(".*\\.", ""), follow(next));
        }
        assertTrue(new File(OUT, "01-splash.png").length() > 0);
    }
}
