/*
 * Abstract base exposing a RecyclerView and a TextView from a bound layout, each stored once in
 * the constructor as a public final field. It declares no variables or setters of its own.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerViewBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final TextView textView;

  protected BaseRecyclerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.textView = textView;
  }
}
