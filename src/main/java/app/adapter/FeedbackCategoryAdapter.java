/*
 * Shows feedback categories from a list held by reference, one row per element, each row bound to
 * its model and to this adapter as its click listener. A tap reaches onCategoryClick, which clears
 * the selected flag on every model, records the tapped model and passes it to the callback. On its
 * next bind, the row whose model is the recorded one by identity gets the selected view state.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.garmerel.cubit.R;
import com.garmerel.cubit.models.FeedbackCategoryModel;

import app.callback.ValueCallback;
import app.databinding2.FeedbackCategoryBinding;

import java.util.List;

/**
 * Grid of feedback categories; one category is selected at a time and handed to the callback.
 */
public class FeedbackCategoryAdapter extends RecyclerView.Adapter<FeedbackCategoryAdapter.CategoryViewHolder> implements FeedbackCategoryListener {

    private Context context;
    private List<FeedbackCategoryModel> categories;
    private ValueCallback<FeedbackCategoryModel> callback;
    /**
     * Compared by reference in onBindViewHolder, so an equal but distinct model object does not
     * count as selected.
     */
    private FeedbackCategoryModel selectedCategory;

    public FeedbackCategoryAdapter(Context context, List<FeedbackCategoryModel> categories, ValueCallback<FeedbackCategoryModel> callback) {
        this.context = context;
        this.categories = categories;
        this.callback = callback;
    }

    /**
     * The last tapped category, or null while none has been tapped.
     */
    public FeedbackCategoryModel getSelectedCategory() {
        return selectedCategory;
    }

    /**
     * Reached from a row tap because onBindViewHolder sets this adapter as every row's listener.
     */
    @Override
    public void onCategoryClick(FeedbackCategoryModel category) {
        // Earlier selections are cleared here; the callback then marks the tapped one.
        for (FeedbackCategoryModel model : categories) {
            model.setSelected(false);
        }
        selectedCategory = category;
        // A null callback is allowed; the selection is still recorded.
        if (callback != null) {
            callback.onValueSelected(category);
        }
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FeedbackCategoryBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.template_feedback_category, parent, false);
        return new CategoryViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        FeedbackCategoryModel category = categories.get(position);
        holder.binding.setFeedbackCategory(category);
        holder.binding.setFeedbackListener(this);
        holder.binding.executePendingBindings();
        // The selected state drives the row's state-list background.
        holder.itemView.setSelected(category == selectedCategory);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return categories == null ? 0 : categories.size();
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        final FeedbackCategoryBinding binding;

        CategoryViewHolder(FeedbackCategoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
