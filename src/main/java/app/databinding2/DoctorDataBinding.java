/*
 * Abstract binding that exposes four views of a layout as public final fields: the submit button,
 * the template card, its image and a RecyclerView.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DoctorDataBinding extends ViewDataBinding {
  public final Button submitButton;

  public final CardView templateCard;

  public final ImageView templateImage;

  public final RecyclerView doctorRecycler;

  /**
   * Subclasses pass the views in this parameter order, so reordering the parameters means changing
   * the casts in every subclass constructor.
   */
  protected DoctorDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button changeTemplateButton, Button submitButton, CardView templateCard,
      ImageView templateImage, NestedScrollView nestedScrollView, ProgressBar progressBar,
      RecyclerView doctorRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.templateCard = templateCard;
    this.templateImage = templateImage;
    this.doctorRecycler = doctorRecycler;
  }
}
