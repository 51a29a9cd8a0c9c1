/*
 * Lists final GIF cards with paging, mutating the caller's list in place through addItems,
 * setPaginationState, removeLoadMore and clearItems. getItemViewType maps the last element to type
 * 0 (progress row) while hasLoadingItem is set, and every other position to type 1 (GIF card);
 * onCreateViewHolder inflates the matching layout. Each GifViewHolder binds its Data, loads the
 * image with Glide and builds a nested DoctorNameAdapter from the viewable rows of a JSON form.
 * removeLoadMore drops only the last element, so it has to run before new items are appended or it
 * removes a real item.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.garmerel.cubit.R;
import com.garmerel.cubit.helpers.custom_component.GlideApp;
import com.garmerel.cubit.models.GifFinalListModel;

import app.callback.ActionListener;
import app.databinding2.GifListItemBinding;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Final GIF list; the GIF twin of PosterListAdapter. The list is held by reference, and while a
 * further page loads its last element is a placeholder Data shown as a progress row.
 */
public class GifListAdapter extends RecyclerView.Adapter<BaseVideoViewHolder> {

    private List<GifFinalListModel.Data> items;
    /**
     * True from setPaginationState("if") until removeLoadMore or a non-"if" state; while true, the
     * last position renders as the progress row.
     */
    private boolean hasLoadingItem = false;
    /**
     * Package-private; the inner GifActionListener reads it on every click, so it must be non-null
     * before a card is tapped.
     */
    ActionListener<GifFinalListModel.Data> listener;
    /**
     * Used by every GifViewHolder for Glide loads, the nested list's layout manager and its
     * DoctorNameAdapter.
     */
    private Context context;

    /**
     * isOwner and typeOf are accepted but not stored.
     */
    public GifListAdapter(Context context, List<GifFinalListModel.Data> items, String isOwner, ActionListener<GifFinalListModel.Data> listener, String typeOf) {
        this.items = items;
        this.listener = listener;
        this.context = context;
    }

    public GifFinalListModel.Data getItem(int position) {
        return items.get(position);
    }

    @Override
    public void onBindViewHolder(BaseVideoViewHolder viewHolder, int position) {
        viewHolder.bindItem(position);
        // Rows are never recycled, as each bind starts a new image load and nested adapter.
        viewHolder.setIsRecyclable(false);
    }

    @Override
    public BaseVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding itemBinding;

        // 0 and 1 are the only values getItemViewType returns; any other type reaches the
        // exception.
        switch (viewType) {
            case 0:
                itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_progress, parent, false);
                return new ProgressViewHolder(itemBinding.getRoot());
            case 1:
                itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.template_gif_final_list, parent, false);
                return new GifViewHolder(itemBinding.getRoot());
            default:
                throw new RuntimeException("The type has to be ONE or TWO");
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The loading row is the placeholder added by setPaginationState, kept last in items.
        return (hasLoadingItem && position == items.size() - 1) ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return items == null ? 0 : items.size();
    }

    /**
     * Appends the received items whose id (ignoring case) is not already in the list.
     */
    public void addItems(List<GifFinalListModel.Data> newItems) {
        // Each incoming item is compared with every element, including ones appended earlier in
        // this call, so duplicates inside newItems collapse too. Example: existing ids [a, B],
        // incoming [b, c, C]: b matches B, c is added, C then matches c, leaving [a, B, c].
        for (GifFinalListModel.Data newItem : newItems) {
            boolean newRecord = true;
            for (GifFinalListModel.Data item : items) {
                if (newItem.getId().equalsIgnoreCase(item.getId())) {
                    newRecord = false;
                }
            }
            if (newRecord) {
                items.add(newItem);
            }
        }
        // One full refresh after the loop, however many items were added.
        notifyDataSetChanged();
    }

    /**
     * Only "if" (any case) adds the loading row; any other value just clears the flag.
     */
    public void setPaginationState(String state) {
        // state must be non-null, since equalsIgnoreCase is called on it; "IF" or "If" also adds
        // the row.
        if (state.equalsIgnoreCase("if")) {
            hasLoadingItem = true;
            // The placeholder is an empty Data; its last position, not its contents, makes it
            // render as the progress row.
            items.add(new GifFinalListModel.Data());
            notifyItemInserted(items.size() - 1);
        } else {
            hasLoadingItem = false;
        }
    }

    /**
     * Assumes the last item is the loading placeholder and removes it; throws on an empty list.
     */
    public void removeLoadMore() {
        // Cleared before removal, so getItemViewType stops treating the last position as the
        // progress row.
        hasLoadingItem = false;
        int position = items.size() - 1;
        // getItem returns the element as stored, so this check passes for the placeholder Data
        // added by setPaginationState; an empty list throws IndexOutOfBoundsException here.
        if (getItem(position) != null) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clearItems() {
        // Empties the caller's list as well, since it is shared by reference; hasLoadingItem keeps
        // its value.
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes whenever items before it are added or
        // removed.
        return position;
    }

    /**
     * Bound into the card: the first image reports onRemove (download), the second onOpen
     * (preview) and the third onEdit (share), as in PosterListAdapter.
     */
    public class GifActionListener {
        public void onFirstImageClick(GifFinalListModel.Data data) {
            listener.onRemove(data);
        }

        public void onSecondImageClick(GifFinalListModel.Data data) {
            listener.onOpen(data);
        }

        public void onThirdImageClick(GifFinalListModel.Data data) {
            listener.onEdit(data);
        }
    }

    public class ProgressViewHolder extends BaseVideoViewHolder {

        ProgressViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindContent() {
        }
    }

    /**
     * Holds the views of one GIF card, looked up once in the constructor and reused on each bind.
     */
    public class GifViewHolder extends BaseVideoViewHolder {
        private GifListItemBinding binding;
        private ImageView gifImage;
        private ImageView statusIcon;
        private ImageView shareIcon;
        private RecyclerView rowList;
        private ProgressBar progressBar;

        public GifViewHolder(View view) {
            super(view);
            binding = DataBindingUtil.bind(itemView);
            // Each holder gets its own GifActionListener, and every one forwards to the adapter's
            // listener.
            binding.setListener(new GifActionListener());

            statusIcon = binding.firstImage;
            gifImage = binding.secondImage;
            shareIcon = binding.thirdImage;
            rowList = binding.gifList;
            // The nested list is vertical; its adapter is set on a bind only when at least one row
            // qualifies.
            rowList.setLayoutManager(new LinearLayoutManager(context));
            rowList.setItemAnimator(new DefaultItemAnimator());
            progressBar = binding.progressBar;
        }

        @Override
        protected void bindContent() {
        }

        @Override
        public void bindItem(int index) {
            super.bindItem(index);
            GifFinalListModel.Data gifModel = items.get(index);
            binding.setData(gifModel);
            // Processed GIFs load their result; unprocessed ones show the placeholder and a
            // settings icon.
            if (gifModel.isIs_processed()) {
                // A processed GIF with no response or no result changes neither icons nor image,
                // leaving them as they were.
                if (gifModel.getResponse() != null && gifModel.getResponse().getResult() != null) {
                    statusIcon.setVisibility(View.VISIBLE);
                    shareIcon.setVisibility(View.VISIBLE);
                    shareIcon.setImageResource(R.drawable.ic_share_black_24dp);
                    // The bar stays visible until Glide calls either listener method; both return
                    // false so Glide still puts the loaded or error drawable into the target.
                    progressBar.setVisibility(View.VISIBLE);

                    GlideApp.with(context).load(gifModel.getResponse().getResult()).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    }).into(gifImage);
                }
            } else {
                statusIcon.setVisibility(View.INVISIBLE);
                shareIcon.setVisibility(View.VISIBLE);
                shareIcon.setImageResource(R.drawable.ic_settings_gears_svgrepo_com);
                gifImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                progressBar.setVisibility(View.GONE);
                GlideApp.with(context).load(R.drawable.placeholder).into(gifImage);
            }

            try {
                // The row fields come from getArrayForText at this row's own index.
                if (gifModel.getArrayForText() == null || gifModel.getArrayForText().size() <= index) {
                    return;
                }
                JSONObject jsonObject = gifModel.getArrayForText().get(index);
                // getJSONArray throws JSONException when "rows" is missing, which the catch below
                // absorbs.
                if (jsonObject.getJSONArray("rows").length() > 0) {
                    List<JSONObject> arrayForText = new ArrayList<>();
                    JSONArray jsonArray = jsonObject.getJSONArray("rows");
                    for (int k = 0; k < jsonArray.length(); k++) {
                        JSONObject row = jsonArray.getJSONObject(k);
                        // getBoolean throws when isViewable is missing or not a boolean, which
                        // ends the scan and discards rows gathered so far. Example: rows
                        // [{isViewable:true, type:"Text"}, {isViewable:false, type:"date"},
                        // {isViewable:true, type:"file"}] keep only the first, as the type match
                        // ignores case.
                        if (row.getBoolean("isViewable")) {
                            String type = row.getString("type");
                            if (type.equalsIgnoreCase("text") || type.equalsIgnoreCase("number") || type.equalsIgnoreCase("textarea") || type.equalsIgnoreCase("date") || type.equalsIgnoreCase("select") || type.equalsIgnoreCase("radio-group")) {
                                arrayForText.add(row);
                            }
                        }
                    }
                    // With no qualifying row, the nested list keeps whatever adapter it already
                    // had.
                    if (!arrayForText.isEmpty()) {
                        rowList.setAdapter(new DoctorNameAdapter(context, arrayForText));
                    }
                }
            } catch (JSONException e) {
                // malformed rows leave the row list empty
            }
        }
    }
}
