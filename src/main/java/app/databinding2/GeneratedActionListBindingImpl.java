/*
 * Maps a ConstraintLayout root with a RecyclerView and a no-records TextView found by id. The
 * layout has no variables, listeners or expressions, so the binding only sets and clears a single
 * dirty bit and never changes a view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garmerel.cubit.R;

public class GeneratedActionListBindingImpl extends GeneratedActionListBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes;
  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    includes = null;
    viewsWithIds = new SparseIntArray();
    // With three slots, the root fills 0, the RecyclerView 1 and the no-records text 2; these ids
    // must match the layout or the slots stay null.
    viewsWithIds.put(R.id.recyclerViewActionGeneratedList, 1);
    viewsWithIds.put(R.id.textNoRecordss, 2);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  /**
   * All bits start set until the constructor's invalidateAll narrows them to 0x1.
   */
  private long dirtyFlags = 0xffffffffffffffffL;
  public GeneratedActionListBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
  }
  private GeneratedActionListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the full-rebind bit; it only marks the binding as pending, since executeBindings
        // has nothing to apply.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed (the local field count is 0), so no field change ever requires a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the bits is all a rebind does, which makes hasPendingBindings false afterwards.
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }
}
