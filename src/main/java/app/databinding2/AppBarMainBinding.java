/*
 * Abstract binding for an app bar screen that holds an AppBarLayout and two nested bindings, one
 * for the list content and one for the title bar. A subclass supplies the views through the
 * protected constructor.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarMainBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final RecordListBinding doctorListContent;

  public final ActivityTitleBinding2 appBarBackDoctorBinding;

  protected AppBarMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, RecordListBinding doctorListContent,
      ActivityTitleBinding2 appBarBackDoctorBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.doctorListContent = doctorListContent;
    // setContainedBinding links each nested binding to this one, so its rebinds run through this
    // parent binding.
    setContainedBinding(this.doctorListContent);
    this.appBarBackDoctorBinding = appBarBackDoctorBinding;
    setContainedBinding(this.appBarBackDoctorBinding);
  }
}
