/*
 * Callback for completion without a value, or for a single string result.
 */
package app.callback;

public interface ResultListener {
    void onComplete();
    void onResult(String value);
}
