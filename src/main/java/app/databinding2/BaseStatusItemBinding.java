/*
 * Abstract base for a status row with a ConstraintLayout, a progress bar and a text label, plus a
 * protected name that subclasses set through setName.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseStatusItemBinding extends ViewDataBinding {
  protected String name;

  public final ConstraintLayout constraintLayout;

  public final ProgressBar progress;

  public final TextView textView;

  protected BaseStatusItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, ImageView imageView2, ProgressBar progress,
      TextView textView2, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.progress = progress;
    // The imageView2 and textView2 arguments are accepted but not stored in any field.
    this.textView = textView;
  }

  public abstract void setName(String name);
}
