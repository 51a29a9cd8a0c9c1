package app.adapter;

import com.garmerel.cubit.models.GifTemplateListModel;

import app.callback.ItemRangeListener;

/**
 * Bound into a GIF template card (BaseGifTemplateItemBinding): a card click is reported as
 * onItemDismissed and an action on a view as onItemRangeChanged with that view's id.
 */
public class ClickHandler {

    /**
     * Must be non-null before the first click; neither method checks it.
     */
    private ItemRangeListener<GifTemplateListModel.Data> listener;

    public ClickHandler(ItemRangeListener<GifTemplateListModel.Data> listener) {
        this.listener = listener;
    }

    public void onItemClick(GifTemplateListModel.Data task) {
        // A card click reaches the listener through the dismissal callback.
        listener.onItemDismissed(task);
    }

    public void onItemAction(GifTemplateListModel.Data task, int position) {
        // The second argument is named position but carries the tapped view's id.
        listener.onItemRangeChanged(task, position);
    }

}
