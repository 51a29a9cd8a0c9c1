/*
 * Abstract base for a layout made of a RecyclerView and a TextView. The constructor stores both as
 * public final fields for subclasses and callers.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerEmptyBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final TextView textView;

  protected BaseRecyclerEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.textView = textView;
  }
}
