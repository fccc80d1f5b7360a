/*
 * Handles an action on a list item, given the tapped view and the bottom dialog showing it.
 */
package app.callback;

import android.view.View;

import app.dialog.BottomDialog;
import app.dialog.ListItem;

public interface ItemActionListener {
    void onItemAction(ListItem item,View view,BottomDialog dialog);
}
