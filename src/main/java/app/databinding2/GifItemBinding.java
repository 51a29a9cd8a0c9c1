/*
 * Abstract binding for a GIF list item. It exposes the thumbnail, a badge image, a loading bar, a
 * title and the card, and holds a callback and a data item as protected variables. Subclasses
 * supply the three abstract setters for the GIF URL, the callback and the data.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.adapter.GifCallback;

import com.garmerel.cubit.models.GifMasterListModel;

public abstract class GifItemBinding extends ViewDataBinding {
  public final ImageView gifThumbnail;

  public final ImageView gifBadge;

  public final ProgressBar loadingBar;

  public final TextView gifTitle;

  public final CardView gifCard;

  protected GifCallback mGifCallback;

  protected GifMasterListModel.Data mGifData;

  protected GifItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView gifThumbnail, ImageView gifBadge, ProgressBar loadingBar, TextView gifTitle,
      CardView gifCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gifThumbnail = gifThumbnail;
    this.gifBadge = gifBadge;
    this.loadingBar = loadingBar;
    this.gifTitle = gifTitle;
    this.gifCard = gifCard;
  }

  /**
   * No field here holds the URL, so how it is stored is left to the subclass.
   */
  public abstract void setGifUrl(String gifUrl);

  public abstract void setCallback(GifCallback callback);

  public abstract void setGifData(GifMasterListModel.Data gifData);
}
