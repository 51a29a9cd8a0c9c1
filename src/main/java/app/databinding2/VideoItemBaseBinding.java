package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.VideoFinalListAdapter;

import com.garmerel.cubit.models.VideoFinalListModel;

/**
 * Binding for one video result card: the result thumbnail with its play overlay, the download and
 * share icons, a progress bar and the nested list of form values.
 */
public abstract class VideoItemBaseBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CardView card;

  /**
   * The big result image; a tap plays the video.
   */
  @NonNull
  public final ImageView eyeIcon;

  /**
   * The download icon.
   */
  @NonNull
  public final ImageView thumbnail;

  /**
   * The share icon (a settings gear while the video is being processed).
   */
  @NonNull
  public final ImageView playIcon;

  /**
   * The play overlay on the result image.
   */
  @NonNull
  public final ImageView selectionIcon;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * item and actions are set by the subclass setters and read only when a view is tapped.
   */
  protected VideoFinalListModel.Data item;

  protected VideoFinalListAdapter.FinalClickListener actions;

  /**
   * Subclasses must pass the views in exactly this parameter order. Each field then takes the role
   * given in its doc above.
   */
  protected VideoItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, CardView card, ImageView eyeIcon, ImageView thumbnail,
      ImageView playIcon, ImageView selectionIcon, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.card = card;
    this.eyeIcon = eyeIcon;
    this.thumbnail = thumbnail;
    this.playIcon = playIcon;
    this.selectionIcon = selectionIcon;
    this.progressBar = progressBar;
  }

  /**
   * Implementations store the item, mark it dirty and notify its BR id.
   */
  public abstract void setItem(@Nullable VideoFinalListModel.Data item);

  /**
   * Implementations store the listener, mark it dirty and notify its BR id.
   */
  public abstract void setActions(@Nullable VideoFinalListAdapter.FinalClickListener actions);
}
