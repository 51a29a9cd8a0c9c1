/*
 * Binding for a poster list row whose three images act as action buttons. The constructor maps six
 * slots and builds one ClickListener per image, each given this binding and an id that onItemClick
 * switches on; the first rebind attaches them. onItemClick reads the current data and listener and
 * calls onDelete, onEdit or onShare. setData and setListener only store values, mark dirty bits
 * and schedule a rebind.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.adapter.PosterListAdapter;
import app.listener.ClickListener;
import com.garmerel.cubit.R;
import com.garmerel.cubit.models.PosterFinalListModel;

public class PosterListBinding extends BasePosterListBinding implements ClickListener.ItemClickAction {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The progress bar and the list are found by id at slots 4 and 5; slot 0 is the card root
        // and slots 1 to 3 are the images.
        sViewsWithIds.put(R.id.progress, 4);
        sViewsWithIds.put(R.id.RecyclerVIew, 5);
    }
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback4;

    /**
     * Bits: 0x1 data, 0x2 listener, 0x4 full invalidation.
     */
    private long mDirtyFlags = -1L;

    public PosterListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PosterListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            );
        this.cardView.setTag(null);
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        this.thirdImage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new ClickListener(this, 3);
        mCallback6 = new ClickListener(this, 2);
        mCallback4 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public void setData(PosterFinalListModel.Data Data) {
        this.data = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The data is read again at click time, so the rebind scheduled here leaves the views as
        // they are.
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setListener(PosterListAdapter.PosterActionHandler Listener) {
        this.listener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so this never requests a rebind.
        return false;
    }
    @Override
    public final void onItemClick(int viewClickedId, View item) {
        switch(viewClickedId) {
            case 1: {
                PosterFinalListModel.Data data = this.data;
                PosterListAdapter.PosterActionHandler listener = this.listener;
                boolean listenerVarListenerNull = (listener) != (null);
                if (listenerVarListenerNull) {
                    listener.onDelete(data);
                }
                break;
            }
            case 2: {
                PosterFinalListModel.Data data = this.data;
                PosterListAdapter.PosterActionHandler listener = this.listener;
                boolean listenerVarListenerNull = (listener) != (null);
                if (listenerVarListenerNull) {
                    listener.onEdit(data);
                }
                break;
            }
            case 3: {
                PosterFinalListModel.Data data = this.data;
                PosterListAdapter.PosterActionHandler listener = this.listener;
                boolean listenerVarListenerNull = (listener) != (null);
                if (listenerVarListenerNull) {
                    listener.onShare(data);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a full invalidation, which the constructor guarantees
        // through invalidateAll; later data or listener changes leave them in place.
        if ((dirtyFlags & 0x4L) != 0) {
            this.firstImage.setOnClickListener(mCallback6);
            this.secondImage.setOnClickListener(mCallback4);
            this.thirdImage.setOnClickListener(mCallback5);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each variable answers to the BR id its setter notifies.
        boolean variableSet = true;
        // Other ids return false, and a value of the wrong type makes the cast throw.
        if (8 == variableId) {
            setData((PosterFinalListModel.Data) variable);
        }
        else if (16 == variableId) {
            setListener((PosterListAdapter.PosterActionHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
