/*
 * Callback for a click on an item's view, or for text changing in an item's input field, each with
 * the item's position.
 */
package app.callback;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

public interface TextInputListener<T> {
    void onViewClick(int position, T item, View view);
    void onTextInputChanged(int position, T item, TextInputEditText view);
}
