/*
 * Shows VideoTemplateListModel.Data templates with a Glide thumbnail and a selection marker, plus
 * an optional loading row at the end, following the same pattern as the other video adapters.
 * setLoadingState appends an empty Data as a placeholder, which getItemViewType reports as type 0
 * while loadingShown holds, and removeLoading takes the last entry away again. appendVideos adds
 * only ids not seen before, and getTemplates exposes the backing list itself. Row actions reach
 * the ItemRangeListener through TemplateClickListener.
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
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.garmerel.cubit.R;
import com.garmerel.cubit.helpers.custom_component.GlideApp;
import com.garmerel.cubit.models.VideoTemplateListModel;

import app.databinding2.VideoTemplateItemBinding;
import app.callback.ItemRangeListener;

import java.util.List;

public class VideoTemplateListAdapter extends RecyclerView.Adapter<BaseVideoViewHolder> {

    /**
     * The caller's list, stored by reference and changed in place by clearVideos, appendVideos and
     * the loading methods. It may end with one placeholder.
     */
    private List<VideoTemplateListModel.Data> templates;
    /**
     * True while the last entry is meant to be the loading placeholder; getItemViewType depends on
     * it.
     */
    private boolean loadingShown = false;
    private ItemRangeListener<VideoTemplateListModel.Data> listener;
    private Context context;

    public VideoTemplateListAdapter(Context context, List<VideoTemplateListModel.Data> templates, ItemRangeListener<VideoTemplateListModel.Data> listener) {
        this.templates = templates;
        this.listener = listener;
        this.context = context;
    }

    /**
     * Empties the caller's list too, placeholder included. loadingShown is left as it was.
     */
    public void clearVideos() {
        templates.clear();
        notifyDataSetChanged();
    }

    public VideoTemplateListModel.Data getItem(int index) {
        return templates.get(index);
    }

    /**
     * Returns the backing list itself, so changes a caller makes to it send no adapter
     * notification.
     */
    public List<VideoTemplateListModel.Data> getTemplates() {
        return templates;
    }

    @Override
    public void onBindViewHolder(BaseVideoViewHolder holder, final int position) {
        holder.bindItem(position);
        // Holders are marked not recyclable, so a bound row is not handed to another position
        // while the flag is false.
        holder.setIsRecyclable(false);
    }

    @Override
    public BaseVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // view type 1 is a template row, 0 is the loading row
        switch (viewType) {
            case 1:
                View v1 = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.template_video_template_list, parent, false).getRoot();
                return new TemplateVideoViewHolder(v1);
            case 0:
                View vi = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_progress, parent, false).getRoot();
                return new TemplateLoadingViewHolder(vi);
            default:
                throw new RuntimeException("The type has to be ONE or TWO");
        }
    }

    /**
     * Precondition: the list is non-empty, since getItem(size - 1) throws otherwise. It clears the
     * flag and removes whatever entry is last, so the placeholder has to still be the last entry.
     */
    public void removeLoading() {
        loadingShown = false;
        int position = templates.size() - 1;
        VideoTemplateListModel.Data item = getItem(position);
        if (item != null) {
            templates.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public int getItemCount() {
        return templates == null ? 0 : templates.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: 3 templates plus the placeholder give size 4, so position 3 is type 0 while the
        // flag is set, and positions 0 to 2 are type 1.
        return (loadingShown && position == templates.size() - 1) ? 0 : 1;
    }

    /**
     * Adds incoming templates whose id is not yet present, compared with case ignored. Accepted
     * items count for later ones in the same batch, so incoming p, P adds only p when p is new.
     * Incoming ids must be non-null. A full refresh is signalled even when nothing was added.
     */
    public void appendVideos(List<VideoTemplateListModel.Data> videoTemplateList) {
        for (VideoTemplateListModel.Data videoMaster : videoTemplateList) {
            boolean isExisting = false;
            for (VideoTemplateListModel.Data listData : templates) {
                if (videoMaster.getId().equalsIgnoreCase(listData.getId())) {
                    isExisting = true;
                }
            }
            if (!isExisting)
                templates.add(videoMaster);
        }
        notifyDataSetChanged();
    }

    /**
     * Holder for type 1 rows. Its listener is created once, while thumbnail and loadingView are
     * looked up again from the binding on each bind.
     */
    public class TemplateVideoViewHolder extends BaseVideoViewHolder {

        private VideoTemplateItemBinding binding;
        private ImageView thumbnail;
        private ProgressBar loadingView;
        private TemplateClickListener listener;

        public TemplateVideoViewHolder(View itemView) {
            super(itemView);

            this.binding = DataBindingUtil.bind(itemView);

            listener = new TemplateClickListener();
            binding.setPresenter(listener);
        }

        @Override
        public void bindItem(int position) {
            super.bindItem(position);
            VideoTemplateListModel.Data data = templates.get(position);
            binding.setItem(data);
            binding.setLabel(data.getFile());

            // Looked up here before the Glide call, because the callbacks below read loadingView.
            thumbnail = binding.imageOne;
            loadingView = binding.progressBar;

            // Both callbacks hide the spinner and return false, so Glide still puts the result or
            // the error on thumbnail.
            GlideApp.with(context).load(data.getFile())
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
                    })
                    .into(thumbnail);
            // The marker is set for both states, so its visibility follows only the current item's
            // selected flag.
            binding.imageThree.setVisibility(data.isSelected() ? View.VISIBLE : View.GONE);
        }

        @Override
        protected void bindContent() {

        }
    }

    public class TemplateLoadingViewHolder extends BaseVideoViewHolder {
        TemplateLoadingViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindContent() {}
    }


    /**
     * Inner class of the adapter, so listener here is the adapter's ItemRangeListener.
     */
    public class TemplateClickListener {

        public void onItemClick(VideoTemplateListModel.Data data) {
            listener.onItemDismissed(data);
        }

        /**
         * Passes the item and the given position to onItemRangeChanged without change.
         */
        public void onItemPosition(VideoTemplateListModel.Data data, int position) {
            listener.onItemRangeChanged(data, position);
        }
    }

    /**
     * Precondition: string is non-null. The value "if", with case ignored, appends an empty Data
     * as the last entry and sets the flag. Any other value only clears the flag and leaves the
     * list unchanged.
     */
    public void setLoadingState(String string) {
        if (string.equalsIgnoreCase("if")){
            loadingShown = true;
            templates.add(new VideoTemplateListModel.Data());
            notifyItemInserted(templates.size() - 1);
        }
        else{
            loadingShown = false;
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when earlier items are inserted or removed.
        return position;
    }

}
