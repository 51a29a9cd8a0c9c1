/*
 * Binds a layout whose root ConstraintLayout holds a RecyclerView and a TextView, with no
 * variables or bound expressions. The constructor finds the views through mapBindings and passes
 * the list and text views to BaseRecyclerEmptyBinding. It then calls invalidateAll, which sets the
 * single dirty bit and requests a rebind. executeBindings only clears that bit, because no view
 * here depends on data.
 */
package app.databinding2;

import android.view.View;

import com.garmerel.cubit.R;

public class ActionGeneratedListBinding extends BaseRecyclerEmptyBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so the list goes to
     * slot 1 and the empty-state text to slot 2.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.recyclerViewActionGeneratedList, 1);
        sViewsWithIds.put(R.id.textNoRecords, 2);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;

    public ActionGeneratedListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 3 is the length of the bindings array, matching slots 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActionGeneratedListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag on the slot 0 ConstraintLayout now that mapBindings has placed it.
        this.constraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }
}
