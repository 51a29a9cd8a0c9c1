/*
 * Binds a CoordinatorLayout screen with two includes: a poster template preview content layout
 * bound as DoctorDataBinding, and a back title bar inside the app bar bound as
 * ActivityTitleBinding. It has no variables of its own. It tracks one dirty bit per include and
 * one for full invalidation, and it delegates rebinding and pending checks to both includes.
 */
package app.databinding2;

import android.view.View;

import com.garmerel.cubit.R;

public class PosterTemplatePreviewBinding extends BaseAppbarContentBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots in all: the root at 0, the app bar at 1, and the two include bindings at 2
        // and 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // content_poster_template_preview is included in the root view (slot 0). Its binding fills
        // slot 3, which the constructor casts to DoctorDataBinding.
        sIncludes.setIncludes(0, 
            new String[] {"content_poster_template_preview"},
            new int[] {3},
            new int[] {R.layout.content_poster_template_preview});
        // appbar_back is included in the app bar (slot 1), and its binding fills slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"appbar_back"},
            new int[] {2},
            new int[] {R.layout.appbar_back});
        sViewsWithIds = null;
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mainLayout;

    public PosterTemplatePreviewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PosterTemplatePreviewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (DoctorDataBinding) bindings[3]
            , (app.databinding2.ActivityTitleBinding) bindings[2]
            );
        // Clears the tags on the app bar and the root now that their slots are filled.
        this.appBar.setTag(null);
        this.mainLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mainLayout.setTag(null);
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
        // Returns true as soon as one source has pending work, checking in order: own bits, then
        // the title bar, then the content.
        if (appbarBackBinding.hasPendingBindings()) {
            return true;
        }
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-invalidation bit (0x4), discarding any per-include bits already
            // set.
            mDirtyFlags = 0x4L;
        }
        appbarBackBinding.invalidateAll();
        contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContentPosterTemplatePreview((DoctorDataBinding) object, fieldId);
            case 1 :
                return onChangeAppbarBack((ActivityTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContentPosterTemplatePreview(DoctorDataBinding ContentPosterTemplatePreview, int fieldId) {
        // Field id 0 is the catch-all for all properties. Only for that id is the content bit 0x1
        // set and true returned.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAppbarBack(ActivityTitleBinding AppbarBack, int fieldId) {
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
            // The bits are reset without being read. The includes then execute their own pending
            // bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(appbarBackBinding);
        executeBindingsOn(contentBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contentPosterTemplatePreview
        flag 1 (0x2L): appbarBack
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }
}
