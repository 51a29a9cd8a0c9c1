/*
 * Abstract base for a video list item binding: it exposes the thumbnail, play icon, progress bar,
 * title and card views, and holds a click listener and a video data model for a subclass to bind.
 * Values reach the subclass through the three abstract setters.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.adapter.VideoMasterListAdapter.MasterClickListener;

import com.garmerel.cubit.models.VideoMasterListModel;

public abstract class VideoItemBinding2 extends ViewDataBinding {
    public final ImageView thumbnailImage;
    public final ImageView playImage;
    public final ProgressBar progressBar;
    public final TextView titleText;
    public final CardView cardView;
    protected MasterClickListener videoListener;
    protected VideoMasterListModel.Data videoData;
    protected VideoItemBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView thumbnailImage, ImageView playImage, ProgressBar progressBar
        , TextView titleText, CardView cardView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnailImage = thumbnailImage;
        this.playImage = playImage;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.cardView = cardView;
    }
    /**
     * The video URL has no field here, so where it is kept is left to the subclass.
     */
    public abstract void setVideoUrl(String videoUrl);
    public abstract void setVideoListener(MasterClickListener videoListener);
    public abstract void setVideoData(VideoMasterListModel.Data videoData);
}
