/*
 * Callback for remove, edit and open actions on one item of type T.
 */
package app.callback;

public interface ActionListener<T> {
    void onRemove(T data);
    void onEdit(T data);
    void onOpen(T data);
}
