/*
 * Binds a layout that has an image, a RecyclerView and a no-records text but no variables or
 * expressions, so the binding only finds its views and tracks whether a rebind is pending. The
 * static id table feeds mapBindings, which fills a four-slot array. The constructor casts those
 * slots and hands them to the base class, then calls invalidateAll to schedule one pass, in which
 * executeBindings only clears the dirty bit.
 */
package app.databinding2;

import android.view.View;

import com.garmerel.cubit.R;

public class GifListEmptyBinding extends BaseRecyclerListBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views found by id rather than by binding tag go to these slots. Slot 0 is the tagged
        // layout, so the array passed to mapBindings needs four entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.gifView, 1);
        sViewsWithIds.put(R.id.recyclerViewActionTemplateList, 2);
        sViewsWithIds.put(R.id.textNoRecords, 3);
    }

    public GifListEmptyBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private GifListEmptyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // mapBindings has already found this view, so its binding tag is cleared and the view's
        // tag is left free for other uses.
        this.linearTemplates.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }
}
