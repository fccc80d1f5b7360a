/*
 * Generic callback type parameterised by T that declares no methods.
 */
package app.callback;

public interface TypedCallback<T> {
}
