/*
 * Concrete binding for a final poster list screen under a CoordinatorLayout. The root includes a
 * content list layout at slot 3, and the AppBarLayout at slot 1 includes a title bar at slot 2.
 * The only view field it adds is the coordinator. Its work is forwarding invalidation, pending
 * checks and binding passes to the two included bindings. It tracks their change reports in bits
 * 0x1 and 0x2, beside a full-invalidate bit 0x4.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.garmerel.cubit.R;

public class PosterFinalListBindingImpl extends ActionGeneratedActivityBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The first argument names the parent slot. Slot 0, the root, holds the content include,
        // and slot 1, the app bar, holds the title include.
        sIncludes.setIncludes(0, 
            new String[] {"content_poster_final_list"},
            new int[] {3},
            new int[] {R.layout.content_poster_final_list});
        sIncludes.setIncludes(1, 
            new String[] {"appbar_back"},
            new int[] {2},
            new int[] {R.layout.appbar_back});
        // No view is found by id alone; every slot comes from a tag or an include.
        sViewsWithIds = null;
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;

    public PosterFinalListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PosterFinalListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields match the two cases in onFieldChange: 0 for content and 1 for
        // the title bar.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (app.databinding2.GeneratedActionListBinding) bindings[3]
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
                mDirtyFlags = 0x4L;
        }
        // Both included bindings are invalidated as well, so a full refresh reaches every nested
        // view.
        appBarBack.invalidateAll();
        content.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The nested bindings are checked after this binding's own flags, in the same order
        // executeBindings runs them.
        if (appBarBack.hasPendingBindings()) {
            return true;
        }
        if (content.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContentBinding((app.databinding2.GeneratedActionListBinding) object, fieldId);
            case 1 :
                return onChangeAppBarBackBinding((app.databinding2.ActivityTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContentBinding(app.databinding2.GeneratedActionListBinding Content, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeAppBarBackBinding(app.databinding2.ActivityTitleBinding AppBarBack, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The title binding runs before the content binding, the same order used in invalidateAll
        // and hasPendingBindings.
        executeBindingsOn(appBarBack);
        executeBindingsOn(content);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): content
        flag 1 (0x2L): appBarBack
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }
}
