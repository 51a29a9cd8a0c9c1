package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.VideoFinalListAdapter;
import app.listener.ClickListener;

import com.garmerel.cubit.R;
import com.garmerel.cubit.models.VideoFinalListModel;

/**
 * One video result card (template_video_final_list). Taps: download icon -> onItemClick, result
 * image -> onItemRemove, share icon -> onItemShare (the adapter maps them to download, play, share).
 */
public class VideoItemBinding extends VideoItemBaseBinding implements ClickListener.ItemClickAction {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes;
  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    includes = null;
    viewsWithIds = new SparseIntArray();
    // The list, the progress bar and the play overlay are found by id; the card and the three
    // tappable images by tag.
    viewsWithIds.put(R.id.progress, 4);
    viewsWithIds.put(R.id.RecyclerVIew, 5);
    viewsWithIds.put(R.id.imageViewPlayIcon, 6);
  }
  @Nullable
  private final View.OnClickListener downloadClickListener;
  @Nullable
  private final View.OnClickListener playClickListener;
  @Nullable
  private final View.OnClickListener shareClickListener;
  /**
   * All bits set keeps the binding pending until the constructor's invalidateAll sets it to 0x4.
   */
  private long dirtyFlags = 0xffffffffffffffffL;

  public VideoItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: 0 is the card, 1 to 3 are the tagged tappable images, and 4 to 6 are found by
    // id.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
  }
  private VideoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is the card (the root); slot 1 the result image, 2 the download icon, 3 the share icon.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (androidx.cardview.widget.CardView) bindings[0]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ProgressBar) bindings[4]
        );
    // Only the four tagged views, slots 0 to 3, have their mapping tags cleared.
    this.card.setTag(null);
    this.eyeIcon.setTag(null);
    this.thumbnail.setTag(null);
    this.playIcon.setTag(null);
    setRootTag(root);
    // listeners
    this.downloadClickListener = new ClickListener(this, 2);
    this.playClickListener = new ClickListener(this, 1);
    this.shareClickListener = new ClickListener(this, 3);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning 0x4 alone drops any earlier item or actions bits. executeBindings reads only
        // 0x4.
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void setItem(@Nullable VideoFinalListModel.Data Item) {
      // The item is read at tap time, so setting it only affects the next tap, not the views.
      this.item = Item;
      synchronized(this) {
          // executeBindings never reads 0x1. This bit only keeps hasPendingBindings true until the
          // next pass.
          dirtyFlags |= 0x1L;
      }
      // BR ids 17 and 16 are the same numbers setVariable matches. Changing one requires changing
      // both places.
      notifyPropertyChanged(17);
      super.requestRebind();
  }

  @Override
  public void setActions(@Nullable VideoFinalListAdapter.FinalClickListener Actions) {
      this.actions = Actions;
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(16);
      super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Each variable answers to the BR id its setter notifies.
    boolean variableSet = true;
    if (17 == variableId) {
        setItem((VideoFinalListModel.Data) variable);
    }
    else if (16 == variableId) {
        setActions((VideoFinalListAdapter.FinalClickListener) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void onItemClick(int sourceId, View callbackView) {
    VideoFinalListModel.Data item = this.item;
    VideoFinalListAdapter.FinalClickListener actions = this.actions;
    // With no actions set, taps are ignored; the item passed may be null if setItem was not called.
    if (actions == null) {
      return;
    }
    switch(sourceId) {
      // The download icon goes to onItemClick, the result image to onItemRemove, and share to
      // onItemShare.
      case 2:
        actions.onItemClick(item);
        break;
      case 1:
        actions.onItemRemove(item);
        break;
      case 3:
        actions.onItemShare(item);
        break;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    // The click listeners are attached only on a full invalidation, flag 0x4.
    if ((dirtyFlags & 0x4L) != 0) {
        // thumbnail is the download icon, eyeIcon the result image and playIcon the share icon.
        this.thumbnail.setOnClickListener(this.downloadClickListener);
        this.eyeIcon.setOnClickListener(this.playClickListener);
        this.playIcon.setOnClickListener(this.shareClickListener);
    }
  }
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): actions
      flag 2 (0x4L): null
    flag mapping end*/
}
