/*
 * Shows a paged feed of communication posts in a RecyclerView, each row with a title, a date, a
 * trimmed description, a media gallery and a short document list. Callers append pages with
 * addItems, which skips ids already present. They bracket loading with updateLoading("if"), which
 * appends an empty Data row as a progress footer, and removeLoadingFooter, which drops it again.
 * getItemViewType treats that footer as type 0 only while showProgress is set and it is the last
 * row, and onCreateViewHolder turns type 0 into a progress row and any other type into
 * CommunicationViewHolder. Each post's bind splits its media between new GalleryAdapter and
 * DocumentAdapter children, and taps open HoCommunicationDetailActivity with the post id.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.garmerel.cubit.R;
import com.garmerel.cubit.activities.HoCommunicationDetailActivity;
import com.garmerel.cubit.helpers.custom_component.ReadMoreHelper;
import com.garmerel.cubit.models.HoCommunicationModel;

import java.util.ArrayList;
import java.util.List;

public class CommunicationAdapter extends RecyclerView.Adapter<BaseVideoViewHolder> {


    /**
     * The initial ArrayList is replaced by the constructor's argument, so the add, remove and
     * clear calls below change the caller's list as well.
     */
    private List<HoCommunicationModel.Data> items = new ArrayList<>();
    /**
     * Set by updateLoading("if") and cleared by updateLoading with any other value or by
     * removeLoadingFooter; getItemViewType reads it to decide whether the last row is the footer.
     */
    private boolean showProgress = false;
    private Context context;
    /**
     * Hold whichever child adapters were created by the most recent bindItem of any row; every
     * bind replaces them with new instances.
     */
    private GalleryAdapter galleryAdapter;
    private DocumentAdapter documentAdapter;

    public CommunicationAdapter(Context context, List<HoCommunicationModel.Data> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Appends only items whose id matches no id already in the list, ignoring case, then redraws
     * every row. Example: with "a1" and "b2" present, adding "A1" and "c3" appends just "c3".
     * Because accepted items join the list as the loop goes, a repeated id within nItems is also
     * kept once. Every incoming item needs a non-null id. The footer is recognised only as the
     * last row, so removeLoadingFooter has to run before a page is appended here.
     */
    public void addItems(List<HoCommunicationModel.Data> nItems) {
        for (HoCommunicationModel.Data device : nItems) {
            boolean flag = false;
            for (HoCommunicationModel.Data dev : items) {
                if (device.getId().equalsIgnoreCase(dev.getId())) {
                    flag = true;
                }
            }
            if (!flag) {
                items.add(device);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Only the string "if", in any case, turns loading on and appends an empty Data as the footer
     * row. Any other value only clears showProgress and leaves removing a footer row to
     * removeLoadingFooter. A null type throws NullPointerException.
     */
    public void updateLoading(String type) {
        if (type.equalsIgnoreCase("if")) {
            showProgress = true;
            items.add(new HoCommunicationModel.Data());
            notifyItemInserted(items.size() - 1);
        } else {
            showProgress = false;
        }
    }

    /**
     * Empties the shared list, footer row included, but leaves showProgress as it was.
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public HoCommunicationModel.Data getItem(int position) {
        return items.get(position);
    }

    @Override
    public void onBindViewHolder(BaseVideoViewHolder holder, int position) {
        holder.bindItem(position);
        // Every bound row, including the footer, is marked recyclable here.
        holder.setIsRecyclable(true);
    }



    public static class ProgressViewHolder extends BaseVideoViewHolder {
        ProgressViewHolder(View view) {
            super(view);
        }

        @Override
        protected void bindContent() {

        }
    }

    /**
     * The viewType parameter is reused to hold the layout id. Type 0 inflates item_progress, and
     * every other value inflates template_ho_communication. Both layouts go through
     * DataBindingUtil, but the holders only use the root view.
     */
    @Override
    public BaseVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                viewType = R.layout.item_progress;
                return new CommunicationAdapter.ProgressViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false).getRoot());
            default:
                viewType = R.layout.template_ho_communication;
                return new CommunicationViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false).getRoot());
        }
    }

    /**
     * Removes the last row whatever it holds, so it must only be called while the footer is last.
     * On an empty list, getItem throws IndexOutOfBoundsException, and the null check only skips a
     * null element.
     */
    public void removeLoadingFooter() {
        showProgress = false;
        int position = items.size() - 1;
        Object item = getItem(position);
        if (item != null) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    // While loading, the last row is the progress footer (view type 0)
    @Override
    public int getItemViewType(int position) {
        return (showProgress && position == items.size() - 1) ? 0 : 1;
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so a row's id changes whenever rows before it are
        // inserted or removed.
        return position;
    }

    /**
     * Binds one post. The holder's mediaItems and documentItems lists are refilled on every bind
     * and handed by reference to the child adapters, so those adapters read this holder's current
     * lists.
     */
    public class CommunicationViewHolder extends BaseVideoViewHolder {
        private TextView titleText;
        private TextView descText;
        private TextView timeText;
        private RecyclerView mediaRecycler;
        private ConstraintLayout hocContainer;
        private ConstraintLayout mediaContainer;
        private TextView loadMoreText;
        private List<HoCommunicationModel.MediaList> mediaItems = new ArrayList<>();
        private ConstraintLayout documentContainer;
        private RecyclerView documentRecycler;
        private List<HoCommunicationModel.MediaList> documentItems = new ArrayList<>();
        private RecyclerView.LayoutManager layoutManager;

        /**
         * Starts with the media, document and load-more sections hidden and adds
         * UNDERLINE_TEXT_FLAG to the load-more text's existing paint flags. bindItem later sets
         * each section's visibility explicitly, because this holder can be recycled for another
         * post.
         */
        public CommunicationViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.txt_title);
            descText = view.findViewById(R.id.txt_desc);
            timeText = view.findViewById(R.id.textViewTime);
            mediaRecycler = view.findViewById(R.id.recyclerView);
            documentRecycler = view.findViewById(R.id.recyclerViewDocument);
            hocContainer = view.findViewById(R.id.constraintHOC);
            mediaContainer = view.findViewById(R.id.constraintLayout5);
            documentContainer = view.findViewById(R.id.constraintLayout6);
            loadMoreText = view.findViewById(R.id.textViewLoadMorePDF);
            loadMoreText.setPaintFlags(loadMoreText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            loadMoreText.setVisibility(View.GONE);
            documentContainer.setVisibility(View.GONE);
            mediaContainer.setVisibility(View.GONE);
        }

        @Override
        public void bindItem(int position) {
            HoCommunicationModel.Data data = items.get(position);
            titleText.setText(data.getTitle());
            timeText.setText(data.getDate());
            // Builds a new ReadMoreHelper on every bind with a blue, underlined, non-expandable
            // "Continue Reading" label and binds the description into descText. Tapping descText
            // opens the detail screen through the listener set up below.
            ReadMoreHelper.Builder builder = new ReadMoreHelper.Builder(context);
            builder.setTrimLength(200, 2);
            builder.setMoreLabel("Continue Reading");
            builder.setMoreColor(Color.BLUE);
            builder.setUnderline(true);
            builder.setExpandable(false);


            ReadMoreHelper readMoreHelper = builder.build();
            readMoreHelper.bind(descText, data.getDescription());

            // Both lists are cleared first because the holder may last have shown another post;
            // without this, that post's media and documents would carry over.
            mediaItems.clear();
            documentItems.clear();
            // Sorts entries by exact, case-sensitive type: "image" and "video" go to the gallery,
            // "pdf" goes to the documents, and any other type or any entry without a path is
            // skipped. getMediaList must not be null. Each kept entry has media_name set on the
            // model itself to the text after the last "/", so "files/2/report.pdf" gives
            // "report.pdf". A path with no "/" gives lastIndexOf -1 and substring(0), so the whole
            // path is used.
            for (int i = 0; i < data.getMediaList().size(); i++) {
                if (data.getMediaList().get(i).getMediaType().equals("image") ||
                        data.getMediaList().get(i).getMediaType().equals("video")) {
                    if (data.getMediaList().get(i).getMediaPath() != null) {
                        int start = data.getMediaList().get(i).getMediaPath().lastIndexOf("/");

                        String filename = data.getMediaList().get(i).getMediaPath().substring(start + 1);

                        data.getMediaList().get(i).setMedia_name(filename);
                        mediaItems.add(data.getMediaList().get(i));
                    }

                } else if (data.getMediaList().get(i).getMediaType().equals("pdf")) {
                    if (data.getMediaList().get(i).getMediaPath() != null) {
                        int start = data.getMediaList().get(i).getMediaPath().lastIndexOf("/");

                        String filename = data.getMediaList().get(i).getMediaPath().substring(start + 1);

                        data.getMediaList().get(i).setMedia_name(filename);
                        documentItems.add(data.getMediaList().get(i));
                    }
                }
            }

            // A single media item is laid out with a LinearLayoutManager, and two or more use a
            // two-column vertical StaggeredGridLayoutManager. In both cases a new GalleryAdapter
            // wraps mediaItems, and GalleryAdapter picks its tile layout from the same list size.
            if (!mediaItems.isEmpty()) {
                mediaContainer.setVisibility(View.VISIBLE);
                if (mediaItems.size() == 1) {
                    layoutManager = new LinearLayoutManager(context);
                    mediaRecycler.setLayoutManager(layoutManager);
                    galleryAdapter = new GalleryAdapter(context, mediaItems);
                    mediaRecycler.setAdapter(galleryAdapter);
                    galleryAdapter.notifyDataSetChanged();
                } else {
                    layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                    mediaRecycler.setLayoutManager(layoutManager);
                    galleryAdapter = new GalleryAdapter(context, mediaItems);
                    mediaRecycler.setAdapter(galleryAdapter);
                    galleryAdapter.notifyDataSetChanged();
                }
            } else {
                mediaContainer.setVisibility(View.GONE);
            }

            // The document list always uses a LinearLayoutManager. One or two documents are listed
            // in full, with the load-more text hidden.
            if (!documentItems.isEmpty()) {
                documentContainer.setVisibility(View.VISIBLE);
                layoutManager = new LinearLayoutManager(context);
                documentRecycler.setLayoutManager(layoutManager);
                if (documentItems.size() == 1) {
                    loadMoreText.setVisibility(View.GONE);
                    documentAdapter = new DocumentAdapter(context, documentItems);
                    documentRecycler.setAdapter(documentAdapter);
                    documentAdapter.notifyDataSetChanged();
                } else if (documentItems.size() == 2) {
                    loadMoreText.setVisibility(View.GONE);
                    documentAdapter = new DocumentAdapter(context, documentItems);
                    documentRecycler.setAdapter(documentAdapter);
                    documentAdapter.notifyDataSetChanged();
                } else {
                    // Only the first two documents are listed; the rest are reached via "load more"
                    loadMoreText.setVisibility(View.VISIBLE);
                    // subList(0, 2) is a view backed by documentItems, so this adapter reads the
                    // holder's list rather than a separate copy.
                    documentAdapter = new DocumentAdapter(context, documentItems.subList(0, 2));
                    documentRecycler.setAdapter(documentAdapter);
                    documentAdapter.notifyDataSetChanged();
                }
            } else {
                documentContainer.setVisibility(View.GONE);
                loadMoreText.setVisibility(View.GONE);
            }

            // All three listeners open HoCommunicationDetailActivity with "post_id" taken from
            // items.get(position). The position is the one captured at bind time, and the lookup
            // happens at tap time. Concatenating with "" turns a null id into the text "null".
            descText.setOnClickListener(v -> {
                Intent intent = new Intent(context, HoCommunicationDetailActivity.class);
                intent.putExtra("post_id", "" + items.get(position).getId());
                context.startActivity(intent);
            });

            hocContainer.setOnClickListener(v -> {
                Intent intent = new Intent(context, HoCommunicationDetailActivity.class);
                intent.putExtra("post_id", "" + items.get(position).getId());
                context.startActivity(intent);
            });

            loadMoreText.setOnClickListener(v -> {
                Intent intent = new Intent(context, HoCommunicationDetailActivity.class);
                intent.putExtra("post_id", "" + items.get(position).getId());
                context.startActivity(intent);
            });

        }

        @Override
        protected void bindContent() {

        }
    }


}
