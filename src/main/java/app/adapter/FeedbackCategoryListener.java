package app.adapter;

import com.garmerel.cubit.models.FeedbackCategoryModel;

/**
 * Click callback of a feedback category row (template_feedback_category).
 */
public interface FeedbackCategoryListener {
    /**
     * Called with the tapped row's category; FeedbackCategoryAdapter implements it.
     */
    void onCategoryClick(FeedbackCategoryModel category);
}
