/*
 * Callback for a change to an item at a position, and for an item being dismissed.
 */
package app.callback;

public interface ItemRangeListener<T> {
    void onItemRangeChanged(T data, int position);
    void onItemDismissed(T data);
}
