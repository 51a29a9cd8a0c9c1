/*
 * Binds a GIF list card: the title text follows the GifData item's name, and card clicks go to the
 * GifCallback. The data and callback setters store the value in fields inherited from
 * GifItemBinding, set a dirty bit, notify their property id and request a rebind. executeBindings
 * reads and clears the bits under the lock. It rebinds the title when the data or everything
 * changed, and attaches the card listener only on a full invalidation. setGifUrl has an empty
 * body.
 */
package app.databinding2;

import android.view.View;

import com.garmerel.cubit.R;

public class GifMasterListItemBinding extends GifItemBinding implements app.listener.ClickListener.ItemClickAction {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 to 4 are mapped by id. Slot 0 (the card) and slot 1 (the title) are not in this map.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.progress, 2);
        sViewsWithIds.put(R.id.imageView3, 3);
        sViewsWithIds.put(R.id.imageViewSelection, 4);
    }
    /**
     * Created with source id 1 for the card. onItemClick does not branch on the source id.
     */
    private final View.OnClickListener mClickListener;

    public GifMasterListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private GifMasterListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[0]
            );
        this.gifTitle.setTag(null);
        this.gifCard.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener = new app.listener.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public void setGifUrl(String GifUrl) {
    }
    @Override
    public void setCallback(app.adapter.GifCallback Callback) {
        this.mGifCallback = Callback;
        synchronized(this) {
            // executeBindings never tests bit 0x4. The callback is read when the card is clicked,
            // so no view has to change.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setGifData(com.garmerel.cubit.models.GifMasterListModel.Data GifData) {
        this.mGifData = GifData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View v) {
        // Both fields are copied to locals so the null check and the call use one pair. A null
        // gifData is still passed on whenever the callback is set.
        com.garmerel.cubit.models.GifMasterListModel.Data gifData = mGifData;
        app.adapter.GifCallback callback = mGifCallback;

        boolean callbackNotNull = (callback) != (null);
        if (callbackNotNull) {
            callback.onItemClick(gifData);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garmerel.cubit.models.GifMasterListModel.Data gifData = mGifData;
        java.lang.String gifDataName = null;

        // The mask 0xa combines gifData (0x2) and full invalidation (0x8). After setGifData alone,
        // dirtyFlags is 0x2: the title is reset, but the listener, guarded by 0x8, is not
        // reattached.
        if ((dirtyFlags & 0xaL) != 0) {
            // read gifData.name
            gifDataName = (gifData != null) ? gifData.getName() : null;
        }
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gifTitle, gifDataName);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.gifCard.setOnClickListener(mClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): gifData
        flag 2 (0x4L): callback
        flag 3 (0x8L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each variable answers to the BR id its setter notifies.
        boolean variableSet = true;
        // Any other id returns false, telling the caller this layout has no such variable.
        if (16 == variableId) {
            setCallback((app.adapter.GifCallback) variable);
        }
        else if (17 == variableId) {
            setGifData((com.garmerel.cubit.models.GifMasterListModel.Data) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
