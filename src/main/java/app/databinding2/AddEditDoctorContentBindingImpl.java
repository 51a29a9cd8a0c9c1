/*
 * Connects the form's save button to FieldValidator.validateFields. The constructor maps three
 * views and builds one click handler with source id 1, and the first executeBindings, triggered by
 * invalidateAll, attaches it to the button. A press reads the listener at that moment, so
 * setListener can swap or clear it without another binding pass, and with no listener a press does
 * nothing.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.listener.ClickListener;

import com.garmerel.cubit.R;

public class AddEditDoctorContentBindingImpl extends AddEditDoctorContentBinding implements app.listener.ClickListener.ItemClickAction {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes;
  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    includes = null;
    // recyclerViewDynamic fills slot 2; the root fills slot 0 and the save button slot 1.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.recyclerViewDynamic, 2);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;
  @Nullable
  private final View.OnClickListener saveClickListener;
  /**
   * All bits start set until invalidateAll narrows them to 0x2.
   */
  private long dirtyFlags = 0xffffffffffffffffL;

  public AddEditDoctorContentBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
  }
  private AddEditDoctorContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
    this.saveButton.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);

    setRootTag(root);
    // listeners
    this.saveClickListener = new ClickListener(this, 1);
    // Sets 0x2, the one bit that makes executeBindings attach saveClickListener to the button.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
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
  public void setListener(@Nullable com.garmerel.cubit.activities.AddEditDoctorActivity.FieldValidator Listener) {
      this.listener = Listener;
      synchronized(this) {
          // 0x1 marks the listener as changed, but executeBindings never tests it, since the
          // listener is read only when the button is pressed.
          dirtyFlags |= 0x1L;
      }
      // 2 is the id that setVariable also matches for this listener.
      notifyPropertyChanged(2);
      super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
    // listener
    com.garmerel.cubit.activities.AddEditDoctorActivity.FieldValidator listener = this.listener;
    // listener != null
    boolean listenerJavaLangObjectNull = false;



    // sourceId is not checked because the save button is the only click source; a null listener
    // turns the press into a no-op.
    listenerJavaLangObjectNull = (listener) != (null);
    if (listenerJavaLangObjectNull) {


      listener.validateFields();
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    // The click handler is attached only on a full rebind, as after construction; setListener
    // alone leaves the button's handler as it is.
    if ((dirtyFlags & 0x2L) != 0) {

        this.saveButton.setOnClickListener(this.saveClickListener);
    }
  }
  /* flag mapping
      flag 0 (0x1L): listener
      flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each variable answers to the BR id its setter notifies.
        boolean variableSet = true;
        if (2 == variableId) {
            setListener((com.garmerel.cubit.activities.AddEditDoctorActivity.FieldValidator) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
