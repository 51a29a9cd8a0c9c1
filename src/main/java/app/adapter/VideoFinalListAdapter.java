/*
 * Shows VideoFinalListModel.Data items in a RecyclerView, with an optional loading row kept as an
 * empty placeholder item at the end of the same list. Callers append pages through addAll, which
 * skips ids already present, and switch the footer with updateLoadingState and
 * removeLoadingFooter. getItemViewType reads the loadingShown flag to pick the progress layout for
 * the last position. Each video row binds its item through data binding, loads a thumbnail with
 * Glide according to processing state, and fills a nested RecyclerView with the item's viewable
 * form fields.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.garmerel.cubit.R;
import com.garmerel.cubit.helpers.custom_component.GlideApp;
import com.garmerel.cubit.models.VideoFinalListModel;

import app.databinding2.VideoItemBaseBinding;
import app.callback.ActionListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoFinalListAdapter extends RecyclerView.Adapter<BaseVideoViewHolder> {

    /**
     * The constructor stores the caller's list by reference, so addAll, the footer methods and
     * clear all change the caller's list in place. While loadingShown is true, the list may end
     * with one placeholder.
     */
    private List<VideoFinalListModel.Data> videos;
    /**
     * True while the last list entry is meant to be the loading placeholder; getItemViewType
     * depends on it.
     */
    private boolean loadingShown = false;
    /**
     * Package-private; FinalClickListener forwards row actions to this field.
     */
    ActionListener<VideoFinalListModel.Data> listener;
    private Context context;


    public VideoFinalListAdapter(Context context, List<VideoFinalListModel.Data> videos, ActionListener<VideoFinalListModel.Data> listener) {
        this.videos = videos;
        this.listener = listener;
        this.context = context;
    }

    public VideoFinalListModel.Data getItem(int index) {
        return videos.get(index);
    }

    @Override
    public void onBindViewHolder(BaseVideoViewHolder holder, final int position) {
        holder.bindItem(position);
        // Marks each bound holder as not recyclable, so RecyclerView does not hand it to another
        // position while the flag is false.
        holder.setIsRecyclable(false);
    }

    @Override
    public BaseVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // view type 1 is a video row, 0 is the loading row
        switch (viewType) {
            case 1:
                // Inflating through DataBindingUtil attaches a binding to the root, which the
                // holder constructor fetches again with DataBindingUtil.bind.
                View v1 = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.template_video_final_list, parent, false).getRoot();
                return new FinalVideoViewHolder(v1);
            case 0:
                return new FinalLoadingViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_progress, parent, false).getRoot());
            default:
                throw new RuntimeException("The type has to be ONE or TWO");
        }
    }

    /**
     * Precondition: the list is non-empty, since getItem(size - 1) throws on an empty list. It
     * clears loadingShown and then removes whatever entry is last, so the placeholder from
     * updateLoadingState has to still be the last entry when this is called.
     */
    public void removeLoadingFooter() {
        loadingShown = false;
        int position = videos.size() - 1;
        VideoFinalListModel.Data item = getItem(position);
        if (item != null) {
            videos.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list reads as zero rows, but the other methods here dereference videos directly.
        return videos == null ? 0 : videos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 10 real items and the footer added, size is 11, so position 10 gets type 0
        // and positions 0 to 9 get type 1. With loadingShown false, every position is type 1.
        return (loadingShown && position == videos.size() - 1) ? 0 : 1;
    }

    /**
     * Adds each incoming item whose id is not already in the list, comparing ids with case
     * ignored. Accepted items join videos at once, so duplicates within the same batch are dropped
     * too: with existing ids a, b and incoming B, c, c, only one c is added. Each incoming id must
     * be non-null because equalsIgnoreCase is called on it. The inner scan does not stop at a
     * match. A full refresh is signalled even when nothing was added.
     */
    public void addAll(List<VideoFinalListModel.Data> videoMasterList) {
        for (VideoFinalListModel.Data videoMaster : videoMasterList) {
            boolean isExisting = false;
            for (VideoFinalListModel.Data listData : videos) {
                if (videoMaster.getId().equalsIgnoreCase(listData.getId())) {
                    isExisting = true;
                }
            }
            if (!isExisting)
                videos.add(videoMaster);
        }
        notifyDataSetChanged();
    }

    /**
     * Holder for type 1 rows. Its listener, cached views and nested list are set up once in the
     * constructor, and bindItem sets the views from the item at the given position.
     */
    public class FinalVideoViewHolder extends BaseVideoViewHolder {

        private VideoItemBaseBinding binding;

        private ImageView tintIcon;
        private ImageView statusView;
        private ImageView actionIcon;
        private ImageView thumbnailView;
        private ProgressBar loadingView;

        private RecyclerView recyclerView;
        /**
         * This is the holder's FinalClickListener, separate from the adapter's ActionListener
         * field of the same name.
         */
        private FinalClickListener listener;

        public FinalVideoViewHolder(View itemView) {
            super(itemView);

            this.binding = DataBindingUtil.bind(itemView);

            listener = new FinalClickListener();
            binding.setActions(listener);

            // Views are cached here under the holder's own field names, and bindItem works only
            // through these references.
            tintIcon = binding.selectionIcon;
            statusView = binding.thumbnail;
            actionIcon = binding.playIcon;
            thumbnailView = binding.eyeIcon;
            loadingView = binding.progressBar;

            recyclerView = binding.recyclerView;
            // The nested list uses the adapter's stored context for a vertical linear layout. It
            // is configured once per holder, while its adapter is set during bind.
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
        }


        @SuppressLint("NewApi")
        @Override
        public void bindItem(int position) {
            // Runs the base bindItem, which calls this holder's empty bindContent.
            super.bindItem(position);

            VideoFinalListModel.Data data = videos.get(position);
            binding.setItem(data);

            int placeholder = R.drawable.placeholder;

            // Handles three cases. A processed item with a result loads that result, a processed
            // item with no response shows the placeholder, and an unprocessed item shows the
            // placeholder with the settings icon. A processed item whose response has a null
            // result matches none of these, and no view is changed.
            if (data.isIs_processed()) {
                if (data.getResponse() != null) {
                    if (data.getResponse().getResult() != null) {
                        statusView.setVisibility(View.VISIBLE);
                        actionIcon.setVisibility(View.VISIBLE);
                        actionIcon.setImageResource(R.drawable.ic_share_black_24dp);

                        // tintIcon is tinted only in the processed-with-result case.
                        tintIcon.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);

                        // Both callbacks hide the spinner and return false, so Glide still puts
                        // the drawable or the error result on thumbnailView itself.
                        GlideApp.with(context)
                                .load(data.getResponse().getResult())
                                .listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        loadingView.setVisibility(View.GONE);
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        loadingView.setVisibility(View.GONE);
                                        return false;
                                    }
                                }).into(thumbnailView);
                    }
                } else {
                    loadingView.setVisibility(View.GONE);
                    GlideApp.with(context).load(placeholder).into(thumbnailView);
                }
            } else {
                statusView.setVisibility(View.INVISIBLE);
                actionIcon.setVisibility(View.VISIBLE);
                actionIcon.setImageResource(R.drawable.ic_settings_gears_svgrepo_com);
                // FIT_XY scaling is set only in the unprocessed branch.
                thumbnailView.setScaleType(ImageView.ScaleType.FIT_XY);
                loadingView.setVisibility(View.GONE);
                GlideApp.with(context).load(placeholder).into(thumbnailView);
            }

            // Any JSONException, for example from a row that lacks isViewable or type, stops the
            // rest of this block and is only printed. The views set above stay as they are.
            try {
                JSONObject mainObject = (JSONObject) data.getArrayForText().get(position);
                if (mainObject.getJSONArray("rows").length()>0){
                    List<JSONObject> formFieldsArray = new ArrayList<>();
                    List<JSONObject> filesArray = new ArrayList<>();

                    JSONArray rowsArray = mainObject.getJSONArray("rows");
                    // A row is kept only when isViewable is true. Types text, number, textarea,
                    // date, select and radio-group, matched with case ignored, become form fields,
                    // and type file goes to filesArray.
                    for (int i=0;i<rowsArray.length();i++){
                        if (rowsArray.getJSONObject(i).getBoolean("isViewable")){
                            if (rowsArray.getJSONObject(i).getString("type").equalsIgnoreCase("text")
                                    || rowsArray.getJSONObject(i).getString("type").equalsIgnoreCase("number")
                                    || rowsArray.getJSONObject(i).getString("type").equalsIgnoreCase("textarea")
                                    || rowsArray.getJSONObject(i).getString("type").equalsIgnoreCase("date")
                                    || rowsArray.getJSONObject(i).getString("type").equalsIgnoreCase("select")
                                    || rowsArray.getJSONObject(i).getString("type").equalsIgnoreCase("radio-group")){
                                formFieldsArray.add(rowsArray.getJSONObject(i));
                            }
                            if (rowsArray.getJSONObject(i).getString("type").equalsIgnoreCase("file")){
                                filesArray.add(rowsArray.getJSONObject(i));
                            }
                        }
                    }

                    // The nested adapter is set only when at least one form field was kept;
                    // otherwise this bind sets no adapter.
                    if (!formFieldsArray.isEmpty()){
                        DoctorNameAdapter adapter = new DoctorNameAdapter(context,formFieldsArray);
                        recyclerView.setAdapter(adapter);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        protected void bindContent() {

        }
    }

    public class FinalLoadingViewHolder extends BaseVideoViewHolder {
        FinalLoadingViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindContent() {}
    }


    /**
     * Inner class of the adapter, so listener here resolves to the adapter's ActionListener field,
     * not the holder's field.
     */
    public class FinalClickListener {

        public void onItemClick(VideoFinalListModel.Data data) {
            listener.onRemove(data);
        }

        public void onItemRemove(VideoFinalListModel.Data data) {
            listener.onOpen(data);
        }

        public void onItemShare(VideoFinalListModel.Data data) {
            listener.onEdit(data);
        }
    }

    /**
     * Precondition: string is non-null. The value "if", with case ignored, sets the flag and
     * appends the placeholder as the last entry, which makes that position the loading row. Any
     * other value only clears the flag and leaves the list unchanged.
     */
    public void updateLoadingState(String string) {
        if (string.equalsIgnoreCase("if")){
            loadingShown = true;
            // The placeholder is an empty Data, so it must be removed with removeLoadingFooter before
            // real items are appended.
            videos.add(new VideoFinalListModel.Data());
            notifyItemInserted(videos.size() - 1);
        }
        else{
            loadingShown = false;
        }
    }

    /**
     * Empties the caller's list as well, since it is the same object, and removes any placeholder
     * too. loadingShown is left as it was.
     */
    public void clear() {
        videos.clear();
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever items before it are added or
        // removed.
        return position;
    }

}
