package com.ixdedor.meditrusthealth.drug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixdedor.meditrusthealth.AppTest;
import com.ixdedor.meditrusthealth.mvp.web.WebActivity;

import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Ground of the drug shelf tests: who is logged in, and ways to find rows and fields on a screen. */
@Config(qualifiers = "h1600dp")
public abstract class DrugAreaTest extends AppTest {
    static final String MANAGER = "tk-manager-1001";
    static final String CLERK = "tk-clerk-1002";
    static final String DRUGS = "api/v1/maindata/pharmacist/select/drug";

    /** Logs in and keeps the manager flag, as login and the main screen's pharmacy load do. */
    static void logInAs(String token) {
        logIn(token);
        context().getSharedPreferences("config", 0).edit().putString("is_managet", MANAGER.equals(token) ? "Y" : "N").commit();
    }

    static void waitText(Activity a, String text) {
        waitFor("\"" + text + "\" on screen", () -> screenText(a).contains(text));
        settle();
    }

    /** Waits for the toast, then forgets it, so that the same text can be awaited again. */
    static void waitToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    /** The visible view (under root, not a text field) whose own text is exactly the given one. */
    protected static TextView withText(View root, String text) {
        TextView found = find(root, text);
        assertNotNull("no view shows " + text, found);
        return found;
    }

    private static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && !(v instanceof android.widget.EditText) && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    static TextView withText(Activity a, String text) {
        return withText(a.getWindow().getDecorView(), text);
    }

    /** The list row (a direct child of a list) that shows the drug name. */
    static View row(Activity a, String name) {
        View v = withText(a, name);
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView
                || v.getParent() instanceof android.widget.AbsListView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Types into a search field and presses the keyboard's search key. */
    static void search(TextView field, String keyword) {
        field.setText(keyword);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    JsonObject drug(int commodityId) {
        for (JsonElement e : backend.list("drugs")) {
            if (e.getAsJsonObject().get("commodityId").getAsInt() == commodityId) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no drug " + commodityId);
    }

    JsonObject lastBody(String path) {
        waitFor(path, () -> !backend.callsTo(path).isEmpty());
        return backend.callsTo(path).get(backend.callsTo(path).size() - 1).json();
    }

    /** The drug page that a list row opens. */
    static void assertOpensDetail(Activity from, int commodityId) {
        Intent web = nextStarted(from);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(true, web.getStringExtra("web_url").contains("commodityDetail?commodityId=" + commodityId + "&"));
    }
}
