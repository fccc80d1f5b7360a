/*
 * Reports a tap on a tab item by position, or on the tab bar itself.
 */
package app.callback;

public interface TabListener {
    void onTabItemClick(int position);

    void onTabClick();
}
