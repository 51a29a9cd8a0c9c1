/*
 * Callback for adding, removing, moving or updating an item, each reported with its position.
 */
package app.callback;

public interface ItemChangeListener<T> {
    void onItemAdded(T data, int position);
    void onItemRemoved(T data, int position);
    void onItemMoved(T data, int position);
    void onItemUpdated(T data, int position);
}
