/*
 * Shows a paged list of GIF templates with a progress footer, using the same add, dedupe and
 * footer steps as the communication feed. addItems skips ids already present, updateLoading("if")
 * appends an empty Data as the footer, and removeLoadingFooter drops the last row. Each
 * GifViewHolder binds its item through BaseGifTemplateItemBinding and loads the file into the
 * thumbnail with GlideApp. It hides the row's progress bar once that load ends, whether it
 * succeeds or fails, and shows the selection mark from isSelected. Clicks go through a
 * ClickHandler built from the ItemRangeListener given to the constructor.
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

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.garmerel.cubit.R;
import com.garmerel.cubit.helpers.custom_component.GlideApp;
import com.garmerel.cubit.models.GifTemplateListModel;

import app.databinding2.BaseGifTemplateItemBinding;
import app.callback.ItemRangeListener;

import java.util.List;

public class GifTemplateAdapter extends RecyclerView.Adapter<BaseVideoViewHolder> {


    /**
     * Kept by reference and returned unchanged by getItems, so callers and this adapter change the
     * same list.
     */
    private List<GifTemplateListModel.Data> items;
    private boolean showProgress = false;
    private ItemRangeListener<GifTemplateListModel.Data> listener;
    private Context context;

    public GifTemplateAdapter(Context context, List<GifTemplateListModel.Data> items, ItemRangeListener<GifTemplateListModel.Data> listener) {
        this.items = items;
        this.listener = listener;
        this.context = context;
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public GifTemplateListModel.Data getItem(int position) {
        return items.get(position);
    }

    public List<GifTemplateListModel.Data> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(BaseVideoViewHolder holder, int position) {
        holder.bindItem(position);
        // Every holder is marked non-recyclable after each bind, so RecyclerView does not return
        // it to its pool for reuse by another position.
        holder.setIsRecyclable(false);
    }


    public class GifProgressViewHolder extends BaseVideoViewHolder {
        GifProgressViewHolder(View view) {
            super(view);
        }

        @Override
        protected void bindContent() {

        }
    }

    @Override
    public BaseVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 builds the progress row and type 1 builds a template row. Any other type leaves
        // the switch and reaches the RuntimeException.
        switch (viewType) {
            case 0:
                viewType = R.layout.item_progress;
                return new GifProgressViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false).getRoot());
            case 1:
                viewType = R.layout.template_gif_template_list;
                return new GifViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false).getRoot());
        }
        throw new RuntimeException("The type has to be ONE or TWO");
    }

    /**
     * Removes the last row unconditionally, so it must only be called while the footer is last. On
     * an empty list, getItem throws IndexOutOfBoundsException.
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
        return position;
    }

    /**
     * Ids are compared ignoring case against the list, which grows as the loop goes, so a repeated
     * id within nItems is also kept once. Every new item needs a non-null id, and the footer
     * should be removed before a page is appended.
     */
    public void addItems(List<GifTemplateListModel.Data> nItems) {
        for (GifTemplateListModel.Data device : nItems) {
            boolean flag = false;
            for (GifTemplateListModel.Data dev : items) {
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
     * Only "if", in any case, appends the footer. Any other value only clears showProgress and
     * leaves a footer row in the list.
     */
    public void updateLoading(String type) {
        if (type.equalsIgnoreCase("if")) {
            showProgress = true;
            items.add(new GifTemplateListModel.Data());
            notifyItemInserted(items.size() - 1);
        } else {
            showProgress = false;
        }
    }

    public class GifViewHolder extends BaseVideoViewHolder {
        private BaseGifTemplateItemBinding binding;

        private ClickHandler clickHandler;
        private ImageView thumbnail;
        private ProgressBar progressBar;

        /**
         * The view was inflated through DataBindingUtil in onCreateViewHolder, so bind returns its
         * binding, which is cast to BaseGifTemplateItemBinding. The ClickHandler is built once per
         * holder and set as the binding's callback.
         */
        public GifViewHolder(View view) {
            super(view);
            binding = (BaseGifTemplateItemBinding) DataBindingUtil.bind(view);
            clickHandler = new ClickHandler(listener);
            binding.setCallback(clickHandler);
        }

        @Override
        public void bindItem(int position) {
            super.bindItem(position);
            GifTemplateListModel.Data item = items.get(position);
            binding.setItem(item);
            binding.setName(item.getFile());
            // The thumbnail and progressBar are taken from the binding on every bind, so the Glide
            // listener below hides this row's progress bar.
            thumbnail = binding.imageView;
            progressBar = binding.progress;
            GlideApp
                    .with(context)
                    .load(item.getFile())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(thumbnail);
            // The selection mark follows the item's selected flag on every bind, so rebinding
            // after a change to that flag updates it.
            binding.imageViewSelection.setVisibility(item.isSelected()?View.VISIBLE:View.GONE);
        }

        @Override
        protected void bindContent() {
        }

    }

}
