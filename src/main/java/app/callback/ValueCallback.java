/*
 * Single-method callback that receives a chosen value of type T.
 */
package app.callback;

public interface ValueCallback<T> {
    void onValueSelected(T value);
}
