/*
 * Abstract base for a form layout that keeps the Button and a protected FormValidator listener,
 * which subclasses assign through setListener.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garmerel.cubit.activities.F2FormActivity;

public abstract class BaseF2FormActivityBinding extends ViewDataBinding {
  protected F2FormActivity.FormValidator listener;

  public final Button button;

  protected BaseF2FormActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, RecyclerView recyclerViewDynamic) {
    super(_bindingComponent, _root, _localFieldCount);
    // The recyclerViewDynamic argument is accepted but not stored in any field.
    this.button = button;
  }

  public abstract void setListener(F2FormActivity.FormValidator listener);
}
