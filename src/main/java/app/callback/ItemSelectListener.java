/*
 * Receives the list item the user selected from a list.
 */
package app.callback;

import app.dialog.ListItem;

public interface ItemSelectListener {
    void onItemSelected(ListItem item);
}
