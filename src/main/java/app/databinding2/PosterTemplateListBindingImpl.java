/*
 * Concrete binding for the poster template list. The root includes the content list at slot 4, the
 * app bar at slot 1 includes the title bar at slot 3, and a floating action button sits in slot 2.
 * The button gets a ClickListener built around this binding, and onItemClick asks the callback to
 * launch a form when a callback is set. Dirty bits track the two included bindings, the callback
 * and a full invalidation, and each pass forwards to both included bindings.
 */
package app.databinding2;

import android.view.View;

import com.garmerel.cubit.R;

public class PosterTemplateListBindingImpl extends PosterTemplateListBinding implements app.listener.ClickListener.ItemClickAction {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        // Parent slot 0, the root, holds the content include. Parent slot 1, the app bar, holds
        // the title include. There are five slots in all.
        sIncludes.setIncludes(0, 
            new String[] {"content_poster_template_list"},
            new int[] {4},
            new int[] {R.layout.content_poster_template_list});
        sIncludes.setIncludes(1, 
            new String[] {"appbar_back"},
            new int[] {3},
            new int[] {R.layout.appbar_back});
        sViewsWithIds = null;
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
    /**
     * The parent binding has no field for the fab, so it is kept here.
     */
    private final com.google.android.material.floatingactionbutton.FloatingActionButton fab;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public PosterTemplateListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PosterTemplateListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (app.databinding2.EmptyStateListBinding) bindings[4]
            , (app.databinding2.ActivityTitleBinding) bindings[3]
            );
        this.appBar.setTag(null);
        this.coordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        this.fab = (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2];
        this.fab.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new app.listener.ClickListener(this, 1);
        // mCallback1 is created before invalidateAll, so the listener exists when the first pass
        // sets it on the fab.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the only bit executeBindings tests, so only a full invalidation
                // reattaches the fab listener.
                mDirtyFlags = 0x8L;
        }
        appBarBackBinding.invalidateAll();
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
        if (appBarBackBinding.hasPendingBindings()) {
            return true;
        }
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setCallback(com.garmerel.cubit.activities.PosterTemplateListActivity.FormSubmitter Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // The callback bit is 0x4. No view depends on it, because onItemClick reads mCallback
            // at click time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the content binding and field 1 the title binding, matching the local
                // field count of 2 passed to the parent.
                return onChangeContentBinding((app.databinding2.EmptyStateListBinding) object, fieldId);
            case 1 :
                return onChangeAppBarBackBinding((app.databinding2.ActivityTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContentBinding(app.databinding2.EmptyStateListBinding Content, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // A change from the content binding with field id 0 sets bit 0x1 and
                        // returns true, which makes the base class request a rebind.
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
    public final void onItemClick(int position, android.view.View view) {
        // callback.launchForm() when a callback is set
        com.garmerel.cubit.activities.PosterTemplateListActivity.FormSubmitter callback = mCallback;
        // mCallback was copied into a local just above, so the null check and the launchForm call
        // use the same reference even if setCallback runs in between.
        boolean callbackJavaLangObjectNull = false;



        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {


            callback.launchForm();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after setCallback alone, dirtyFlags is 0x4. Since 0x4 & 0x8 is zero, the fab
        // keeps its listener and only the nested passes run.
        if ((dirtyFlags & 0x8L) != 0) {

            this.fab.setOnClickListener(mCallback1);
        }
        executeBindingsOn(appBarBackBinding);
        executeBindingsOn(contentBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): content
        flag 1 (0x2L): appBarBack
        flag 2 (0x4L): callback
        flag 3 (0x8L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each variable answers to the BR id its setter notifies.
        boolean variableSet = true;
        // Only the FormSubmitter id is accepted. Any other id returns false, which tells the
        // caller that this binding does not declare the variable.
        if (3 == variableId) {
            setCallback((com.garmerel.cubit.activities.PosterTemplateListActivity.FormSubmitter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
