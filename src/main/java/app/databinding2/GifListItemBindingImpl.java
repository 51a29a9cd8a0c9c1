/*
 * Turns taps on the card's three images into GifActionListener calls that carry the bound Data.
 * Three ClickListener handlers are built with source ids 2, 1 and 3 for the first, second and
 * third image and attached on the first executeBindings, and onItemClick switches on that id. Both
 * data and listener are read at tap time, so setData and setListener only flag and notify without
 * re-attaching anything.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.listener.ClickListener;

import com.garmerel.cubit.R;

public class GifListItemBindingImpl extends GifListItemBinding implements app.listener.ClickListener.ItemClickAction {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes;
  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    includes = null;
    // Six slots: 0 card root, 1 second image, 2 first image, 3 third image, 4 progress bar, 5
    // nested RecyclerView; the last two are found by these ids.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.progress, 4);
    viewsWithIds.put(R.id.RecyclerVIew, 5);
  }
  @Nullable
  private final View.OnClickListener firstImageClickListener;
  @Nullable
  private final View.OnClickListener thirdImageClickListener;
  @Nullable
  private final View.OnClickListener secondImageClickListener;
  /**
   * All bits start set until the constructor's invalidateAll narrows them to 0x4.
   */
  private long dirtyFlags = 0xffffffffffffffffL;

  public GifListItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
  }
  private GifListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (androidx.cardview.widget.CardView) bindings[0]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ProgressBar) bindings[4]
        );
    // Clears the binding tags on the four views that were mapped through them.
    this.card.setTag(null);
    this.firstImage.setTag(null);
    this.secondImage.setTag(null);
    this.thirdImage.setTag(null);

    setRootTag(root);
    // listeners
    this.firstImageClickListener = new ClickListener(this, 2);
    this.thirdImageClickListener = new ClickListener(this, 3);
    this.secondImageClickListener = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the full-rebind bit, the only one executeBindings tests.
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
  public void setData(@Nullable com.garmerel.cubit.models.GifFinalListModel.Data Data) {
      this.data = Data;
      synchronized(this) {
          // 0x1 marks data as changed, and 8 is the id setVariable matches for it; executeBindings
          // never reads this bit.
          dirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(8);
      super.requestRebind();
  }

  @Override
  public void setListener(@Nullable app.adapter.GifListAdapter.GifActionListener Listener) {
      this.listener = Listener;
      synchronized(this) {
          // 0x2 marks the listener, and 16 is its id in setVariable; the new listener takes effect
          // on the next tap.
          dirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(16);
      super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
    // data
    com.garmerel.cubit.models.GifFinalListModel.Data data = null;
    // listener
    app.adapter.GifListAdapter.GifActionListener listener = this.listener;
    // listener != null
    boolean listenerJavaLangObjectNull = false;



    // A sourceId other than 1, 2 or 3 matches no case, so nothing is called.
    switch(sourceId) {

      case 2: {

        data = this.data;
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {

          listener.onFirstImageClick(data);
        }
        break;
      }
      case 3: {

        data = this.data;
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {

          listener.onThirdImageClick(data);
        }
        break;
      }
      case 1: {

        data = this.data;
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {

          listener.onSecondImageClick(data);
        }
        break;
      }
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    // The three image handlers are attached only on a full rebind, as after construction.
    if ((dirtyFlags & 0x4L) != 0) {

        this.firstImage.setOnClickListener(this.firstImageClickListener);
        this.secondImage.setOnClickListener(this.secondImageClickListener);
        this.thirdImage.setOnClickListener(this.thirdImageClickListener);
    }
  }
  /* flag mapping
      flag 0 (0x1L): data
      flag 1 (0x2L): listener
      flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each variable answers to the BR id its setter notifies.
        boolean variableSet = true;
        // A value of the wrong type for id 8 or 16 fails the cast with ClassCastException instead
        // of returning false.
        if (8 == variableId) {
            setData((com.garmerel.cubit.models.GifFinalListModel.Data) variable);
        }
        else if (16 == variableId) {
            setListener((app.adapter.GifListAdapter.GifActionListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
