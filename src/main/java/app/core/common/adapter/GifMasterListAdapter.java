/*
 * Lists master GIF cards with a load-more footer, mutating the caller's list in place. While
 * loadingShown is set, the last element is the progress row (type 0); every other position is a
 * GIF card (type 1). Each GifViewHolder binds its Data, loads the file as an animated GIF with
 * Glide and shows the selection badge; a tap goes through MasterClickListener to the
 * SelectionListener. Unlike GifListAdapter, rows stay recyclable, so each bind rebinds data,
 * restarts the image load and sets the badge.
 */
package app.core.common.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.garmerel.cubit.R;
import com.garmerel.cubit.helpers.custom_component.GlideApp;
import com.garmerel.cubit.models.GifMasterListModel;

import app.adapter.BaseVideoViewHolder;
import app.adapter.GifCallback;
import app.callback.SelectionListener;
import app.databinding2.GifItemBinding;

import java.util.List;

/**
 * Adapter for master GIFs (the GIF twin of VideoMasterListAdapter); the backing list is held by
 * reference and shared with the caller.
 */
public class GifMasterListAdapter extends RecyclerView.Adapter<BaseVideoViewHolder> {

    private List<GifMasterListModel.Data> items;
    /**
     * Set by updateLoadMoreFooter("if"); cleared by removeLoadingFooter or any other state string.
     */
    private boolean loadingShown = false;
    private SelectionListener<GifMasterListModel.Data> listener;

    public GifMasterListAdapter(List<GifMasterListModel.Data> items, SelectionListener<GifMasterListModel.Data> listener) {
        this.items = items;
        this.listener = listener;
    }

    public GifMasterListModel.Data getItem(int index) {
        return items.get(index);
    }

    @Override
    public void onBindViewHolder(BaseVideoViewHolder holder, final int position) {
        holder.bindItem(position);
        holder.setIsRecyclable(true);
    }

    @Override
    public BaseVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // view type 1 is a GIF row, 0 is the loading row
        switch (viewType) {
            case 1:
                return new GifViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.template_gif_master_list, parent, false).getRoot());
            case 0:
                return new LoadingViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_progress, parent, false).getRoot());
            default:
                throw new RuntimeException("The type has to be ONE or TWO");
        }
    }

    /**
     * Clears the flag first, then drops the last element as the footer; an empty list makes
     * getItem throw IndexOutOfBoundsException.
     */
    public void removeLoadingFooter() {
        loadingShown = false;
        int position = items.size() - 1;
        if (getItem(position) != null) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is recognised by position alone, so the placeholder has to stay last until it
        // is removed.
        return (loadingShown && position == items.size() - 1) ? 0 : 1;
    }

    /**
     * Adds only items whose id, ignoring case, is not already present.
     */
    public void addItems(List<GifMasterListModel.Data> newItems) {
        // Example: existing ids [x1], incoming [X1, y2]: X1 matches x1 ignoring case, so only y2
        // is appended.
        for (GifMasterListModel.Data newItem : newItems) {
            boolean isExisting = false;
            for (GifMasterListModel.Data item : items) {
                if (newItem.getId().equalsIgnoreCase(item.getId())) {
                    isExisting = true;
                }
            }
            if (!isExisting)
                items.add(newItem);
        }
        notifyDataSetChanged();
    }

    public void updateLoadMoreFooter(String state) {
        // state must be non-null; "if" in any case adds one empty Data as the footer and notifies
        // only that insertion.
        if (state.equalsIgnoreCase("if")) {
            loadingShown = true;
            items.add(new GifMasterListModel.Data());
            notifyItemInserted(items.size() - 1);
        } else {
            loadingShown = false;
        }
    }

    public void clear() {
        // Clears the shared list too; loadingShown keeps its value.
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class GifViewHolder extends BaseVideoViewHolder {

        private GifItemBinding binding;
        private ImageView thumbnail;
        private ProgressBar loadingView;

        public GifViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            // One MasterClickListener per holder, all reporting to the adapter's listener.
            binding.setCallback(new MasterClickListener());
            thumbnail = binding.gifThumbnail;
            loadingView = binding.loadingBar;
        }

        @Override
        public void bindItem(int position) {
            super.bindItem(position);
            GifMasterListModel.Data data = items.get(position);
            binding.setGifData(data);
            // The binding gets the same file that the Glide call below loads.
            binding.setGifUrl(data.getFile());

            // asGif decodes into a GifDrawable so the thumbnail animates; both listener methods
            // hide the loading bar and return false, so Glide still sets the result or error
            // drawable.
            GlideApp.with(itemView.getContext())
                    .asGif()
                    .load(data.getFile())
                    .listener(new RequestListener<GifDrawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                            loadingView.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                            loadingView.setVisibility(View.GONE);
                            return false;
                        }
                    }).into(thumbnail);

            // The badge marks the selected item and is reset on every bind.
            binding.gifBadge.setVisibility(data.isSelected() ? View.VISIBLE : View.GONE);
        }

        @Override
        protected void bindContent() {
        }
    }

    public class LoadingViewHolder extends BaseVideoViewHolder {
        LoadingViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindContent() {
        }
    }

    /**
     * Bound into the card; a tap is passed on to the selection listener.
     */
    public class MasterClickListener implements GifCallback {
        @Override
        public void onItemClick(GifMasterListModel.Data data) {
            // The adapter's listener must be non-null by the time a card is tapped.
            listener.onItemSelected(data);
        }
    }
}
