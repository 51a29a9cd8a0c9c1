/*
 * Pages through a list of media entries, each page a zoomable image view inside an inflated
 * layout. Entries of type "image" load their media path; any other type loads its thumbnail, shows
 * a play button and, when the image is tapped, opens the video player with the media path. Each
 * page shows a spinning progress drawable as the Glide placeholder while the picture loads.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.garmerel.cubit.R;
import com.garmerel.cubit.activities.VideoPlayActivity;
import com.garmerel.cubit.helpers.custom_component.GlideApp;
import com.garmerel.cubit.models.HoCommunicationModel;

import java.util.ArrayList;
import java.util.List;

public class MediaPagerAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<HoCommunicationModel.MediaList> mediaList = new ArrayList<>();


    public MediaPagerAdapter(Context context, List<HoCommunicationModel.MediaList> mediaList) {
        this.context=context;
        this.mediaList=mediaList;
    }

    @Override
    public int getCount() {
        return mediaList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page's root view, so a page matches its key
        // by reference.
        return view==(ConstraintLayout) object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((ConstraintLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The container is cast to ViewPager below, so this adapter only works inside one.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view=inflater.inflate(R.layout.mediashare_viewpager_item, container, false);

        PhotoView image = (PhotoView) view.findViewById(R.id.image);
        ImageView play=(ImageView) view.findViewById(R.id.btnplay);

        // Type is compared ignoring case, and anything other than "image" is handled as a video.
        if(mediaList.get(position).getMediaType().equalsIgnoreCase("image")){
            play.setVisibility(View.INVISIBLE);
            CircularProgressDrawable circleProgress = new CircularProgressDrawable(context);
            circleProgress.setStrokeWidth(8.0F);
            circleProgress.setCenterRadius(30.0F);
            // Image pages tint their loading spinner with the primary colour; video pages use the
            // accent colour.
            circleProgress.setColorFilter(context.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.ADD);
            circleProgress.start();
            GlideApp.with(context).load(mediaList.get(position).getMediaPath()).apply(new RequestOptions().placeholder(circleProgress)).
                    into(image);
        }
        else {
            play.setVisibility(View.VISIBLE);
            CircularProgressDrawable circleProgress = new CircularProgressDrawable(context);
            circleProgress.setStrokeWidth(8.0F);
            circleProgress.setCenterRadius(30.0F);
            circleProgress.setColorFilter(context.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.ADD);
            circleProgress.start();
            GlideApp.with(context).load(mediaList.get(position).getMediaThumbnail()).apply(new RequestOptions().placeholder(circleProgress)).into(image);

        }
        ((ViewPager) container).addView(view);
        // Taps on image pages do nothing; for videos the media path is sent under the extra key
        // "videUrl".
        image.setOnClickListener(v -> {
            if (!mediaList.get(position).getMediaType().equalsIgnoreCase("image")) {
                Intent intent = new Intent(context, VideoPlayActivity.class);
                intent.putExtra("videUrl",mediaList.get(position).getMediaPath());
                context.startActivity(intent);
            }
        });
        // Returning the view makes it the key that isViewFromObject matches and destroyItem
        // removes.
        return view;
    }




}
