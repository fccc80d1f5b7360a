/*
 * Hides or shows the soft keyboard through InputMethodManager, including hiding it when a touch
 * lands outside the EditText that has focus.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;

/**
 * 键盘输入的工具
 */
public class KeyboardUtils {
    public static void hideKeyboard(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding works by window token, so any view attached to the same window would do; flag 0
        // applies no conditions.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void hideKeyboard(SearchView view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyboardOnTouchOutside(MotionEvent event, View view, Activity activity) {
        try {
            // A null or non-EditText view does nothing.
            if (view != null && view instanceof EditText) {
                int scrcoords[] = new int[]{0, 0};
                view.getLocationOnScreen(scrcoords);
                float x = scrcoords[0];
                float y = scrcoords[1];
                float w = scrcoords[0] + view.getWidth();
                float h = scrcoords[1] + view.getHeight();
                // Both sides use screen coordinates: an EditText at (100, 200) sized 300x80 spans
                // x 100 to 400 and y 200 to 280. A touch at raw y 300 hides the keyboard, while
                // points on the edge count as inside.
                if (event.getRawX() < x || event.getRawX() > w ||
                        event.getRawY() < y ||
                        event.getRawY() > h) {
                    IBinder token = view.getWindowToken();
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED on screen.
                    imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 弹出键盘
     */
    public static void showKeyboard(SearchView view){
        InputMethodManager imm = (InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, in which case nothing happens.
        if(imm != null){
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
