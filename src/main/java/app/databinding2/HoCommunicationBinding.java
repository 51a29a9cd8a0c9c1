/*
 * Binds a coordinator screen made of an app bar holding an included title bar and an included
 * content layout, with no data variables of its own. The include table lets mapBindings place both
 * child bindings in the array, the constructor passes them to the abstract base, and invalidate,
 * the pending check and execution are each forwarded to both children after this binding's own
 * flags are handled. Change notices from either child only set a bit here.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.garmerel.cubit.R;

public class HoCommunicationBinding extends HomeBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 (the root) includes the content layout at binding index 3, and slot 1 (the app
        // bar) includes the title bar at index 2; the table covers 4 slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"content_ho_communication"}, new int[]{3}, new int[]{R.layout.content_ho_communication});
        sIncludes.setIncludes(1, new String[]{"appbar_back"}, new int[]{2}, new int[]{R.layout.appbar_back});
        sViewsWithIds = null;
    }
    /**
     * Bit 0x1 marks a content change, 0x2 a title bar change and 0x4 a full invalidate; -1 keeps
     * everything pending until the constructor's invalidateAll sets 0x4.
     */
    private long mDirtyFlags = -1L;
    private final CoordinatorLayout container;
    public HoCommunicationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HoCommunicationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 2 reserves local field 0 for the content binding and 1 for the title
        // bar, matching the ids onFieldChange switches on.
        super(bindingComponent, root, 2
            , (AppBarLayout) bindings[1]
            , (CommunicationBinding) bindings[3]
            , (ActivityTitleBinding) bindings[2]
            );
        this.appBar.setTag(null);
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
        appbarBack.invalidateAll();
        contentList.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with its own pending work keeps the whole screen pending even when this
        // binding's flags are clear.
        if (appbarBack.hasPendingBindings()) {
            return true;
        }
        if (contentList.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedContent((CommunicationBinding) object, fieldId);
            case 1 :
                return onChangeAppBarBinding((ActivityTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedContent(CommunicationBinding IncludedContent, int fieldId) {
        switch (fieldId) {
            // Only a whole-object notice (field id 0) marks the content dirty; any other property
            // id returns false and sets nothing.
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
            mDirtyFlags = 0;
        }
        // The children run their own bindings here, title bar first, since this layout binds
        // nothing itself and only clears its flags.
        ViewDataBinding.executeBindingsOn(appbarBack);
        ViewDataBinding.executeBindingsOn(contentList);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }
}
