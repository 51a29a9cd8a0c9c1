/*
 * Binds one template card whose only bindings are two click listeners. The data, the select
 * listener and the title are stored for use at click time, not drawn into views. Each setter
 * stores its value, sets its dirty bit, notifies its BR id and requests a rebind, while
 * executeBindings attaches the listeners only when the full-invalidate bit is set. A click reaches
 * onItemClick with source id 1 or 2, which reads the current data and listener and calls the
 * matching listener method.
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

import app.adapter.PosterTemplateAdapter;
import app.listener.ClickListener;

import com.garmerel.cubit.R;
import com.garmerel.cubit.models.PosterTemplateListModel;

/**
 * A poster template card (template_poster_template_list). A card click selects the template
 * (onDismissed); a click on the eye icon previews it (onRangeChanged with R.id.imageViewEye).
 */
public class PosterTemplateItemBinding extends PosterItemBaseBinding implements ClickListener.ItemClickAction {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The numbers index the seven-slot array from mapBindings, and slot 0, the root card, is
        // also a tagged view.
        sViewsWithIds = new SparseIntArray();
        // Slots 1 (title) and 2 (eye icon) are tagged views; slots 3 to 6 are found by id.
        sViewsWithIds.put(R.id.mConstraintLayout, 3);
        sViewsWithIds.put(R.id.progress, 4);
        sViewsWithIds.put(R.id.imageView3, 5);
        sViewsWithIds.put(R.id.imageViewSelection, 6);
    }

    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    /**
     * The title is kept for the setter only; the layout shows no expression with it.
     */
    private String mTitle;
    /**
     * Dirty bits: 0x1 data, 0x2 select listener, 0x4 title, 0x8 full invalidate.
     */
    private long mDirtyFlags = -1L;

    public PosterTemplateItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PosterTemplateItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast slots must follow the parameter order of the superclass constructor. Casting
        // the wrong slot either throws ClassCastException or, between two ImageViews, silently
        // wires the wrong view.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[3]
                , (ImageView) bindings[5]
                , (ImageView) bindings[2]
                , (ImageView) bindings[6]
                , (ProgressBar) bindings[4]
                , (TextView) bindings[1]
                , (CardView) bindings[0]
        );
        // The mapping tags are cleared on the three tagged views once they have been read.
        this.tickImage.setTag(null);
        this.textView.setTag(null);
        this.view.setTag(null);
        setRootTag(root);
        // The numbers 1 and 2 are the source ids that onItemClick switches on: 1 calls onDismissed
        // and 2 calls onRangeChanged. Both listeners are created before invalidateAll, so they
        // exist before the first pass can attach them.
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void setData(@Nullable PosterTemplateListModel.Data Data) {
        // Unlike invalidateAll, this ORs its bit in, so other pending bits survive.
        // executeBindings tests only 0x8, though, so a pass started here attaches nothing, and the
        // new value is seen only at the next click.
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setSelectListener(@Nullable PosterTemplateAdapter.PosterSelectListener SelectListener) {
        this.mSelectListener = SelectListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each variable answers to the BR id its setter notifies.
        boolean variableSet = true;
        // Any id other than 8, 16 or 4 returns false, telling the caller that this layout has no
        // such variable. A value of the wrong type throws ClassCastException at the setter's cast.
        if (8 == variableId) {
            setData((PosterTemplateListModel.Data) variable);
        }
        else if (16 == variableId) {
            setSelectListener((PosterTemplateAdapter.PosterSelectListener) variable);
        }
        else if (4 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackView) {
        // Both fields are read at click time; a null listener ignores the click.
        PosterTemplateListModel.Data data = this.mData;
        PosterTemplateAdapter.PosterSelectListener listener = this.mSelectListener;
        if (listener == null) {
            return;
        }
        // Source ids other than 1 and 2 fall through and do nothing, and data may still be null if
        // setData was never called.
        switch (sourceId) {
            case 1:
                listener.onDismissed(data);
                break;
            case 2:
                listener.onRangeChanged(data, R.id.imageViewEye);
                break;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so a setter that runs mid-pass sets its bit
        // for the next pass instead of losing it. Example: after construction the flags are 0x8,
        // so the first pass attaches both listeners. A later setData leaves 0x1, and 0x1 & 0x8 is
        // 0, so that pass attaches none.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listeners are attached once per full invalidate; they read the fields at click time.
        if ((dirtyFlags & 0x8L) != 0) {
            this.tickImage.setOnClickListener(this.mCallback2);
            this.view.setOnClickListener(this.mCallback1);
        }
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
            // This assigns rather than ORs, because the full pass it schedules makes the
            // per-variable bits redundant.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is registered and there is never a
        // change to handle.
        return false;
    }
}
