/*
 * Abstract base holding an app bar and two included layout bindings, one for content and one for
 * the back title bar. Each included binding is passed to setContainedBinding right after it is
 * stored, which makes this binding its container.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class BaseAppbarContentBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final DoctorDataBinding contentBinding;

  public final ActivityTitleBinding appbarBackBinding;

  protected BaseAppbarContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, DoctorDataBinding contentBinding, ActivityTitleBinding appbarBackBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.contentBinding = contentBinding;
    setContainedBinding(this.contentBinding);
    this.appbarBackBinding = appbarBackBinding;
    setContainedBinding(this.appbarBackBinding);
  }
}
