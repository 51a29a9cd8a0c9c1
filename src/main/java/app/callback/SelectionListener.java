/*
 * Callback invoked with the item of type T that was selected.
 */
package app.callback;

public interface SelectionListener<T> {
    void onItemSelected(T data);
}
