/*
 * Shows VideoMasterListModel.Data items with a Glide-loaded thumbnail and a play icon for selected
 * items, plus an optional loading row at the end. The loading row is an empty Data that
 * setLoadingState appends and removeLoading removes. While loadingShown is set, getItemViewType
 * marks the last position as type 0. appendVideos adds only ids that are not already present. Row
 * clicks go through MasterClickListener to the SelectionListener's onItemSelected.
 */
package app.adapter;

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
import com.garmerel.cubit.app.App;
import com.garmerel.cubit.helpers.custom_component.GlideApp;
import com.garmerel.cubit.models.VideoMasterListModel;

import app.databinding2.VideoItemBinding2;
import app.callback.SelectionListener;

import java.util.List;

public class VideoMasterListAdapter extends RecyclerView.Adapter<BaseVideoViewHolder> {

    /**
     * The caller's list, stored by reference. appendVideos, the loading methods and clearVideos
     * change it in place, and it may end with one placeholder.
     */
    private List<VideoMasterListModel.Data> videos;
    /**
     * True while the last entry is meant to be the loading placeholder; getItemViewType depends on
     * it.
     */
    private boolean loadingShown = false;
    private SelectionListener<VideoMasterListModel.Data> listener;

    public VideoMasterListAdapter(List<VideoMasterListModel.Data> videos, SelectionListener<VideoMasterListModel.Data> listener) {
        this.videos = videos;
        this.listener = listener;
    }

    public VideoMasterListModel.Data getItem(int index) {
        return videos.get(index);
    }

    @Override
    public void onBindViewHolder(BaseVideoViewHolder holder, final int position) {
        holder.bindItem(position);
        // Unlike the final and template lists, this one passes true to setIsRecyclable.
        holder.setIsRecyclable(true);
    }

    @Override
    public BaseVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // view type 1 is a video row, 0 is the loading row
        switch (viewType) {
            case 1:
                View v1 = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.template_video_master_list, parent, false).getRoot();
                return new MasterVideoViewHolder(v1);
            case 0:
                return new MasterLoadingViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_progress, parent, false).getRoot());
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
        int position = videos.size() - 1;
        VideoMasterListModel.Data item = getItem(position);
        if (item != null) {
            videos.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public int getItemCount() {
        return videos == null ? 0 : videos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: 5 items plus the placeholder give size 6, so position 5 is type 0 and positions
        // 0 to 4 are type 1.
        return (loadingShown && position == videos.size() - 1) ? 0 : 1;
    }

    /**
     * Adds incoming items whose id is not yet present, compared with case ignored. Additions count
     * for later items in the same batch, so with existing x and incoming X, y, y only one y is
     * added. Incoming ids must be non-null. A full refresh follows even when nothing was added.
     */
    public void appendVideos(List<VideoMasterListModel.Data> videoMasterList) {
        for (VideoMasterListModel.Data videoMaster : videoMasterList) {
            boolean isExisting = false;
            for (VideoMasterListModel.Data listData : videos) {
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
     * Holder for type 1 rows. Its views and listener are fetched once in the constructor and
     * reused on every bind.
     */
    public class MasterVideoViewHolder extends BaseVideoViewHolder {

        private VideoItemBinding2 binding;
        private ImageView thumbnail;
        private ProgressBar loadingView;
        private MasterClickListener listener;

        public MasterVideoViewHolder(View itemView) {
            super(itemView);

            this.binding = DataBindingUtil.bind(itemView);

            listener = new MasterClickListener();
            binding.setVideoListener(listener);

            thumbnail = binding.thumbnailImage;
            loadingView = binding.progressBar;
        }

        @Override
        public void bindItem(int position) {
            super.bindItem(position);
            VideoMasterListModel.Data data = videos.get(position);
            binding.setVideoData(data);

            // The same data.getFile() value feeds both the binding's video URL and the Glide
            // thumbnail load below.
            binding.setVideoUrl(data.getFile());

            // Glide gets the application instance from App.getInstance(), because this adapter
            // keeps no Context. Both callbacks hide the spinner and return false, so Glide still
            // puts the result or the error on thumbnail.
            GlideApp.with(App.getInstance())
                    .load(data.getFile())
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
                    }).into(thumbnail);

            // Holders are recyclable here, and visibility is set for both states, so a reused row
            // does not keep the previous item's play icon.
            binding.playImage.setVisibility(data.isSelected() ? View.VISIBLE : View.GONE);
        }

        @Override
        protected void bindContent() {

        }
    }

    public class MasterLoadingViewHolder extends BaseVideoViewHolder {
        MasterLoadingViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindContent() {}
    }

    /**
     * Inner class of the adapter, so listener here is the adapter's SelectionListener.
     */
    public class MasterClickListener {
        public void onItemClick(VideoMasterListModel.Data data) {
            listener.onItemSelected(data);
        }
    }

    /**
     * Precondition: string is non-null. The value "if", with case ignored, appends an empty Data
     * as the new last entry and sets the flag. Any other value only clears the flag and leaves an
     * appended placeholder in the list.
     */
    public void setLoadingState(String string) {
        if (string.equalsIgnoreCase("if")){
            loadingShown = true;
            videos.add(new VideoMasterListModel.Data());
            notifyItemInserted(videos.size() - 1);
        }
        else{
            loadingShown = false;
        }
    }

    /**
     * Clears the caller's list, since it is the same object, placeholder included. loadingShown is
     * left as it was.
     */
    public void clearVideos() {
        videos.clear();
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when earlier items are inserted or removed.
        return position;
    }

}
