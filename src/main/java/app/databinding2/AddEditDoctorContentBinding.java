/*
 * Exposes the add/edit doctor form's save button and a FieldValidator listener slot; the
 * implementation supplies setListener and reads the protected listener when the button is pressed.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garmerel.cubit.activities.AddEditDoctorActivity;

public abstract class AddEditDoctorContentBinding extends ViewDataBinding {

  @NonNull
  public final Button saveButton;

  protected AddEditDoctorActivity.FieldValidator listener;

  protected AddEditDoctorContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button saveButton, RecyclerView recyclerViewDynamic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = saveButton;
  }

  public abstract void setListener(@Nullable AddEditDoctorActivity.FieldValidator listener);
}
