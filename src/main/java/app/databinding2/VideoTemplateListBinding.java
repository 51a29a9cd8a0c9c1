/*
 * Binds the video template list screen, a coordinator holding an app bar with an included title
 * layout, an included video content layout and a floating action button. A tap on the button
 * reaches onItemClick through a ClickListener wrapper, which calls openForm on the current
 * template listener only when one is set. setTemplateListener stores the handler under BR id 3.
 * Invalidation, pending checks and execution also run on both child bindings.
 */
package app.databinding2;

import android.view.View;

import com.garmerel.cubit.R;

public class VideoTemplateListBinding extends BaseVideoTemplateBinding  implements app.listener.ClickListener.ItemClickAction {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 0, the coordinator, holds the content include at slot 4, and slot 1, the app bar,
        // holds the title include at slot 3. The button sits at slot 2, making five slots in all.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"content_video_template_list"}, new int[] {4}, new int[] {R.layout.content_video_template_list});
        sIncludes.setIncludes(1, new String[] {"appbar_back"}, new int[] {3}, new int[] {R.layout.appbar_back});
        sViewsWithIds = null;
    }

    // views
    @androidx.annotation.NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
    @androidx.annotation.NonNull
    private final com.google.android.material.floatingactionbutton.FloatingActionButton fab;
    // listeners
    private final android.view.View.OnClickListener mCallback36;

    public VideoTemplateListBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private VideoTemplateListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 gives observer slots 0 and 1, which onFieldChange maps to the
        // content child and the title child.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (app.databinding2.AbstractVideoPlayerBinding) bindings[4]
            , (app.databinding2.ActivityTitleBinding) bindings[3]
            );
        this.appBar.setTag(null);
        this.coordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        this.fab = (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2];
        this.fab.setTag(null);
        setRootTag(root);
        // listeners
        mCallback36 = new app.listener.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit and the only one executeBindings tests. 0x1 and 0x2
                // come from child changes, and 0x4 comes from setTemplateListener.
                mDirtyFlags = 0x8L;
        }
        appbarBinding.invalidateAll();
        contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work in either child counts as pending here, because this binding's execution
        // runs the children.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (appbarBinding.hasPendingBindings()) {
            return true;
        }
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setTemplateListener(@androidx.annotation.Nullable com.garmerel.cubit.activities.VideoTemplateListActivity.ProceedAction TemplateListener) {
        this.templateListener = TemplateListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContentBinding((app.databinding2.AbstractVideoPlayerBinding) object, fieldId);
            case 1 :
                return onChangeAppBarBinding((app.databinding2.ActivityTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContentBinding(app.databinding2.AbstractVideoPlayerBinding ContentBinding, int fieldId) {
        // Only a whole-object change, field id 0, on the child is recorded. Returning true asks
        // the framework to schedule a rebind of this parent.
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
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        // The listener is copied once so the check and the openForm call see the same object. If
        // none is set, the tap is ignored.
        com.garmerel.cubit.activities.VideoTemplateListActivity.ProceedAction templateListener = this.templateListener;
        boolean templateListenerJavaLangObjectNull = (templateListener) != (null);
        if (templateListenerJavaLangObjectNull) {
            templateListener.openForm();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The wrapper is attached only on a full rebind. setTemplateListener alone yields
        // dirtyFlags 0x4, so this step is skipped, yet the new listener works at the next tap.
        if ((dirtyFlags & 0x8L) != 0) {
            this.fab.setOnClickListener(mCallback36);
        }
        executeBindingsOn(appbarBinding);
        executeBindingsOn(contentBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each variable answers to the BR id its setter notifies.
        boolean variableSet = true;
        // 3 is the BR id that setTemplateListener notifies. Any other id returns false and leaves
        // the state unchanged.
        if (3 == variableId) {
            setTemplateListener((com.garmerel.cubit.activities.VideoTemplateListActivity.ProceedAction) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
