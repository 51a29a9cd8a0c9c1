/*
 * Binds a form layout whose button calls validate on the FormValidator set through setListener.
 * The constructor creates one ClickListener tied to this binding, and executeBindings attaches it
 * to the button only on a full invalidation. onItemClick reads the listener field at click time,
 * so setListener only records a dirty bit and requests a rebind; no view has to change.
 */
package app.databinding2;

import android.view.View;

import com.garmerel.cubit.R;

public class F2FormActivityBinding extends BaseF2FormActivityBinding implements app.listener.ClickListener.ItemClickAction {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the RecyclerView is mapped by id, into slot 2.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.recyclerViewDynamic, 2);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    /**
     * Created with source id 1. onItemClick ignores the source id because the button is the only
     * click source.
     */
    private final View.OnClickListener mClickListener;

    public F2FormActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private F2FormActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.button.setTag(null);
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener = new app.listener.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x2 marks a full invalidation, which is the only bit that makes executeBindings
                // attach the click listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setListener(com.garmerel.cubit.activities.F2FormActivity.FormValidator Listener) {
        this.listener = Listener;
        synchronized(this) {
            // executeBindings never tests bit 0x1. notifyPropertyChanged(2) uses the same id that
            // setVariable accepts for this setter.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View v) {
        // Reading the field once into a local keeps the null check and the call on the same
        // reference, even if setListener runs in between.
        com.garmerel.cubit.activities.F2FormActivity.FormValidator listener = this.listener;

        boolean listenerNotNull = (listener) != (null);
        if (listenerNotNull) {
            listener.validate();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // With dirtyFlags at 0x1 after setListener alone, 0x1 & 0x2 is 0 and the button is left
        // unchanged. After invalidateAll it is 0x2, so the listener is set.
        if ((dirtyFlags & 0x2L) != 0) {
            this.button.setOnClickListener(mClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each variable answers to the BR id its setter notifies.
        boolean variableSet = true;
        if (2 == variableId) {
            setListener((com.garmerel.cubit.activities.F2FormActivity.FormValidator) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
