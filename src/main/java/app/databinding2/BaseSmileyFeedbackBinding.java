/*
 * Abstract base for a feedback screen layout that combines a SmileyRating, a text input, a
 * RecyclerView, a button, and back and close icons. The constructor receives every view of the
 * layout, including six TextViews and three plain Views. It stores only eight of them as public
 * fields.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garmerel.cubit.helpers.custom_component.smily_rating.SmileyRating;

public abstract class BaseSmileyFeedbackBinding extends ViewDataBinding {
  public final Button button;

  public final ConstraintLayout constraintLayout;

  public final ImageView imageViewBack;

  public final ImageView imageViewClose;

  public final RecyclerView recyclerView;

  public final SmileyRating smileyRating;

  public final TextInputEditText editText;

  public final TextInputLayout textInputLayout;

  protected BaseSmileyFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, ConstraintLayout constraintLayout, ImageView imageViewBack,
      ImageView imageViewClose, RecyclerView recyclerView, SmileyRating smileyRating,
      TextInputLayout textInputLayout, TextInputEditText editText,
      TextInputLayout textInputLayout2, TextView textView,
      TextView textView2, TextView textView3, TextView textView4,
      TextView textView5, TextView textView6, View line1, View line2,
      View line3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.constraintLayout = constraintLayout;
    this.imageViewBack = imageViewBack;
    this.imageViewClose = imageViewClose;
    this.recyclerView = recyclerView;
    this.smileyRating = smileyRating;
    this.editText = editText;
    // The textInputLayout field takes the second TextInputLayout argument. The first
    // TextInputLayout, the six TextViews and the three line Views are not kept in any field.
    this.textInputLayout = textInputLayout2;
  }
}
