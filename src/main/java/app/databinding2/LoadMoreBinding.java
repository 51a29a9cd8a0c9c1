/*
 * Binds a load-more footer: a FrameLayout root holding a progress bar, with no variables. The
 * constructor maps two view slots and gives the progress bar to the abstract base, and from then
 * on the binding only tracks one dirty bit, which invalidateAll sets and executeBindings clears
 * without touching any view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.garmerel.cubit.R;

public class LoadMoreBinding extends ProgressBarBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The progress bar is found by id at slot 1; slot 0 is the root, so mapBindings is asked
        // for 2 slots.
        sViewsWithIds.put(R.id.loadmore_progress, 1);
    }
    private long mDirtyFlags = -1L;
    private final FrameLayout loadMoreContainer;
    public LoadMoreBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LoadMoreBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[1]
            );
        this.loadMoreContainer = (FrameLayout) bindings[0];
        this.loadMoreContainer.setTag(null);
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
        // Pending exactly while the bit from invalidateAll, or the initial -1, has not yet been
        // cleared by executeBindings.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }
}
