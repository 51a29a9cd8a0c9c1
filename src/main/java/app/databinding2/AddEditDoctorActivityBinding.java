/*
 * Holds the add/edit doctor screen's app bar along with its included title bar and form content
 * bindings, and registers both included bindings as contained in this one so their rebinds are
 * scheduled through it.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AddEditDoctorActivityBinding extends ViewDataBinding {

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AddEditDoctorContentBinding content;

  @NonNull
  public final ActivityTitleBinding appBarBack;

  protected AddEditDoctorActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, AddEditDoctorContentBinding content, ActivityTitleBinding appBarBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.content = content;
    setContainedBinding(this.content);
    this.appBarBack = appBarBack;
    setContainedBinding(this.appBarBack);
  }
}
