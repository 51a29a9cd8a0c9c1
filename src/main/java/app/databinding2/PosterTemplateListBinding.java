/*
 * Abstract binding for a poster template list screen. It holds an AppBarLayout, a nested content
 * binding, a nested title bar binding and a protected FormSubmitter callback variable. Both nested
 * bindings are registered as contained so their rebinds go through this one, and subclasses
 * implement setCallback to supply the FormSubmitter.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.garmerel.cubit.activities.PosterTemplateListActivity;

public abstract class PosterTemplateListBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final EmptyStateListBinding contentBinding;

  public final ActivityTitleBinding appBarBackBinding;

  protected PosterTemplateListActivity.FormSubmitter mCallback;

  protected PosterTemplateListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, EmptyStateListBinding contentBinding,
      ActivityTitleBinding appBarBackBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.contentBinding = contentBinding;
    setContainedBinding(this.contentBinding);
    this.appBarBackBinding = appBarBackBinding;
    setContainedBinding(this.appBarBackBinding);
  }

  public abstract void setCallback(PosterTemplateListActivity.FormSubmitter callback);
}
