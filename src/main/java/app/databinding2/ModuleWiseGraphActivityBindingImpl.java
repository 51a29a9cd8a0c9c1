/*
 * Maps an inflated CoordinatorLayout root into its app bar, the graph view-pager binding and the
 * title bar binding. It keeps dirty bits of its own and passes invalidation, pending checks and
 * rebinding on to both included bindings. The constructor calls invalidateAll, so the first
 * executeBindings also runs the children's bindings; later whole-object changes in either child
 * set that child's bit through onFieldChange.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garmerel.cubit.R;

public class ModuleWiseGraphActivityBindingImpl extends ModuleWiseGraphActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes;

  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    // Four slots: 0 root, 1 app bar, 2 appbar_back binding, 3 graph content binding.
    // content_module_wise_graph is included directly under the root into slot 3, and appbar_back
    // under the app bar into slot 2.
    includes = new ViewDataBinding.IncludedLayouts(4);
    includes.setIncludes(
        0,
        new String[] {"content_module_wise_graph"},
        new int[] {3},
        new int[] {R.layout.content_module_wise_graph});
    includes.setIncludes(
        1,
        new String[] {"appbar_back"},
        new int[] {2},
        new int[] {R.layout.appbar_back});
    // No views are looked up by id; every slot comes from the layout and its includes.
    viewsWithIds = null;
  }
  // views
  @NonNull
  private final CoordinatorLayout rootLayout;
  /**
   * All bits start set; the constructor's invalidateAll narrows them to 0x4.
   */
  private long dirtyFlags = 0xffffffffffffffffL;
  public ModuleWiseGraphActivityBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
  }
  private ModuleWiseGraphActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 is the count of observed local fields: case 0 is graphContent and case 1 is appBarBack in
    // onFieldChange.
    super(bindingComponent, root, 2
        , (com.google.android.material.appbar.AppBarLayout) bindings[1]
        , (app.databinding2.ViewPagerBinding) bindings[3]
        , (app.databinding2.ActivityTitleBinding) bindings[2]
        );
    // Clears the binding tags on the mapped app bar and root.
    this.appBar.setTag(null);
    this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the full-rebind bit, invalidates both included bindings, then requests a single
        // rebind.
        dirtyFlags = 0x4L;
    }
    appBarBack.invalidateAll();
    graphContent.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Pending work in this binding or in either included binding counts.
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    if (appBarBack.hasPendingBindings()) {
        return true;
    }
    if (graphContent.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeContent((app.databinding2.ViewPagerBinding) object, fieldId);
      case 1 :
        return onChangeAppBarBack((app.databinding2.ActivityTitleBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeContent(app.databinding2.ViewPagerBinding ContentBinding, int fieldId) {
    // Only fieldId 0, the all-properties id, marks the graph content bit; any other property id
    // returns false.
    if (fieldId == 0) {
      synchronized(this) {
              dirtyFlags |= 0x1L;
          }
          return true;
    }
    return false;
  }
  private boolean onChangeAppBarBack(app.databinding2.ActivityTitleBinding AppBarBackBinding, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              dirtyFlags |= 0x2L;
          }
          return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clears this binding's bits and runs both children's pending bindings; the layout has no
    // variables of its own to apply.
    synchronized(this) {
        this.dirtyFlags = 0;
    }
    ViewDataBinding.executeBindingsOn(appBarBack);
    ViewDataBinding.executeBindingsOn(graphContent);
  }
  /* flag mapping
      flag 0 (0x1L): content
      flag 1 (0x2L): appBarBack
      flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }
}
