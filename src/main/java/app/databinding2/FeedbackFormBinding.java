/*
 * Binds a feedback form layout with a smiley rating, a category list, text inputs, image views and
 * a submit button, and setVariable accepts nothing. The constructor maps nineteen slots, hands
 * eighteen views to the base class and keeps the root. Nothing is bound by expression, so a rebind
 * pass only resets the dirty flags.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garmerel.cubit.R;
import com.garmerel.cubit.helpers.custom_component.smily_rating.SmileyRating;

public class FeedbackFormBinding extends BaseSmileyFeedbackBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eighteen views are found by ID, one for each slot from 1 to 18.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView1, 1);
        sViewsWithIds.put(R.id.textview2, 2);
        sViewsWithIds.put(R.id.textview3, 3);
        sViewsWithIds.put(R.id.smiley, 4);
        sViewsWithIds.put(R.id.view1, 5);
        sViewsWithIds.put(R.id.textView4, 6);
        sViewsWithIds.put(R.id.textInputFeedbackCategory, 7);
        sViewsWithIds.put(R.id.recyclerViewFeedbackCategory, 8);
        sViewsWithIds.put(R.id.view2, 9);
        sViewsWithIds.put(R.id.textView5, 10);
        sViewsWithIds.put(R.id.textInput, 11);
        sViewsWithIds.put(R.id.textInputEdittext, 12);
        sViewsWithIds.put(R.id.constraingUploadImage, 13);
        sViewsWithIds.put(R.id.view3, 14);
        sViewsWithIds.put(R.id.textView6, 15);
        sViewsWithIds.put(R.id.imageViewSelectImg, 16);
        sViewsWithIds.put(R.id.imageViewSelected, 17);
        sViewsWithIds.put(R.id.btn_submt, 18);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public FeedbackFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 19 covers the root at slot 0 plus the eighteen ID slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FeedbackFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: the Button
        // comes first from slot 18, then the ConstraintLayout from slot 13. Changing a view's type
        // or position in the layout means updating both the ID map and this cast list.
        super(bindingComponent, root, 0
                , (Button) bindings[18]
                , (ConstraintLayout) bindings[13]
                , (ImageView) bindings[16]
                , (ImageView) bindings[17]
                , (RecyclerView) bindings[8]
                , (SmileyRating) bindings[4]
                , (TextInputLayout) bindings[11]
                , (TextInputEditText) bindings[12]
                , (TextInputLayout) bindings[7]
                , (TextView) bindings[1]
                , (TextView) bindings[6]
                , (TextView) bindings[10]
                , (TextView) bindings[15]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (View) bindings[5]
                , (View) bindings[9]
                , (View) bindings[14]
        );
        // The root from slot 0 is kept here instead of being passed to the base class.
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the root's binding tag leaves the tag free for app code.
        this.rootLayout.setTag(null);
        // Stores this binding on the root so it can be looked up from the view.
        setRootTag(root);
        // Sets flag 0x1 and schedules one pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true from construction until the first pass clears the flags.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the base is 0, so no observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, a pass just marks the binding clean.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }
}
