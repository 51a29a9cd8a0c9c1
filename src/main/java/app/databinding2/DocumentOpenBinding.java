/*
 * Binds a CoordinatorLayout screen whose app bar holds a back title bar include and whose root
 * holds a document content include, bound as ActivityTitleBinding and PdfViewBinding. It has no
 * variables, so it only keeps three dirty bits: one per include and one for full invalidation. It
 * passes invalidation, pending-binding checks and binding execution on to both includes.
 */
package app.databinding2;

import android.view.View;

import com.garmerel.cubit.R;

public class DocumentOpenBinding extends BaseAppbarDocumentBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // IncludedLayouts is sized to the four binding slots: root, app bar, title bar binding and
        // content binding.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // Includes content_document_open directly under the root view (slot 0) and places its
        // binding at slot 3.
        sIncludes.setIncludes(0, 
            new String[] {"content_document_open"},
            new int[] {3},
            new int[] {R.layout.content_document_open});
        // Includes appbar_back inside the app bar (slot 1) and places its binding at slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"appbar_back"},
            new int[] {2},
            new int[] {R.layout.appbar_back});
        sViewsWithIds = null;
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mainLayout;

    public DocumentOpenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DocumentOpenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves ids 0 (content) and 1 (title bar), which onFieldChange
        // switches on.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (PdfViewBinding) bindings[3]
            , (app.databinding2.ActivityTitleBinding) bindings[2]
            );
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
        // A pending change in either include counts as pending work here, even when this binding's
        // own bits are clear.
        if (appbarBackBinding.hasPendingBindings()) {
            return true;
        }
        if (contentDocumentOpen.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // Both includes are invalidated as well, so a full refresh of this screen reaches their
        // views.
        appbarBackBinding.invalidateAll();
        contentDocumentOpen.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContentDocumentOpen((PdfViewBinding) object, fieldId);
            case 1 :
                return onChangeAppbarBack((ActivityTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContentDocumentOpen(PdfViewBinding ContentDocumentOpen, int fieldId) {
        // Only field id 0, the catch-all for all properties, is recorded. Any other id returns
        // false, so this binding requests no rebind for it.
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
            mDirtyFlags = 0;
        }
        // The include bindings run in a fixed order, title bar then content, after this binding's
        // bits are reset.
        executeBindingsOn(appbarBackBinding);
        executeBindingsOn(contentDocumentOpen);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contentDocumentOpen
        flag 1 (0x2L): appbarBack
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }
}
