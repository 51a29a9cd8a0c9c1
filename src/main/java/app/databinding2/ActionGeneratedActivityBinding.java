/*
 * Holds the views of an activity layout made of an app bar, an included title bar and an included
 * list section. The constructor registers both included bindings as contained in this one, so
 * their rebind requests go through this binding.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ActionGeneratedActivityBinding extends ViewDataBinding {

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final GeneratedActionListBinding content;

  @NonNull
  public final ActivityTitleBinding appBarBack;

  protected ActionGeneratedActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, GeneratedActionListBinding content,
      ActivityTitleBinding appBarBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.content = content;
    setContainedBinding(this.content);
    this.appBarBack = appBarBack;
    setContainedBinding(this.appBarBack);
  }
}
