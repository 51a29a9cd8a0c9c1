/*
 * Binds the main activity layout: a coordinator root with a toolbar, speed-dial overlay and
 * button, bottom navigation and an included main content layout, and no variables of its own. The
 * constructor maps six slots and passes the views and the included content binding to the abstract
 * base, and invalidate, the pending check and execution each also reach that included binding
 * after this binding's flags.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.leinardi.android.speeddial.SpeedDialOverlayLayout;
import com.leinardi.android.speeddial.SpeedDialView;
import com.garmerel.cubit.R;

public class MainActivityBinding2 extends MainContentBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The root (slot 0) includes the main content layout at binding index 1, which the
        // constructor casts to ContainerBinding.
        sIncludes.setIncludes(0, new String[]{"content_main"}, new int[]{1}, new int[]{R.layout.content_main});
        // The remaining views are found by id at slots 2 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.overlay, 3);
        sViewsWithIds.put(R.id.speedDial, 4);
        sViewsWithIds.put(R.id.navigation, 5);
    }
    /**
     * Bit 0x1 marks a change reported by the included content and 0x2 a full invalidate; -1 keeps
     * the binding pending until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final CoordinatorLayout container;
    public MainActivityBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MainActivityBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 covers the included content binding, watched as local field 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (ContainerBinding) bindings[1]
            , (BottomNavigationView) bindings[5]
            , (SpeedDialOverlayLayout) bindings[3]
            , (SpeedDialView) bindings[4]
            , (Toolbar) bindings[2]
            );
        this.container = (CoordinatorLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        contentMain.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (contentMain.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedContent((ContainerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedContent(ContainerBinding IncludedContent, int fieldId) {
        // Only the whole-object notice (field id 0) marks the content dirty; other ids return
        // false.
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
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // This binding sets no views itself, so executing it only clears its flags and lets the
        // included content run its pending bindings.
        ViewDataBinding.executeBindingsOn(contentMain);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }
}
