/*
 * Abstract base that takes four ConstraintLayouts, two RecyclerViews, four TextViews and a View
 * from its subclass, but exposes only one field.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseConstraintBinding extends ViewDataBinding {
  public final ConstraintLayout constraintLayout;

  protected BaseConstraintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2,
      ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4,
      RecyclerView recyclerView, RecyclerView recyclerView2, TextView textView10,
      TextView textView, TextView textView2, TextView textView3, View line) {
    super(_bindingComponent, _root, _localFieldCount);
    // The public field holds the second ConstraintLayout argument, not the first. None of the
    // other view arguments is kept.
    this.constraintLayout = constraintLayout2;
  }
}
