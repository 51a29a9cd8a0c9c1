/*
 * Abstract base that keeps an app bar and two included bindings: a BaseF2FormActivityBinding form
 * and an ActivityTitleBinding title bar. Each included binding goes to setContainedBinding as soon
 * as it is stored, making this binding their container.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class BaseAppbarF2FormBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final BaseF2FormActivityBinding f2Form;

  public final ActivityTitleBinding appbarBack;

  protected BaseAppbarF2FormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, BaseF2FormActivityBinding f2Form,
      ActivityTitleBinding appbarBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.f2Form = f2Form;
    setContainedBinding(this.f2Form);
    this.appbarBack = appbarBack;
    setContainedBinding(this.appbarBack);
  }
}
