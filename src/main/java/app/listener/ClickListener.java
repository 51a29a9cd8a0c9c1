/*
 * Click listener that keeps a list position fixed at creation and passes it, with the clicked
 * view, to an ItemClickAction, so one handler can serve many rows.
 */
package app.listener;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
    final ItemClickAction action;
    final int position;

    public ClickListener(ItemClickAction action, int position) {
        this.action = action;
        this.position = position;
    }

    @Override

    public void onClick(View v) {
        action.onItemClick(position, v);
    }

    public interface ItemClickAction {
        void onItemClick(int p, View v);
    }
}
