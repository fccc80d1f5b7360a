/*
 * Reports a check-state change for a whole group or for one child inside a group.
 */
package app.callback;

public interface CheckChangeListener {
    void checkGroup(int group, boolean isChecked);

    void checkChild(int group, int childPosition, boolean isChecked);
}
