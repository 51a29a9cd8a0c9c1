/*
 * Shows one post's images and videos as tiles, loading pictures with Glide and opening
 * MediaPhotoVideoOpenActivity with the whole list on a tap. onBindViewHolder picks the layout from
 * the list size. A lone item fills secondaryImage, with videoIconSingle for a video. Two items
 * each use primaryImage, with videoIcon for a video. With three or more items only positions 0 and
 * 1 are drawn, and the second is tinted with a "+N" count. Images load from their media path, and
 * any other type loads its thumbnail. Because getItemViewType gives each position its own type,
 * the visibility and tint set for one position stay with that holder.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garmerel.cubit.R;
import com.garmerel.cubit.activities.MediaPhotoVideoOpenActivity;
import com.garmerel.cubit.models.HoCommunicationModel;

import app.constants.AppConstants;

import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder> {

    private List<HoCommunicationModel.MediaList> mediaItems = new ArrayList<>();
    private Context context;

    /**
     * The list is kept by reference. CommunicationAdapter passes its holder's mediaItems, which
     * that holder refills on each of its binds.
     */
    public GalleryAdapter(Context context, List<HoCommunicationModel.MediaList> mediaItems) {
        this.mediaItems = mediaItems;
        this.context = context;
    }

    @Override
    public GalleryAdapter.GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_gallery_media, parent, false);
        return new GalleryAdapter.GalleryViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mediaItems.size();
    }

    /**
     * The context is cast to Activity for AppConstants.isActivityDestroyed, so it must be an
     * Activity or the cast throws ClassCastException. When that check returns true, the Glide load
     * is skipped and the view keeps whatever the layout gave it. TextUtils.equals accepts null, so
     * an entry with no type takes the video branch.
     */
    @Override
    public void onBindViewHolder(GalleryAdapter.GalleryViewHolder holder, int position) {
        if (mediaItems != null && !mediaItems.isEmpty()) {
            // Single item: the image or thumbnail goes into secondaryImage with centerCrop and the
            // placeholder drawable for both loading and error. dontAnimate turns off Glide's
            // transition when the result is shown.
            if (mediaItems.size() == 1) {
                if (TextUtils.equals(mediaItems.get(position).getMediaType(), "image")) {
                    holder.secondaryImage.setVisibility(View.VISIBLE);
                    if (!AppConstants.isActivityDestroyed((Activity) context)) {
                        CircularProgressDrawable progressDrawable = new CircularProgressDrawable(context);
                        progressDrawable.setStrokeWidth(8f);
                        progressDrawable.setCenterRadius(30f);
                        progressDrawable.setColorFilter(context.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.ADD);
                        progressDrawable.start();
                        Glide.with(context).load(mediaItems.get(position).getMediaPath())
                                .apply(new RequestOptions().placeholder(R.drawable.placeholder).error(R.drawable.placeholder).centerCrop().dontAnimate())
                                .into(holder.secondaryImage);
                    }
                } else {
                    holder.videoIconSingle.setVisibility(View.VISIBLE);
                    holder.secondaryImage.setVisibility(View.VISIBLE);
                    if (!AppConstants.isActivityDestroyed((Activity) context)) {
                        Glide.with(context).load(mediaItems.get(position).getMediaThumbnail())
                                .apply(new RequestOptions().placeholder(R.drawable.placeholder).error(R.drawable.placeholder).centerCrop().dontAnimate())
                                .into(holder.secondaryImage);
                    }
                }

            } else if (mediaItems.size() == 2) {
                if (TextUtils.equals(mediaItems.get(position).getMediaType(), "image")) {
                    holder.primaryImage.setVisibility(View.VISIBLE);
                    if (!AppConstants.isActivityDestroyed((Activity) context)) {
                        Glide.with(context).load(mediaItems.get(position).getMediaPath())
                                .apply(new RequestOptions().placeholder(R.drawable.placeholder).error(R.drawable.placeholder).centerCrop().dontAnimate())
                                .into(holder.primaryImage);
                    }
                } else {
                    holder.videoIcon.setVisibility(View.VISIBLE);
                    holder.primaryImage.setVisibility(View.VISIBLE);
                    if (!AppConstants.isActivityDestroyed((Activity) context)) {
                        Glide.with(context).load(mediaItems.get(position).getMediaThumbnail())
                                .apply(new RequestOptions().placeholder(R.drawable.placeholder).error(R.drawable.placeholder).centerCrop().dontAnimate())
                                .into(holder.primaryImage);
                    }
                }
            } else {
                // Three or more items: position 0 is drawn like a tile in the two-item case.
                // Positions 2 and up match neither branch, so they get no content here, only the
                // click listeners below.
                if (position == 0) {
                    if (TextUtils.equals(mediaItems.get(position).getMediaType(), "image")) {
                        holder.primaryImage.setVisibility(View.VISIBLE);
                        if (!AppConstants.isActivityDestroyed((Activity) context)) {
                            Glide.with(context).load(mediaItems.get(0).getMediaPath())
                                    .apply(new RequestOptions().placeholder(R.drawable.placeholder).error(R.drawable.placeholder).centerCrop().dontAnimate())
                                    .into(holder.primaryImage);
                        }
                    } else {
                        holder.videoIcon.setVisibility(View.VISIBLE);
                        holder.primaryImage.setVisibility(View.VISIBLE);
                        if (!AppConstants.isActivityDestroyed((Activity) context)) {
                            Glide.with(context).load(mediaItems.get(0).getMediaThumbnail())
                                    .apply(new RequestOptions().placeholder(R.drawable.placeholder).error(R.drawable.placeholder).centerCrop().dontAnimate())
                                    .into(holder.primaryImage);
                        }
                    }
                } else if (position == 1) {
                    // Second tile is tinted and shows how many more items there are
                    if (TextUtils.equals(mediaItems.get(position).getMediaType(), "image")) {
                        holder.primaryImage.setVisibility(View.VISIBLE);
                        holder.primaryImage.setColorFilter(context.getResources().getColor(R.color.COLOR_YOUR_COLOR));
                        holder.countText.setVisibility(View.VISIBLE);
                        // The count is the list size minus one, so five items show "+4" on the
                        // second tile.
                        holder.countText.setText("+" + (mediaItems.size() - 1));
                        if (!AppConstants.isActivityDestroyed((Activity) context)) {
                            Glide.with(context).load(mediaItems.get(1).getMediaPath())
                                    .apply(new RequestOptions().placeholder(R.drawable.placeholder).error(R.drawable.placeholder).centerCrop().dontAnimate())
                                    .into(holder.primaryImage);
                        }
                    } else {
                        holder.videoIcon.setVisibility(View.VISIBLE);
                        holder.primaryImage.setVisibility(View.VISIBLE);
                        holder.primaryImage.setColorFilter(context.getResources().getColor(R.color.COLOR_YOUR_COLOR));
                        holder.countText.setVisibility(View.VISIBLE);
                        holder.countText.setText("+" + (mediaItems.size() - 1));
                        if (!AppConstants.isActivityDestroyed((Activity) context)) {
                            Glide.with(context).load(mediaItems.get(1).getMediaThumbnail())
                                    .apply(new RequestOptions().placeholder(R.drawable.placeholder).error(R.drawable.placeholder).centerCrop().dontAnimate())
                                    .into(holder.primaryImage);
                        }
                    }
                }
            }
        }
        // Listeners are attached to all four views in every branch, hidden views included, and
        // each one passes the full mediaItems. The cast throws ClassCastException unless
        // mediaItems is an ArrayList, as the list CommunicationAdapter passes is.
        holder.primaryImage.setOnClickListener(v -> {
            Intent intent = new Intent(context, MediaPhotoVideoOpenActivity.class);
            intent.putParcelableArrayListExtra("mediaList", (ArrayList<? extends Parcelable>) mediaItems);
            context.startActivity(intent);
        });

        holder.secondaryImage.setOnClickListener(v -> {
            Intent intent = new Intent(context, MediaPhotoVideoOpenActivity.class);
            intent.putParcelableArrayListExtra("mediaList", (ArrayList<? extends Parcelable>) mediaItems);
            context.startActivity(intent);
        });

        holder.videoIcon.setOnClickListener(v -> {
            Intent intent = new Intent(context, MediaPhotoVideoOpenActivity.class);
            intent.putParcelableArrayListExtra("mediaList", (ArrayList<? extends Parcelable>) mediaItems);
            context.startActivity(intent);
        });

        holder.videoIconSingle.setOnClickListener(v -> {
            Intent intent = new Intent(context, MediaPhotoVideoOpenActivity.class);
            intent.putParcelableArrayListExtra("mediaList", (ArrayList<? extends Parcelable>) mediaItems);
            context.startActivity(intent);
        });
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, as in the other adapters here.
        return position;

    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Holds the five views looked up in view_gallery_media; which of them become visible depends
     * on the branch taken in onBindViewHolder.
     */
    public class GalleryViewHolder extends RecyclerView.ViewHolder {
        ImageView primaryImage, secondaryImage, videoIcon, videoIconSingle;
        TextView countText;

        public GalleryViewHolder(View itemView) {
            super(itemView);
            primaryImage = itemView.findViewById(R.id.img_gallery);
            secondaryImage = itemView.findViewById(R.id.img_gallery1);
            countText = itemView.findViewById(R.id.txtViewCount);
            videoIcon = itemView.findViewById(R.id.video_play);
            videoIconSingle = itemView.findViewById(R.id.video_play_one);
        }
    }
}
