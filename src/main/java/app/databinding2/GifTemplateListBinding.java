/*
 * Binds the GIF template list screen, a coordinator with an app bar, a floating action button and
 * included title and content layouts. The button's click goes through a ClickListener wrapper to
 * onItemClick, which reads the listener at click time and calls proceed only when one is set.
 * setListener records the handler and notifies BR id 3. The child bindings are invalidated,
 * checked and executed along with this one, and onFieldChange marks this binding dirty when either
 * child changes as a whole.
 */
package app.databinding2;

import android.view.View;

import com.garmerel.cubit.R;

public class GifTemplateListBinding extends GifTemplateListBaseBinding implements app.listener.ClickListener.ItemClickAction {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are five slots: coordinator 0, app bar 1, button 2, the title include at 3 under
        // the app bar, and the content include at 4 under the coordinator.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"content_gif_template_list"}, new int[] {4}, new int[] {R.layout.content_gif_template_list});
        sIncludes.setIncludes(1, new String[] {"appbar_back"}, new int[] {3}, new int[] {R.layout.appbar_back});
        sViewsWithIds = null;
    }

    // views
    @androidx.annotation.NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
    @androidx.annotation.NonNull
    private final com.google.android.material.floatingactionbutton.FloatingActionButton fab;
    // listeners
    private final android.view.View.OnClickListener mCallback48;

    public GifTemplateListBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private GifTemplateListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (app.databinding2.BaseRecyclerListBinding) bindings[4]
            , (app.databinding2.ActivityTitleBinding) bindings[3]
            );
        this.appBar.setTag(null);
        this.coordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        this.fab = (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2];
        this.fab.setTag(null);
        setRootTag(root);
        // listeners
        mCallback48 = new app.listener.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit and the only one executeBindings tests. 0x1, 0x2 and
                // 0x4 record changes to the children and to the listener.
                mDirtyFlags = 0x8L;
        }
        appBarBinding.invalidateAll();
        contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (appBarBinding.hasPendingBindings()) {
            return true;
        }
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    private boolean onChangeContentBinding(app.databinding2.BaseRecyclerListBinding ContentBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAppBarBinding(app.databinding2.ActivityTitleBinding AppBarBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setListener(@androidx.annotation.Nullable com.garmerel.cubit.activities.GifTemplateListActivity.NextClickHandler Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x4 makes nothing reattach in executeBindings. onItemClick reads mListener when
            // the click happens, so a new handler takes effect at the next tap.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContentBinding((app.databinding2.BaseRecyclerListBinding) object, fieldId);
            case 1 :
                return onChangeAppBarBinding((app.databinding2.ActivityTitleBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        // The listener is copied so the null check and the call use the same handler. With no
        // handler set, the click does nothing.
        com.garmerel.cubit.activities.GifTemplateListActivity.NextClickHandler listener = mListener;
        boolean listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
            listener.proceed();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The click wrapper is attached only on a full rebind, and the constructor's invalidateAll
        // ensures one happens. For example, after setListener alone dirtyFlags is 0x4, 0x4 & 0x8
        // is zero, and this step is skipped.
        if ((dirtyFlags & 0x8L) != 0) {
            this.fab.setOnClickListener(mCallback48);
        }
        // The child bindings run after this binding's own view, and each does work only if it has
        // pending changes.
        executeBindingsOn(appBarBinding);
        executeBindingsOn(contentBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each variable answers to the BR id its setter notifies.
        boolean variableSet = true;
        // 3 is the BR id that setListener notifies. Any other id returns false, so the caller can
        // tell the variable does not belong to this layout.
        if (3 == variableId) {
            setListener((com.garmerel.cubit.activities.GifTemplateListActivity.NextClickHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
