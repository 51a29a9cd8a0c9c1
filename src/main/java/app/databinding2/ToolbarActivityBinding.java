/*
 * Binds the title toolbar layout to an observable ActivityTitle. setActivityTitle registers the
 * model for change notices, sets a dirty bit and schedules a rebind; onFieldChange sets the same
 * bit when the model reports a whole-object change; executeBindings then copies the model's screen
 * title into the title text. The back, language, search and filter views are only mapped and
 * handed to the abstract base.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.garmerel.cubit.R;
import com.garmerel.cubit.models.ActivityTitle;

public class ToolbarActivityBinding extends ActivityTitleBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The root takes slot 0 and the title text slot 1, so the id lookups start at 2 and the
        // array needs 9 slots.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.LayoutImageViewBack, 3);
        sViewsWithIds.put(R.id.ImgViewBack, 4);
        sViewsWithIds.put(R.id.imageViewSelectLanguage, 5);
        sViewsWithIds.put(R.id.imageViewSelectLanguageIcon, 6);
        sViewsWithIds.put(R.id.imageViewSearch, 7);
        sViewsWithIds.put(R.id.imageViewFilter, 8);
    }
    /**
     * Bit 0x1 marks an ActivityTitle change and 0x2 a full invalidate; -1 holds everything pending
     * until the constructor sets 0x2.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout layout;
    public ToolbarActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ToolbarActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows ActivityTitleBinding: bindings[4] is the back image, bindings[3]
        // its layout, bindings[1] the title, then filter [8], search [7], language [5], language
        // icon [6] and toolbar [2].
        super(bindingComponent, root, 1
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[1]
            , (ImageView) bindings[8]
            , (ImageView) bindings[7]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (Toolbar) bindings[2]
            );
        this.titleText.setTag(null);
        this.layout = (LinearLayout) bindings[0];
        this.layout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActivityTitle((ActivityTitle) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityTitle(ActivityTitle ActivityTitle, int fieldId) {
        // Only field id 0, the whole-object notice, marks the title dirty; a notice for any single
        // property returns false and causes no rebind.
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
    public void setActivityTitle(ActivityTitle ActivityTitle) {
        // Registering under local field 0 drops the registration on any earlier ActivityTitle, so
        // only the current model can mark this binding dirty.
        updateRegistration(0, ActivityTitle);
        this.activityTitle = ActivityTitle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // activityTitle
        ActivityTitle activityTitle = this.activityTitle;
        // activityTitle.screen_title
        String activityTitleScreenTitle = null;
        // activityTitle != null
        boolean activityTitleJavaLangObjectNull = false;
        activityTitleJavaLangObjectNull = (activityTitle) != (null);
        // Example: a new model sets 0x1 and a full invalidate sets 0x2; either passes the 0x3
        // mask. A null model leaves the title null, and null is passed to setText.
        if ((dirtyFlags & 0x3L) != 0) {
            if(activityTitleJavaLangObjectNull) {
                activityTitleScreenTitle = activityTitle.getScreen_title();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, activityTitleScreenTitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each variable answers to the BR id its setter notifies.
        boolean variableSet = true;
        if (1 == variableId) {
            setActivityTitle((ActivityTitle) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
