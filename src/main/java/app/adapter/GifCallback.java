package app.adapter;

import com.garmerel.cubit.models.GifMasterListModel;

/**
 * Receives a tap on a GIF master card (GifItemBinding / GifMasterListItemBinding).
 */
public interface GifCallback {
    /**
     * Called with the tapped card's data; MasterClickListener forwards it to selection.
     */
    void onItemClick(GifMasterListModel.Data data);
}
