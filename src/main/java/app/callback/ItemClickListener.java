/*
 * Callback for a click or long click on an item, with its position and view.
 */
package app.callback;

import android.view.View;

public interface ItemClickListener<T> {
    void onItemClick(int position, T data, View view);
    void onItemLongClick(int position, T data, View view);
}
