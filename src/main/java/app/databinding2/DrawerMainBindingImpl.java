/*
 * Concrete drawer binding. Its root DrawerLayout includes a main-content layout at slot 1, and the
 * navigation view and version text sit at slots 2 and 3. The binding state uses two bits: 0x2 for
 * a full invalidation and 0x1 for a change reported by the included binding. Invalidation, pending
 * checks and binding passes are each forwarded to the included binding, so the whole drawer
 * rebinds as one.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.garmerel.cubit.R;

public class DrawerMainBindingImpl extends DrawerMainBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include is declared on slot 0, the root, and puts the binding for the app_bar_main
        // layout into slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"app_bar_main"},
            new int[] {1},
            new int[] {R.layout.app_bar_main});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nav_view, 2);
        sViewsWithIds.put(R.id.textViewVersionSplash, 3);
    }

    public DrawerMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DrawerMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observed slot. onFieldChange checks that slot as
        // id 0 for the included binding.
        super(bindingComponent, root, 1
            , (app.databinding2.MainContentBinding) bindings[1]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.google.android.material.navigation.NavigationView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // The root is cast from slot 0 into drawerLayout, so its tag is cleared through that
        // field.
        this.drawerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        appBarMain.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (appBarMain.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAppBarMainBinding((app.databinding2.MainContentBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppBarMainBinding(app.databinding2.MainContentBinding AppBarMain, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // A change from the included binding with field id 0 sets bit 0x1 and
                        // returns true, which makes the base class request a rebind.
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
        // The bits are cleared before the nested pass, so a change made during that pass marks
        // this binding dirty again.
        executeBindingsOn(appBarMain);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appBarMain
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }
}
