/*
 * Holds the module-wise graph screen's app bar, an included view-pager binding for the graph
 * content and an included title bar, registering both included bindings as contained in this one
 * so their rebinds go through it.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ModuleWiseGraphActivityBinding extends ViewDataBinding {

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ViewPagerBinding graphContent;

  @NonNull
  public final ActivityTitleBinding appBarBack;

  protected ModuleWiseGraphActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, ViewPagerBinding graphContent,
      ActivityTitleBinding appBarBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.graphContent = graphContent;
    setContainedBinding(this.graphContent);
    this.appBarBack = appBarBack;
    setContainedBinding(this.appBarBack);
  }
}
