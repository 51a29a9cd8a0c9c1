/*
 * Binding for a records list layout with no variables. The constructor maps three slots, hands the
 * list and textNoRecords to the base class, and invalidates. Rebinding only clears the dirty flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.garmerel.cubit.R;

public class RecordsListBinding extends BaseRecordsListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The list comes from the recyclerViewActionGifList id at slot 1 and textNoRecords from
        // slot 2. Slot 0 is the root, so mapBindings is asked for 3 slots.
        sViewsWithIds.put(R.id.recyclerViewActionGifList, 1);
        sViewsWithIds.put(R.id.textNoRecords, 2);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;

    /**
     * Only bit 0x1 is used, set by invalidateAll; -1 keeps the binding dirty until then.
     */
    private long mDirtyFlags = -1L;

    public RecordsListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RecordsListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no variables or includes there is nothing to write to the views; clearing the flag
        // makes hasPendingBindings return false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }
}
