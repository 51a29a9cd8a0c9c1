/*
 * Binds a status-item layout whose one bound value is a name string shown in a text view. setName
 * stores the value, raises its dirty bit and schedules a rebind. executeBindings later takes and
 * clears the flags under the lock and writes the text if the name bit or the full-invalidate bit
 * was set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garmerel.cubit.R;

public class CopyRightBinding extends BaseStatusItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Three views are found by ID. Slot 1 has no entry here; it is the text view bound to
        // name, which mapBindings places by its binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(R.id.textViewCopyRights, 3);
        sViewsWithIds.put(R.id.progreessBar, 4);
    }

    public CopyRightBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0, the bound text view at 1 and the three ID-mapped views at 2
        // to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CopyRightBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[2]
                , (ProgressBar) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
        );
        // Both views carried binding tags for mapping; clearing them leaves the tags free for app
        // use.
        this.constraintLayout.setTag(null);
        this.textView.setTag(null);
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
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A full invalidate uses bit 1 (0x2), which is kept apart from the name bit 0 (0x1).
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setName(@Nullable String Name) {
        // The field is written before the flag is raised, and executeBindings reads the field
        // after taking the flags, so the pass sees this value.
        this.name = Name;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // property id of the bound name variable
        notifyPropertyChanged(18);
        // Schedules executeBindings instead of running it, so several setName calls before the
        // pass lead to one text update.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means a setName that arrives during
            // the text update marks a fresh pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String name = this.name;
        // Mask 0x3 covers both bits. After construction the flags are 0x2, and 0x2 & 0x3 = 0x2, so
        // the text is set even if setName never ran, using whatever name holds. After setName
        // alone they are 0x1, which is also nonzero.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, name);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): name
        flag 1 (0x2L): invalidate all
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each variable answers to the BR id its setter notifies.
        boolean variableSet = true;
        // Any other id leaves the binding unchanged and returns false, so the caller knows this
        // layout has no such variable.
        if (18 == variableId) {
            setName((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
