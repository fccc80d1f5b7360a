/*
 * A single no-argument callback fired when a refresh is requested.
 */
package app.callback;

public interface RefreshListener {
    void onRefresh();
}
