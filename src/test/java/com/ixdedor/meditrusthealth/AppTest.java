package com.ixdedor.meditrusthealth;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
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
import com.ixdedor.meditrusthealth.manager.OrderManager;
import com.ixdedor.meditrusthealth.manager.RetrofitManager;

import app.callback.DownloadCallbackHolder;
import app.callback.MsgInfoHolder;
import app.network2.NetworkStateObserver;
import app.util.ImageWatcherHelper;
import common.cache.PreferenceCache;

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
    /** The backend of the test that runs (one serves the whole JVM). */
    private static StandInBackend served;

    /** The screens that this test started, oldest first. */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startBackend() {
        backend = StandInBackend.start();
        served = backend;
        // The activity stack is static: each test starts with an empty one.
        ActivityManager.getInstance().activityStack.clear();
        // FileProvider keeps the roots it read by authority, and each test has its own files folder.
        try {
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
            // Android creates the manifest's providers as the process starts; Robolectric only when one is first
            // resolved (its issue 8461).
            for (ProviderInfo p : context().getPackageManager().getPackageInfo(context().getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class)).create(p);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Lets queued main-thread work finish: LiveData's postValue is static, and an update still queued
     * when a test ends would be dropped, and with it every later one in this JVM. Then ends what the
     * test left running, so that nothing of it acts in a later test.
     */
    @After
    public void drainMainLooper() {
        idle();
        endLeftovers();
    }

    private void endLeftovers() {
        // Destroyed screens end their presenters' calls and pollers (a payment screen queries again
        // as soon as it is answered).
        RuntimeException failed = null;
        for (int i = started.size() - 1; i >= 0; i--) {
            ActivityController<?> c = started.get(i);
            try {
                if (!c.get().isDestroyed()) {
                    c.close();
                }
            } catch (RuntimeException e) {
                failed = failed == null ? e : failed;
            }
        }
        started.clear();
        // Calls still on their way are let finish, so that none reaches the backend after its reset.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end && !noCallOnItsWay()) {
            pause(5);
        }
        // Process-wide holders of one screen's state: the next test's application makes new ones.
        NetworkStateObserver.instance = null;
        PreferenceCache.instance = null;
        OrderManager.mManager = null;
        ImageWatcherHelper.instance = null;
        DownloadCallbackHolder.downloadCallback = null;
        MsgInfoHolder.msgInfoListener = null;
        if (failed != null) {
            throw failed;
        }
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

    /**
     * Lets every call that is on its way be answered and its answer be handled: returns once no call
     * has been on its way for a while (not for a screen that polls).
     */
    protected static void settle() {
        long end = System.currentTimeMillis() + 30000;
        long quietSince = -1;
        while (System.currentTimeMillis() < end) {
            idle();
            long now = System.currentTimeMillis();
            if (!noCallOnItsWay()) {
                quietSince = -1;
            } else if (quietSince < 0) {
                quietSince = now;
            } else if (now - quietSince >= 200) {
                idle();
                return;
            }
            pause(10);
        }
        throw new AssertionError("timed out waiting for the calls on their way");
    }

    /** No request is being answered, and the app's HTTP client has none running. */
    private static boolean noCallOnItsWay() {
        RetrofitManager retrofit = RetrofitManager.mRetrofitManager;
        return served.quiet() && (retrofit == null || retrofit.mOkHttpClient.dispatcher().runningCallsCount() == 0);
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    protected static void idle() {
        ShadowLooper.idleMainLooper();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        started.add(c);
        c.setup();
        idle();
        return c.get();
    }

    /** A screen comes back to the front, as when the one above it closes. */
    protected static void comeBack(Activity screen) {
        for (ActivityController<?> c : started) {
            if (c.get() == screen) {
                c.pause().stop().restart().resume();
            }
        }
        idle();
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

    /** The visible view under root that shows exactly this text, or null. */
    protected static TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger tap on the view's centre, sent through its window (for touch-based item listeners). */
    protected static void tap(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        View root = v.getRootView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }
}
