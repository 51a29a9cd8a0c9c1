/*
 * Binds a GIF template card in three ways. The name label follows the item's name. A tap on the
 * card reports the item to ClickHandler.onItemClick, and a tap on the eye icon reports it to
 * onItemAction along with the eye icon's id. Two ClickListener instances share this binding as
 * their action and differ only in source id, which onItemClick switches on. setItem and
 * setCallback store into fields of BaseGifTemplateItemBinding and mark dirty bits. executeBindings
 * applies the name when the item changed and attaches both listeners only after a full
 * invalidation. setName has an empty body.
 */
package app.databinding2;

import android.view.View;

import com.garmerel.cubit.R;

public class GifTemplateItemBinding extends BaseGifTemplateItemBinding implements app.listener.ClickListener.ItemClickAction {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 5 (progress, main image, selection image) are mapped by id. Slots 0 to 2 (card,
     * name and eye icon) are not in this map.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.progress, 3);
        sViewsWithIds.put(R.id.imageView3, 4);
        sViewsWithIds.put(R.id.imageViewSelection, 5);
    }
    private final View.OnClickListener mImageViewEyeClickListener;
    private final View.OnClickListener mClickListener;

    public GifTemplateItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private GifTemplateItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[0]
            );
        // Tags are cleared on the three views that executeBindings later touches: eye icon, name
        // label and card.
        this.imageViewEye.setTag(null);
        this.nameText.setTag(null);
        this.cardView.setTag(null);
        setRootTag(root);
        // listeners
        mImageViewEyeClickListener = new app.listener.ClickListener(this, 2);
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
    public void setName(java.lang.String Name) {
    }
    @Override
    public void setCallback(app.adapter.ClickHandler Callback) {
        this.callback = Callback;
        synchronized(this) {
            // executeBindings never tests bit 0x1. The callback is read at click time, so setting
            // it needs no view update.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setItem(com.garmerel.cubit.models.GifTemplateListModel.Data Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View v) {
        // Any source id other than 1 or 2 falls through and does nothing.
        switch(sourceId) {
            case 1: {
                // card click
                com.garmerel.cubit.models.GifTemplateListModel.Data item = this.item;
                app.adapter.ClickHandler callback = this.callback;

                boolean callbackNotNull = (callback) != (null);
                if (callbackNotNull) {
                    callback.onItemClick(item);
                }
                break;
            }
            case 2: {
                // eye icon click
                com.garmerel.cubit.models.GifTemplateListModel.Data item = this.item;
                app.adapter.ClickHandler callback = this.callback;

                boolean callbackNotNull = (callback) != (null);
                if (callbackNotNull) {
                    // The eye icon's view id is passed along so the handler can tell which action
                    // on the item was taken.
                    callback.onItemAction(item, R.id.imageViewEye);
                }
                break;
            }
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
        com.garmerel.cubit.models.GifTemplateListModel.Data item = this.item;
        java.lang.String itemName = null;

        // Mask 0xc covers item (0x4) and full invalidation (0x8). After setItem alone, 0x4 & 0xc
        // is nonzero, so the name is reset. 0x4 & 0x8 is 0, so both listeners stay as they were.
        if ((dirtyFlags & 0xcL) != 0) {
            // read item.name
            itemName = (item != null) ? item.getName() : null;
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.imageViewEye.setOnClickListener(mImageViewEyeClickListener);
            this.cardView.setOnClickListener(mClickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, itemName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): callback
        flag 2 (0x4L): item
        flag 3 (0x8L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each variable answers to the BR id its setter notifies.
        boolean variableSet = true;
        // Ids other than 16 and 17 return false, signalling that this layout has no such variable.
        if (16 == variableId) {
            setCallback((app.adapter.ClickHandler) variable);
        }
        else if (17 == variableId) {
            setItem((com.garmerel.cubit.models.GifTemplateListModel.Data) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
