/*
 * Binds a screen that includes a recycler content layout and an app-bar title layout inside a
 * coordinator root, and setVariable accepts nothing. The constructor maps four slots, passes the
 * app bar and both child bindings to the base class, which registers the children as contained,
 * and keeps the root. Invalidating, pending checks and rebinding act on this binding first and
 * then on both children, so one pass here refreshes the whole screen.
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

public class VideoFinalListScreenBinding extends AbstractVideoFinalListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 4 to match the slot count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The content layout is included directly under the root (slot 0), and its binding is
        // placed in slot 3.
        sIncludes.setIncludes(0
            , new String[] {"content_video_final_list"}
            , new int[] {3}
            , new int[] {R.layout.content_video_final_list});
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

    public VideoFinalListScreenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private VideoFinalListScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves ids 0 and 1, which onFieldChange routes to the content
        // and title bindings.
        super(bindingComponent, root, 2
                , (AppBarLayout) bindings[1]
                , (BaseRecyclerEmptyBinding) bindings[3]
                , (ActivityTitleBinding) bindings[2]
        );
        // The app bar and the root carried binding tags for mapping; both are cleared before the
        // binding is attached to the root.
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
        // After this binding's own flags are checked, each child is asked too, so pending work in
        // either child counts as pending here.
        if (this.appBarBack.hasPendingBindings()) {
            return true;
        }
        if (this.contentVideoFinal.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        // Children are invalidated along with this binding, so a full refresh reaches the included
        // views.
        this.appBarBack.invalidateAll();
        this.contentVideoFinal.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the content binding and id 1 the title binding; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onContentVideoChanged((BaseRecyclerEmptyBinding) object, fieldId);
            case 1 :
                return onAppBarBackChanged((ActivityTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onContentVideoChanged(BaseRecyclerEmptyBinding object, int fieldId) {
        switch(fieldId) {
            // Field id 0 is the id data binding uses for a change to all of a child's properties;
            // other ids are ignored.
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
        // After clearing its own flags, this binding runs each child's pending bindings at once,
        // app bar first, instead of waiting for their own frames.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.appBarBack);
        ViewDataBinding.executeBindingsOn(this.contentVideoFinal);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contentVideoFinal
        flag 1 (0x2L): appBarBack
        flag 2 (0x4L): invalidate all
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }
}
