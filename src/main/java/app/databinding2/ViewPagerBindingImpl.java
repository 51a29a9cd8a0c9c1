/*
 * Binds the pager layout, which has no variables. The constructor maps seven views by slot, passes
 * six of them to ViewPagerBinding and keeps the root layout itself. Each rebind only resets
 * dirtyFlags, which is 0x1 after construction or invalidateAll and 0 after a pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garmerel.cubit.R;
import com.garmerel.cubit.helpers.custom_component.NonSwipeableViewPager;

public class ViewPagerBindingImpl extends ViewPagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 6 come from view ids; slot 0 is the root ConstraintLayout, whose binding tag
        // the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pager, 1);
        sViewsWithIds.put(R.id.constPrevious, 2);
        sViewsWithIds.put(R.id.imageViewBGLeft, 3);
        sViewsWithIds.put(R.id.constNext, 4);
        sViewsWithIds.put(R.id.imageViewBGRight, 5);
        sViewsWithIds.put(R.id.textNoRecordss, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // variables
    private long dirtyFlags = -1L;

    public ViewPagerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 is the array size, one past the highest slot, 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ViewPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows ViewPagerBinding's parameters, so slot 4 (constNext) is
        // passed before slot 2 (constPrevious).
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[4]
                , (ConstraintLayout) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[5]
                , (NonSwipeableViewPager) bindings[1]
                , (TextView) bindings[6]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Leaves one pending pass, which only resets the flags.
        this.invalidateAll();
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate; clearing the flags is what makes
            // hasPendingBindings false.
            this.dirtyFlags = 0;
        }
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // Nothing is observed, so no field change can call for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }
}
