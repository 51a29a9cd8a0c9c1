/*
 * Backs a paged list of poster templates that can end in a loading row. setFooterState("if")
 * raises showProgress and appends an empty Data placeholder, so getItemViewType maps the last
 * position to the progress layout. removeLoadingFooter clears the flag and drops that last entry,
 * so the two calls must pair up in that order around each page load. addTemplates merges a page
 * while skipping ids already present, and poster rows bind their Data through data binding, load
 * the file image with Glide and send dismiss and range events to the given ItemRangeListener.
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
import com.garmerel.cubit.models.PosterTemplateListModel;

import app.databinding2.PosterItemBaseBinding;
import app.callback.ItemRangeListener;

import java.util.List;

public class PosterTemplateAdapter extends RecyclerView.Adapter<BaseVideoViewHolder> {

    /**
     * Same list object the caller passed; clearItems, addTemplates, setFooterState and
     * removeLoadingFooter all change it in place, so the caller sees those changes.
     */
    private List<PosterTemplateListModel.Data> items;
    private ItemRangeListener<PosterTemplateListModel.Data> listener;
    /**
     * True only from setFooterState("if") until setFooterState with another value or
     * removeLoadingFooter.
     */
    private boolean showProgress = false;
    private Context context;

    public PosterTemplateAdapter(Context context, List<PosterTemplateListModel.Data> items, ItemRangeListener<PosterTemplateListModel.Data> listener) {
        this.items = items;
        this.listener = listener;
        this.context=context;
    }

    public void clearItems() {
        items.clear();

        notifyDataSetChanged();
    }

    public PosterTemplateListModel.Data getItem(int position) {
        return items.get(position);
    }

    public List<PosterTemplateListModel.Data> getTemplates() {
        return items;
    }

    @Override
    public void onBindViewHolder(BaseVideoViewHolder holder, int position) {

        holder.bindItem(position);

       // Each bound holder is kept out of the recycled pool, so it is not rebound to a different
       // position.
       holder.setIsRecyclable(false);

    }

    @Override
    public BaseVideoViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Type 0 is the loading row and 1 a poster row, matching getItemViewType; any other value
        // throws.
        switch (i) {
            case 0:
                return new ProgressViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_progress, parent, false).getRoot());
            case 1:
                return new PosterViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.template_poster_template_list, parent, false).getRoot());
            default:
                throw new RuntimeException("The type has to be ONE or TWO");
        }
    }

    public void removeLoadingFooter() {
        showProgress = false;

        // Assumes the placeholder is the last entry; with an empty list index is -1 and getItem
        // throws.
        int index = items.size() - 1;

        if (getItem(index) != null) {
            items.remove(index);
            notifyItemRemoved(index);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    @Override
    public int getItemViewType(int position) {
        // The last row is the progress row only while showProgress is set; setFooterState appends
        // an empty Data as its placeholder, so that row must stay last for this check to hold.
        if (showProgress && position == items.size() - 1) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void addTemplates(List<PosterTemplateListModel.Data> mItems) {
        // Ids are compared ignoring case against the list as it grows, so a repeat inside the same
        // page is also added once; e.g. existing ids [a, b] and page [B, c, c] add only c.
        for (PosterTemplateListModel.Data model : mItems) {
            boolean isThisItemAlreadyAdded = false;
            for (PosterTemplateListModel.Data itemAlreadyInList : items) {
                if (model.getId().equalsIgnoreCase(itemAlreadyInList.getId())) {
                    isThisItemAlreadyAdded = true;
                }
            }
            if (isThisItemAlreadyAdded == false) {
                items.add(model);
            }
        }
        // The full refresh runs even when nothing new was added.
        notifyDataSetChanged();
    }

    public void setFooterState(String status) {
        if (status.equalsIgnoreCase("if")) {
            showProgress = true;
            // A blank Data that only occupies the footer position.
            items.add(new PosterTemplateListModel.Data());
            notifyItemInserted(items.size() - 1);
        } else {
            showProgress = false;
        }
    }

    public class PosterViewHolder extends BaseVideoViewHolder {

        private PosterItemBaseBinding binding;
        private PosterSelectListener selectListener;
        private ImageView thumbnail;

        private ProgressBar progressBar;



        public PosterViewHolder(View itemView) {
            super(itemView);

            binding = DataBindingUtil.bind(itemView);
            selectListener = new PosterSelectListener();
            binding.setSelectListener(selectListener);
        }

        @Override
        public void bindItem(int pos) {
            super.bindItem(pos);
            final PosterTemplateListModel.Data item = items.get(pos);
            binding.setData(item);
            // The file value serves as both the bound title and the Glide image source.
            binding.setTitle(item.getFile());

            thumbnail=binding.thumbnail;
            progressBar=binding.progressBar;

            // Both callbacks hide the progress bar and return false, so Glide still handles the
            // failure or sets the drawable on thumbnail itself.
            GlideApp.with(context).load(item.getFile()).listener(new RequestListener<Drawable>() {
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
            }).into(thumbnail);


            // The tick follows the item's selected flag on every bind, so it never keeps an
            // earlier item's state.
            binding.tickImageSelected.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
        }

        @Override
        protected void bindContent() {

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
     * Passed to every poster binding; both methods forward their arguments unchanged to the
     * adapter's ItemRangeListener.
     */
    public class PosterSelectListener {

        public void onDismissed(PosterTemplateListModel.Data data) {
            listener.onItemDismissed(data);
        }
        public void onRangeChanged(PosterTemplateListModel.Data range, int which) {
            listener.onItemRangeChanged(range, which);
        }
    }
}
