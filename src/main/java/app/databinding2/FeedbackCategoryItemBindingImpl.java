/*
 * Binds one feedback-category row: the category's name goes into a TextView, and a click on the
 * row's root reports the bound category to a FeedbackCategoryListener. The two setters store into
 * inherited fields and set bit 0x1 for the listener or 0x2 for the category, while invalidateAll
 * sets 0x4 for a full pass. executeBindings writes the name when 0x2 or 0x4 is set and attaches
 * the click handler only on a full pass. onItemClick reads both fields when the click happens, so
 * a new listener takes effect without a rebind.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.adapter.FeedbackCategoryListener;
import app.listener.ClickListener;

import com.garmerel.cubit.R;
import com.garmerel.cubit.models.FeedbackCategoryModel;

public class FeedbackCategoryItemBindingImpl extends FeedbackCategoryBinding implements ClickListener.ItemClickAction {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 2 is the card passed to the superclass constructor; slot 0, the root, and slot 1,
        // the name text, are found through binding tags.
        sViewsWithIds.put(R.id.card_view, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    private final TextView nameText;
    // variables
    private long dirtyFlags = -1L;
    private final View.OnClickListener clickHandler;

    public FeedbackCategoryItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 is the array size, covering slots 0 to 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FeedbackCategoryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots: nothing here is watched for property changes, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[2]
        );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.setRootTag(root);
        // Built once per binding with this object as its ItemClickAction, and reattached on every
        // full pass.
        this.clickHandler = new ClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void onItemClick(int position, @Nullable View view) {
        // Reads the fields at click time, so the latest listener and category apply; with no
        // listener the click is dropped, and a null category is passed on as is.
        FeedbackCategoryListener presenter = this.feedbackListener;
        FeedbackCategoryModel feedbackCategory = this.feedbackCategory;
        boolean hasListener = (presenter != null);
        if (hasListener)
            presenter.onCategoryClick(feedbackCategory);
    }

    @Override
    public void setFeedbackListener(@Nullable FeedbackCategoryListener FeedbackListener) {
        this.feedbackListener = FeedbackListener;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // 2 is the id setVariable maps back to this setter.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setFeedbackCategory(@Nullable FeedbackCategoryModel feedbackCategory) {
        this.feedbackCategory = feedbackCategory;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // 8 is the id setVariable maps back to this setter.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Mask 0x6 joins the category bit and the full-rebind bit: flags 0x2 after
            // setFeedbackCategory rewrite the name, null if the category is null, without touching
            // the click handler.
            this.dirtyFlags = 0;
        }
        // bindings
        FeedbackCategoryModel feedbackCategory = this.feedbackCategory;
        // variables
        String categoryName = null;
        // conditionals
        boolean categoryExists = ((dirtyFlags & 0x6L) != 0
                && (feedbackCategory != null));
        // read Feedback category name
        if (categoryExists)
            categoryName = feedbackCategory.getName();

        // click handlers
        {
            // Only bit 0x4 reattaches the handler; for example, flags 0x1 from setFeedbackListener
            // alone pass neither mask, and the pass writes nothing.
            if ((dirtyFlags & 0x4L) != 0)
                root.setOnClickListener(this.clickHandler);
        }

        // set category name
        if ((dirtyFlags & 0x6L) != 0)
            TextViewBindingAdapter.setText(nameText, categoryName);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (dirtyFlags != 0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites pending bits with 0x4, which covers both the name and the click handler.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each variable answers to the BR id its setter notifies.
        boolean variableSet = true;
        if (2 == variableId) {
            setFeedbackListener((FeedbackCategoryListener) variable);
        }
        else if (8 == variableId) {
            setFeedbackCategory((FeedbackCategoryModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
