/*
 * Binds a screen that includes two child layouts, a form and an app-bar title, inside a
 * coordinator root, and setVariable accepts nothing. The constructor maps four slots, passes the
 * app bar and both child bindings to the base class and keeps the root. Invalidating, pending
 * checks and rebinding act on this binding first and then on both children, so one pass here
 * refreshes the whole screen.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.garmerel.cubit.R;

public class F2ScreenBinding extends BaseAppbarF2FormBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 4 to match the slot count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The form layout is included directly under the root (slot 0), and its binding is placed
        // in slot 3.
        sIncludes.setIncludes(0
            , new String[] {"content_f2_form"}
            , new int[] {3}
            , new int[] {R.layout.content_f2_form});
        // The title layout sits inside the app bar at slot 1, and its binding is placed in slot 2.
        sIncludes.setIncludes(1
            , new String[] {"appbar_back"}
            , new int[] {2}
            , new int[] {R.layout.appbar_back});
        // No view here is looked up by ID; every slot comes from a tag or an include.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final CoordinatorLayout rootLayout;

    public F2ScreenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private F2ScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves ids 0 and 1, which onFieldChange routes to the form
        // and app-bar bindings.
        super(bindingComponent, root, 2
                , (AppBarLayout) bindings[1]
                , (BaseF2FormActivityBinding) bindings[3]
                , (ActivityTitleBinding) bindings[2]
        );
        // The app bar and the root carried binding tags for mapping; both are cleared.
        this.appBar.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        // The children are checked after this binding's own flags, so work pending in either child
        // also counts as pending here.
        if (this.appbarBack.hasPendingBindings()) {
            return true;
        }
        if (this.f2Form.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        // The children are invalidated too, so a full refresh reaches their views and not just
        // this binding's flags.
        this.appbarBack.invalidateAll();
        this.f2Form.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids other than 0 and 1 are not observed here and return false.
        switch (localFieldId) {
            case 0 :
                return onContentFormChanged((BaseF2FormActivityBinding) object, fieldId);
            case 1 :
                return onAppBarBackChanged((ActivityTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onContentFormChanged(BaseF2FormActivityBinding object, int fieldId) {
        switch(fieldId) {
            // Field id 0 is the id data binding uses for a change to all of a child's properties;
            // any other id is ignored.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onAppBarBackChanged(ActivityTitleBinding object, int fieldId) {
        switch(fieldId) {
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
            // This binding has no views of its own to update, so after clearing its flags it runs
            // each child's pending bindings at once, app bar first, instead of waiting for their
            // own frames.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.appbarBack);
        ViewDataBinding.executeBindingsOn(this.f2Form);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contentForm
        flag 1 (0x2L): appBarBack
        flag 2 (0x4L): invalidate all
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }
}
