/*
 * Binds the graph filter sheet layout: the constructor maps the inflated views into a five-slot
 * array by their ids, keeps the close icon, filter list and both buttons as public fields, and
 * marks the binding dirty. The views carry no bound data, so executeBindings only clears the dirty
 * flags; any click handling is attached to the public fields from outside.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garmerel.cubit.R;

/**
 * The graph filter bottom sheet (dialog_graph_filter_select): close icon, filter list, Clear All and
 * Apply buttons. No variables; the views are reached by id only.
 */
public class FilterSheetBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the views below are found by id.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgViewClose, 1);
        sViewsWithIds.put(R.id.recyclerViewFilter, 2);
        sViewsWithIds.put(R.id.btnClearAll, 3);
        sViewsWithIds.put(R.id.btnApply, 4);
    }
    public final ImageView imgViewClose;
    public final RecyclerView recyclerViewFilter;
    public final Button btnClearAll;
    public final Button btnApply;
    /**
     * Starts with all bits set until the constructor's invalidateAll narrows it to one bit;
     * hasPendingBindings reports any nonzero value.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    public FilterSheetBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 is one more than the highest slot, 4, so every index read in the next constructor fits
        // the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FilterSheetBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.imgViewClose = (ImageView) bindings[1];
        this.recyclerViewFilter = (RecyclerView) bindings[2];
        this.btnClearAll = (Button) bindings[3];
        this.btnApply = (Button) bindings[4];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // setRootTag then stores this binding on the root view, where DataBindingUtil.getBinding
        // can find it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which executeBindings and hasPendingBindings also touch
        // under the same monitor.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
