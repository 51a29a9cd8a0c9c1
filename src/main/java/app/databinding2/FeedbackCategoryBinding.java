/*
 * Abstract binding for a feedback category row: it exposes the root ConstraintLayout and holds a
 * listener and a category model, which concrete subclasses receive through the two abstract
 * setters and bind to the row.
 */
package app.databinding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.adapter.FeedbackCategoryListener;

import com.garmerel.cubit.models.FeedbackCategoryModel;

public abstract class FeedbackCategoryBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    protected FeedbackCategoryListener feedbackListener;
    protected FeedbackCategoryModel feedbackCategory;
    protected FeedbackCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }
    public abstract void setFeedbackListener(FeedbackCategoryListener feedbackListener);
    public abstract void setFeedbackCategory(FeedbackCategoryModel feedbackCategory);
}
