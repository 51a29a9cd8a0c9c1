/*
 * Binding for a coordinator root holding an app bar with an included appbar_back layout and an
 * included content_video_master_list layout. It declares no variables. Its work is to pass
 * invalidation, pending checks and rebinds down to the two child bindings and to record the
 * changes they report as bits in mDirtyFlags.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class VideoMasterListBinding extends BaseVideoMasterListBinding   {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The first argument is the slot of the parent view. content_video_master_list goes inside
        // the root at slot 0 and is bound at slot 3; appbar_back goes inside the app bar at slot 1
        // and is bound at slot 2.
        sIncludes.setIncludes(0, new String[] {"content_video_master_list"}, new int[] {3}, new int[] {com.garmerel.cubit.R.layout.content_video_master_list});
        sIncludes.setIncludes(1, new String[] {"appbar_back"}, new int[] {2}, new int[] {com.garmerel.cubit.R.layout.appbar_back});
        sViewsWithIds = null;
    }
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorRoot;

    /**
     * Bits: 0x1 content change, 0x2 app bar change, 0x4 full invalidation.
     */
    private long mDirtyFlags = -1L;

    public VideoMasterListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private VideoMasterListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (BaseRecyclerViewBinding) bindings[3]
            , (ActivityTitleBinding) bindings[2]
            );
        // The tags used while mapping are cleared on the app bar and the root, and setRootTag then
        // links the root view to this binding.
        this.appBar.setTag(null);
        this.coordinatorRoot = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorRoot.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x4L;
        }

        // Invalidating the children before scheduling lets one pass rebind all three bindings.
        appbarBinding.invalidateAll();
        contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        if (appbarBinding.hasPendingBindings()) {
            return true;
        }
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the content binding and field 1 the app bar, matching the local field count
        // of 2; an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeContentBinding((BaseRecyclerViewBinding) object, fieldId);
            case 1 :
                return onChangeAppbarBinding((ActivityTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContentBinding(BaseRecyclerViewBinding ContentBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAppbarBinding(ActivityTitleBinding AppbarBinding, int fieldId) {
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The flags are cleared first, so a change a child reports while it runs marks this
        // binding dirty again for a later pass.
        ViewDataBinding.executeBindingsOn(appbarBinding);
        ViewDataBinding.executeBindingsOn(contentBinding);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }
}
