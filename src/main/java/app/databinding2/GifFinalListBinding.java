/*
 * Binding that hosts two included layouts, an appbar_back title bar and content_gif_final_list,
 * under a coordinator root. Invalidation, pending checks and rebinds go through this binding and
 * are passed down to both children. Changes a child reports are recorded as bits in mDirtyFlags.
 * It declares no variables of its own.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class GifFinalListBinding extends BaseGifFinalListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The first argument is the slot of the parent view. content_gif_final_list sits inside
        // slot 0, the root, and is bound at slot 3; appbar_back sits inside slot 1, the app bar,
        // and is bound at slot 2.
        sIncludes.setIncludes(0, new String[] {"content_gif_final_list"}, new int[] {3}, new int[] {com.garmerel.cubit.R.layout.content_gif_final_list});
        sIncludes.setIncludes(1, new String[] {"appbar_back"}, new int[] {2}, new int[] {com.garmerel.cubit.R.layout.appbar_back});
        sViewsWithIds = null;
    }
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorRoot;

    /**
     * Bit 0x1 marks a content change, 0x2 an app bar change and 0x4 a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public GifFinalListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private GifFinalListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves observed fields 0 and 1 for the content and app bar
        // bindings, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (AbstractGeneratedListBinding) bindings[3]
            , (ActivityTitleBinding) bindings[2]
            );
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

        // The children are invalidated before requestRebind so the single scheduled pass refreshes
        // them too.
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

        // A child with work of its own counts as pending even when this binding's flags are clear.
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
        switch (localFieldId) {
            case 0 :
                return onChangeContentBinding((AbstractGeneratedListBinding) object, fieldId);
            case 1 :
                return onChangeAppbarBinding((ActivityTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContentBinding(AbstractGeneratedListBinding ContentBinding, int fieldId) {
        // Only field id 0 sets the bit and returns true; any other id returns false, so nothing is
        // scheduled for it.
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
        // The flags are cleared first, so a change reported while the children run marks this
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
