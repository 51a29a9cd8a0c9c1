/*
 * Binds the communication detail screen: a coordinator root with an app bar that holds an included
 * title bar, plus an included detail content layout, and no variables of its own. mapBindings
 * fills a four-slot array from the include table, the constructor hands the two child bindings and
 * the app bar to the abstract base, and invalidate, pending checks and execution are each passed
 * on to both children after this binding's own flags.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.garmerel.cubit.R;

public class HoCommunicationDetailBinding extends AppBarContentBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Root slot 0 includes the detail content at index 3, and the app bar at slot 1 includes
        // the title bar at index 2, which is why the constructor casts bindings[3] and bindings[2]
        // to those binding types.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"content_ho_communication_detail"}, new int[]{3}, new int[]{R.layout.content_ho_communication_detail});
        sIncludes.setIncludes(1, new String[]{"appbar_back"}, new int[]{2}, new int[]{R.layout.appbar_back});
        sViewsWithIds = null;
    }
    /**
     * Bits: 0x1 content changed, 0x2 title bar changed, 0x4 everything; the initial -1 is replaced
     * by 0x4 in the constructor.
     */
    private long mDirtyFlags = -1L;
    private final CoordinatorLayout container;
    public HoCommunicationDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HoCommunicationDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (AppBarLayout) bindings[1]
            , (HoCommunicationDetailContentBinding) bindings[3]
            , (ActivityTitleBinding) bindings[2]
            );
        // Clears the mapping tag on the app bar and root before setRootTag attaches this binding
        // to the root view.
        this.appBarLayout.setTag(null);
        this.container = (CoordinatorLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        appBarBack.invalidateAll();
        contentHo.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (appBarBack.hasPendingBindings()) {
            return true;
        }
        if (contentHo.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the content binding and 1 the title bar; unknown ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedContent((HoCommunicationDetailContentBinding) object, fieldId);
            case 1 :
                return onChangeAppBarBinding((ActivityTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedContent(HoCommunicationDetailContentBinding IncludedContent, int fieldId) {
        switch (fieldId) {
            case 0: { // all properties
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeAppBarBinding(ActivityTitleBinding AppBarBinding, int fieldId) {
        switch (fieldId) {
            case 0: { // all properties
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
            // Clearing the flags before running the children means a change reported during their
            // execution sets a fresh bit and leaves the binding pending again.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(appBarBack);
        ViewDataBinding.executeBindingsOn(contentHo);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }
}
