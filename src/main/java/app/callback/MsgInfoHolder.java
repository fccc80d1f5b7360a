/*
 * Holds a single shared MsgInfoListener in a public static field, assigned directly with no
 * setter.
 */
package app.callback;

public class MsgInfoHolder {

    public static MsgInfoListener msgInfoListener;
}
