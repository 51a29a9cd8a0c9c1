/*
 * Binds a CoordinatorLayout screen whose app bar includes a search title bar layout and whose root
 * includes a content list layout, bound as ActivityTitleBinding2 and RecordListBinding. The layout
 * declares no variables, so the class only coordinates its two included bindings. invalidateAll
 * and executeBindings are forwarded to both, and hasPendingBindings reports work if either include
 * has any. onFieldChange records which include announced a change.
 */
package app.databinding2;

import android.view.View;

import com.garmerel.cubit.R;

public class DoctorListBinding extends AppBarMainBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the root, 1 the app bar, 2 the title bar include and 3 the content
        // include.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // The first argument is the slot of the parent view. The content layout sits under the
        // root (slot 0), and its binding goes to slot 3.
        sIncludes.setIncludes(0, 
            new String[] {"content_doctor_list"},
            new int[] {3},
            new int[] {R.layout.content_doctor_list});
        // The title bar layout sits inside the app bar (slot 1), and its binding goes to slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"appbar_back_search"},
            new int[] {2},
            new int[] {R.layout.appbar_back_search});
        sViewsWithIds = null;
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mainLayout;

    public DoctorListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DoctorListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 gives ids 0 and 1, which onFieldChange maps to the content and
        // title bar bindings.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (RecordListBinding) bindings[3]
            , (app.databinding2.ActivityTitleBinding2) bindings[2]
            );
        this.appBar.setTag(null);
        this.mainLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mainLayout.setTag(null);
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
        if (appBarBackDoctorBinding.hasPendingBindings()) {
            return true;
        }
        if (doctorListContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-invalidation bit. Assigning it overwrites any per-include bits set
            // before.
            mDirtyFlags = 0x4L;
        }
        appBarBackDoctorBinding.invalidateAll();
        doctorListContent.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContentDoctorList((RecordListBinding) object, fieldId);
            case 1 :
                return onChangeAppbarBackSearch((app.databinding2.ActivityTitleBinding2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContentDoctorList(RecordListBinding ContentDoctorList, int fieldId) {
        // Field id 0 is the data binding catch-all meaning all properties changed. Only that id
        // sets the content bit and returns true; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAppbarBackSearch(app.databinding2.ActivityTitleBinding2 AppbarBackSearch, int fieldId) {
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
        synchronized(this) {
            // The bits are cleared without being read, since nothing here depends on them. Each
            // include then applies its own pending bindings, title bar first.
            mDirtyFlags = 0;
        }
        executeBindingsOn(appBarBackDoctorBinding);
        executeBindingsOn(doctorListContent);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contentDoctorList
        flag 1 (0x2L): appbarBackSearch
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }
}
