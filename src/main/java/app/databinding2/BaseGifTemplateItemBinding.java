/*
 * Abstract base for a card list item that shows a GIF template. It exposes the card, three images,
 * a progress bar and a name label. It also holds the click handler and data item that subclasses
 * set through the abstract setters.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.adapter.ClickHandler;

import com.garmerel.cubit.models.GifTemplateListModel;

public abstract class BaseGifTemplateItemBinding extends ViewDataBinding {
  /**
   * Assigned by a subclass through setCallback; null until then.
   */
  protected ClickHandler callback;

  /**
   * The data item for this row, assigned by a subclass through setItem; null until that call.
   */
  protected GifTemplateListModel.Data item;

  public final ImageView imageView;

  public final ImageView imageViewEye;

  public final ImageView imageViewSelection;

  public final ProgressBar progress;

  public final TextView nameText;

  public final CardView cardView;

  protected BaseGifTemplateItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, ImageView imageViewEye, ImageView imageViewSelection,
      ProgressBar progress, TextView nameText, CardView cardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.imageViewEye = imageViewEye;
    this.imageViewSelection = imageViewSelection;
    this.progress = progress;
    this.nameText = nameText;
    this.cardView = cardView;
  }

  public abstract void setName(String name);

  public abstract void setCallback(ClickHandler callback);

  public abstract void setItem(GifTemplateListModel.Data item);
}
