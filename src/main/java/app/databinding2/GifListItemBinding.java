/*
 * Exposes the views of a GIF list card: the card root, three image views, a progress bar and a
 * nested RecyclerView. It also has data and listener slots, which the implementation sets through
 * the abstract setters and reads when an image is tapped.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.GifListAdapter;

import com.garmerel.cubit.models.GifFinalListModel;

public abstract class GifListItemBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView gifList;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Record passed to whichever listener callback an image tap triggers; it may be null if setData
   * was never called.
   */
  protected GifFinalListModel.Data data;

  /**
   * Receives the image-tap callbacks; while null, taps are ignored.
   */
  protected GifListAdapter.GifActionListener listener;

  protected GifListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView gifList, CardView card, ImageView firstImage, ImageView secondImage,
      ImageView thirdImage, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gifList = gifList;
    this.card = card;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.progressBar = progressBar;
  }

  public abstract void setData(@Nullable GifFinalListModel.Data data);

  public abstract void setListener(@Nullable GifListAdapter.GifActionListener listener);
}
