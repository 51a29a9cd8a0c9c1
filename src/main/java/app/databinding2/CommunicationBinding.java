/*
 * Binds the communication content layout: the constructor maps the inflated views into a
 * three-slot array by their ids, keeps the list and no-records text as public fields, and marks
 * the binding dirty. With no variables, executeBindings only clears the dirty flags, so the sole
 * pending work is the initial flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garmerel.cubit.R;

/**
 * Content of the HO communication feed (content_ho_communication): the post list and its
 * no-records text. No variables; the views are reached by id only.
 */
public class CommunicationBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 is the root, 1 the list and 2 the no-records text.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.textNoRecords, 2);
    }
    public final RecyclerView recyclerView;
    public final TextView textNoRecords;
    /**
     * Starts with all bits set until the constructor's invalidateAll narrows it to one bit;
     * hasPendingBindings reports any nonzero value.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    public CommunicationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 is one more than the highest slot, 2, so every index read in the next constructor fits
        // the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CommunicationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.recyclerView = (RecyclerView) bindings[1];
        this.textNoRecords = (TextView) bindings[2];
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
