/*
 * Shows a paged list of posters, with a progress row at the end while more are loading. The
 * progress row is a blank Data object that updateFooter appends and removeLoading takes off;
 * getItemViewType sends it to ProgressViewHolder and sends poster rows to PosterViewHolder. A
 * poster row loads its finished image with Glide, or shows a placeholder while the poster is
 * processing. It then fills a nested list with the poster's viewable text-like fields. Row buttons
 * reach the ActionListener through PosterActionHandler.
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
import com.garmerel.cubit.models.PosterFinalListModel;

import app.callback.ActionListener;
import app.databinding2.BasePosterListBinding;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PosterListAdapter extends RecyclerView.Adapter<BaseVideoViewHolder> {

    /**
     * Held by reference, so addAll, updateFooter, removeLoading and clearList all change the
     * caller's list.
     */
    private List<PosterFinalListModel.Data> items;
    private boolean hasLoadingItem = false;
    ActionListener<PosterFinalListModel.Data> listener;
    private Context context;


    public PosterListAdapter(Context context, List<PosterFinalListModel.Data> items, String isOwner, ActionListener<PosterFinalListModel.Data> listener, String type_of) {
        this.items = items;
        this.listener = listener;
        this.context = context;

    }

    public PosterFinalListModel.Data getItem(int position) {
        return items.get(position);
    }

    @Override
    public void onBindViewHolder(BaseVideoViewHolder viewHolder, int position) {
        viewHolder.bindItem(position);
        // Holders are never recycled, so each bound row keeps its own views and nested adapter
        // instead of being reused for another row.
        viewHolder.setIsRecyclable(false);

    }


    @Override
    public BaseVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding itemBinding;

        switch (viewType) {
            case 0:
                itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_progress, parent,
                        false);
                return new ProgressViewHolder(itemBinding.getRoot());
            case 1:
                itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.template_poster_final_list, parent, false);
                return new PosterViewHolder(itemBinding.getRoot());

            default:
                // Not reached, because getItemViewType only returns 0 or 1.
                throw new RuntimeException("The type has to be ONE or TWO");
        }
    }


    @Override
    public int getItemViewType(int position) {
        // The loading row is the last element of items itself, a placeholder Data object added by
        // updateFooter. It is not an extra count.
        return (hasLoadingItem && position == items.size() - 1) ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Appends the received items whose id is not already in the list.
     */
    public void addAll(List<PosterFinalListModel.Data> newsFeedItemList) {
        // Call removeLoading first if the placeholder is present, so that it stays the last
        // element, the only place getItemViewType looks for it.
        for (PosterFinalListModel.Data newsFeedItemModel : newsFeedItemList) {
            boolean newRecord = true;
            // Scans the list as it grows, so an id repeated within the incoming batch is added
            // only once. Ids match ignoring case: "A1" and "a1" count as the same poster.
            for (PosterFinalListModel.Data newsFeedItemModel1 : items) {
                if (newsFeedItemModel.getId().equalsIgnoreCase(newsFeedItemModel1.getId())) {
                    newRecord = false;
                }

            }
            if (newRecord) {
                items.add(newsFeedItemModel);
            }

        }
        notifyDataSetChanged();
    }

    public void updateFooter(String isCompleted) {
        // Only "if", in any case, adds the loading row. Any other value only clears the flag and
        // leaves an already added placeholder in the list. Two calls with "if" append two
        // placeholders, and only the last one is shown as loading.
        if (isCompleted.equalsIgnoreCase("if")) {
            hasLoadingItem = true;
            items.add(new PosterFinalListModel.Data());
            notifyItemInserted(items.size() - 1);
        } else {
            hasLoadingItem = false;
        }
    }

    public void removeLoading() {
        hasLoadingItem = false;
        // Removes whatever element is last, so call it only after updateFooter has added the
        // placeholder. On an empty list, getItem(-1) throws.
        int position = items.size() - 1;
        if (getItem(position) != null) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clearList() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    public class PosterActionHandler {
        /**
         * Each action calls a differently named listener method: onEdit calls onRemove, onDelete
         * calls onOpen, and onShare calls onEdit.
         */
        public void onEdit(PosterFinalListModel.Data customerModel) {
            listener.onRemove(customerModel);
        }

        public void onDelete(PosterFinalListModel.Data customerModel) {
            listener.onOpen(customerModel);
        }

        public void onShare(PosterFinalListModel.Data customerModel) {
            listener.onEdit(customerModel);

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

    public class PosterViewHolder extends BaseVideoViewHolder {
        private BasePosterListBinding binding;
        private PosterActionHandler actionHandler;
        private ImageView posterImage;
        private RecyclerView rowList;
        private ProgressBar progressBar;
        private ImageView statusIcon;
        private ImageView shareIcon;

        public PosterViewHolder(View view) {
            super(view);
            binding = DataBindingUtil.bind(itemView);
            actionHandler = new PosterActionHandler();
            binding.setListener(actionHandler);

            statusIcon = binding.firstImage;
            shareIcon = binding.thirdImage;
            posterImage = binding.secondImage;
            rowList = binding.recyclerView;
            // Each holder gets its own layout manager for the nested list of field rows, built
            // from the adapter's context.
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
            PosterFinalListModel.Data posterModel = items.get(index);
            binding.setData(posterModel);
            // A processed poster with a result shows both icons, the share icon and the loaded
            // image. When it is processed but has no response or result, none of these views are
            // touched, and they keep the states the layout gives them.
            if (posterModel.isIs_processed()) {
                if (posterModel.getResponse() != null) {
                    if (posterModel.getResponse().getResult() != null) {
                        statusIcon.setVisibility(View.VISIBLE);
                        shareIcon.setVisibility(View.VISIBLE);
                        shareIcon.setImageResource(R.drawable.ic_share_black_24dp);


                        // Both callbacks hide the progress bar and return false, so Glide still
                        // puts the image, or its failure drawable, into posterImage.
                        GlideApp.with(context).load(posterModel.getResponse().getResult()).listener(new RequestListener<Drawable>() {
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
                        }).into(posterImage);
                    }
                }
            } else {
                // Still processing: the status icon is hidden but keeps its space (INVISIBLE), the
                // gear icon is shown, and the static placeholder is loaded.
                statusIcon.setVisibility(View.INVISIBLE);
                shareIcon.setVisibility(View.VISIBLE);
                shareIcon.setImageResource(R.drawable.ic_settings_gears_svgrepo_com);
                posterImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                progressBar.setVisibility(View.GONE);
                GlideApp.with(context).load(R.drawable.placeholder).into(posterImage);
            }

            try {

                // Takes the element of this poster's getArrayForText() at the same index as the
                // row's adapter position, then reads its "rows".
                JSONObject jsonObject = (JSONObject) posterModel.getArrayForText().get(index);
                if (jsonObject.getJSONArray("rows").length() > 0) {
                    List<JSONObject> arrayForText = new ArrayList<>();
                    List<JSONObject> arrayForUpload = new ArrayList<>();
                    JSONArray jsonArray = jsonObject.getJSONArray("rows");
                    for (int k = 0; k < jsonArray.length(); k++) {
                        // Keeps only rows flagged isViewable. Text, number, textarea, date, select
                        // and radio-group rows go to the nested list, file rows go to
                        // arrayForUpload, and other types are dropped.
                        if (jsonArray.getJSONObject(k).getBoolean("isViewable")) {
                            if (jsonArray.getJSONObject(k).getString("type").equalsIgnoreCase("text") || jsonArray.getJSONObject(k).getString("type").equalsIgnoreCase("number") || jsonArray.getJSONObject(k).getString("type").equalsIgnoreCase("textarea") || jsonArray.getJSONObject(k).getString("type").equalsIgnoreCase("date") || jsonArray.getJSONObject(k).getString("type").equalsIgnoreCase("select") || jsonArray.getJSONObject(k).getString("type").equalsIgnoreCase("radio-group")) {
                                arrayForText.add(jsonArray.getJSONObject(k));
                            } else if (jsonArray.getJSONObject(k).getString("type").equalsIgnoreCase("file")) {
                                arrayForUpload.add(jsonArray.getJSONObject(k));
                            }
                        }
                    }
                    // With no text-like rows no adapter is set, so the nested list stays empty.
                    if (!arrayForText.isEmpty()) {
                        DoctorNameAdapter imageName = new DoctorNameAdapter(context, arrayForText);
                        rowList.setAdapter(imageName);
                    }

                }
            } catch (JSONException e) {
                // malformed rows leave the row list empty
            }

        }


    }
}
