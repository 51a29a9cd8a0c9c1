/*
 * Binds the video template preview screen, a coordinator holding an app bar with an included title
 * layout and an included content layout, each with its own child binding. The layout has no
 * variables or expressions of its own, so this binding only clears its dirty bits and runs both
 * children. invalidateAll and hasPendingBindings cascade to the children. onFieldChange sets bit
 * 0x1 or 0x2 when the content child or the title child changes as a whole.
 */
package app.databinding2;

import android.view.View;

import com.garmerel.cubit.R;

public class VideoTemplatePreviewBinding extends VideoTemplatePreviewBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are four slots: coordinator 0, app bar 1, the title include at 2 inside the app
        // bar, and the content include at 3 inside the coordinator.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"content_video_template_preview"}, new int[] {3}, new int[] {R.layout.content_video_template_preview});
        sIncludes.setIncludes(1, new String[] {"appbar_back"}, new int[] {2}, new int[] {R.layout.appbar_back});
        sViewsWithIds = null;
    }

    // views
    @androidx.annotation.NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;

    public VideoTemplatePreviewBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private VideoTemplatePreviewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (app.databinding2.BaseDoctorDataBinding) bindings[3]
            , (app.databinding2.ActivityTitleBinding) bindings[2]
            );
        // mapBindings has already found the view, so its binding tag is cleared and the tag is
        // left for other uses.
        this.appBar.setTag(null);
        this.coordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full rebind. No step in executeBindings tests it, but a non-zero
                // value keeps hasPendingBindings true until the pass runs.
                mDirtyFlags = 0x4L;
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the content child and slot 1 is the title child, matching the local field
        // count of 2. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeContentBinding((app.databinding2.BaseDoctorDataBinding) object, fieldId);
            case 1 :
                return onChangeAppBarBinding((app.databinding2.ActivityTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContentBinding(app.databinding2.BaseDoctorDataBinding ContentBinding, int fieldId) {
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
    protected void executeBindings() {
        // Clearing the bits without reading them is enough, because this layout has nothing of its
        // own to update. The children then execute whatever they have pending.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(appBarBinding);
        executeBindingsOn(contentBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }
}
