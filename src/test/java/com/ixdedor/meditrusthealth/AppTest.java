package com.ixdedor.meditrusthealth;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import org.robolectric.RuntimeEnvironment;

import app.aop.ClickFilter;

import backend.StandInBackend;

import com.ixdedor.meditrusthealth.manager.ActivityManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Common ground of the app's tests: a fresh stand-in backend, and ways to wait for and find things. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StandInBackend backend;

    @Before
    public void startBackend() {
        backend = StandInBackend.start();
        // The activity stack is static: each test starts with an empty one.
        ActivityManager.getInstance().activityStack.clear();
    }

    /**
     * Lets queued main-thread work finish: LiveData's postValue is static, and an update still queued
     * when a test ends would be dropped, and with it every later one in this JVM.
     */
    @After
    public void drainMainLooper() {
        idle();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Stores a login token as the login screen does. */
    protected static void logIn(String token) {
        context().getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString("app_token", token).commit();
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    protected static void idle() {
        ShadowLooper.idleMainLooper();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        c.setup();
        idle();
        return c.get();
    }

    /** The activity that the given one started last. */
    protected static Intent nextStarted(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** Starts the activity that an Intent names, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return start(type, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The visible texts under a view, in order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    protected static String screenText(Activity a) {
        return String.join("\n", texts(a.getWindow().getDecorView()));
    }

    /** The dialog fragment that is showing on an activity, or null. */
    protected static DialogFragment showingDialog(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing()) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    /** Clicks a view as a user would, then lets the main looper run. */
    protected static void click(View v) {
        assertTrue("not clickable: " + v, v.isEnabled());
        // A user's clicks are more than the click filter's 500 ms apart.
        ClickFilter.setLastClickTime(0L);
        v.performClick();
        idle();
    }

    protected static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** A view inside the dialog fragment that is showing on the activity. */
    @SuppressWarnings("unchecked")
    protected static <V extends View> V dialogView(FragmentActivity a, int id) {
        DialogFragment d = showingDialog(a);
        assertTrue("no dialog is showing", d != null);
        return (V) d.getDialog().findViewById(id);
    }

    /** The dialog fragment with the given tag, showing on the activity. */
    protected static DialogFragment dialogTagged(FragmentActivity a, String tag) {
        Fragment f = a.getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue("no dialog tagged " + tag, f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                && ((DialogFragment) f).getDialog().isShowing());
        return (DialogFragment) f;
    }

    protected static void assertContains(String text, String part) {
        assertTrue("expected \"" + part + "\" in:\n" + text, text.contains(part));
    }
}
