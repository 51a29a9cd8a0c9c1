/*
 * Binds one video template row: it shows the item's name in the title and sends taps on the card
 * and on the second image to the presenter. Setters mark bits in dirtyFlags and ask for a rebind.
 * executeBindings reads and clears those bits under the object lock and applies only the view
 * updates they select. Both click listeners call onItemClick with a source id, and it reads item
 * and presenter only at tap time.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.VideoTemplateListAdapter;
import app.listener.ClickListener;

import com.garmerel.cubit.R;
import com.garmerel.cubit.models.VideoTemplateListModel;

public class VideoTemplateItemBindingImpl extends VideoTemplateItemBinding implements ClickListener.ItemClickAction {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views found by id go to slots 3 to 6 of the bindings array. Slots 0 to 2 hold the tagged
        // views that the constructor passes to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mConstraintLayout, 3);
        sViewsWithIds.put(R.id.progress, 4);
        sViewsWithIds.put(R.id.imageView3, 5);
        sViewsWithIds.put(R.id.imageViewSelection, 6);
    }

    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    /**
     * Bit 0x2 is the presenter, 0x4 the item and 0x8 a full rebind. The constructor's
     * invalidateAll replaces the starting value -1 with 0x8.
     */
    private long dirtyFlags = -1L;

    public VideoTemplateItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 is the slot count, covering indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, sViewsWithIds));
    }

    private VideoTemplateItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[5]
                , (ImageView) bindings[2]
                , (ImageView) bindings[6]
                , (ConstraintLayout) bindings[3]
                , (ProgressBar) bindings[4]
                , (TextView) bindings[1]
                , (CardView) bindings[0]
        );
        this.imageTwo.setTag(null);
        this.titleText.setTag(null);
        this.cardView.setTag(null);
        setRootTag(root);
        // Source ids 1 and 2 pick the branch in onItemClick.
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void setLabel(@Nullable String label) {

    }

    @Override
    public void setPresenter(@Nullable VideoTemplateListAdapter.TemplateClickListener presenter) {
        // Sets only 0x2, and no branch of executeBindings checks it, since a tap reads presenter
        // directly.
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Ids 16 and 17 are the same ones matched in setVariable.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable VideoTemplateListModel.Data item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View callbackView) {
        // Case 1 comes from the card and case 2 from the second image. With a null presenter the
        // tap is dropped.
        switch (sourceId) {
            case 1: {
                VideoTemplateListModel.Data data = this.item;
                VideoTemplateListAdapter.TemplateClickListener listener = presenter;
                boolean processed = listener != null;
                if (processed) {
                    listener.onItemClick(data);
                }
                break;
            }
            case 2: {
                VideoTemplateListModel.Data data = this.item;
                VideoTemplateListAdapter.TemplateClickListener listener = presenter;
                boolean processed = listener != null;
                if (processed) {
                    listener.onItemPosition(data, R.id.imageViewEye);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are taken and zeroed inside the lock, so a setter that runs during binding
            // leaves a fresh bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String nameString = null;
        VideoTemplateListModel.Data data = this.item;
        // 0xC covers both the item bit and the full-rebind bit. After setItem alone the flags are
        // 0x4, so only the title changes; a null item sets the title text to null.
        if ((dirtyFlags & 0xCL) != 0) {
            if (data != null) {
                nameString = data.getName();
            }
        }
        // The listeners are attached only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            this.imageTwo.setOnClickListener(this.mCallback2);
            this.cardView.setOnClickListener(this.mCallback1);
        }
        if ((dirtyFlags & 0xCL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, nameString);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never causes a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each variable answers to the BR id its setter notifies.
        boolean variableSet = true;
        // Any other id returns false and sets nothing.
        if (16 == variableId) {
            setPresenter((VideoTemplateListAdapter.TemplateClickListener) variable);
        }
        else if (17 == variableId) {
            setItem((VideoTemplateListModel.Data) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
