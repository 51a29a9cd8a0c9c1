/*
 * Binds a coordinator screen that includes an app bar layout and a records content layout, each
 * with its own child binding. mapBindings binds the two included layouts into slots 2 and 3, and
 * the constructor passes them to the base class along with the app bar view. Invalidation, pending
 * checks and execution all cascade to both children. onFieldChange turns a whole-object change on
 * either child into a bit in mDirtyFlags, which schedules a rebind of this parent.
 */
package app.databinding2;

import android.view.View;

import com.garmerel.cubit.R;

public class GifMasterListBinding extends BaseRecordsContentBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Include entries are keyed by the slot of the view that holds them. Slot 0, the
        // coordinator, holds the content layout at slot 3, and slot 1, the app bar, holds the
        // title layout at slot 2, so four slots cover indices 0 to 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"content_gif_master_list"}, new int[] {3}, new int[] {R.layout.content_gif_master_list});
        sIncludes.setIncludes(1, new String[] {"appbar_back"}, new int[] {2}, new int[] {R.layout.appbar_back});
        sViewsWithIds = null;
    }

    // views
    @androidx.annotation.NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;

    public GifMasterListBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private GifMasterListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves observer slots 0 and 1, which onFieldChange maps to
        // the content child and the app-bar child.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (app.databinding2.BaseRecordsListBinding) bindings[3]
            , (app.databinding2.ActivityTitleBinding) bindings[2]
            );
        this.appBar.setTag(null);
        this.coordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit, while 0x1 and 0x2 come from child changes. The
                // children are invalidated as well, so they really redo their work when this
                // binding executes them.
                mDirtyFlags = 0x4L;
        }
        appbarBinding.invalidateAll();
        recordsBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (appbarBinding.hasPendingBindings()) {
            return true;
        }
        if (recordsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContentBinding((app.databinding2.BaseRecordsListBinding) object, fieldId);
            case 1 :
                return onChangeAppBarBinding((app.databinding2.ActivityTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContentBinding(app.databinding2.BaseRecordsListBinding ContentBinding, int fieldId) {
        // Only field id 0, the id data binding uses for a whole-object change, marks the parent
        // dirty. Returning true tells the framework to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAppBarBinding(app.databinding2.ActivityTitleBinding AppBarBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // No views of its own are bound here, so the bits are cleared without being tested and all
        // the work falls to the two children.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(appbarBinding);
        executeBindingsOn(recordsBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }
}
