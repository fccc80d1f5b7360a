/*
 * Receives a click on an Android View.
 */
package app.callback;

import android.view.View;

public interface ViewClickListener {
    void onClick(View view);
}
