package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.garmerel.cubit.R;

/**
 * Records list with no variables; the dirty flag only drives the first empty pass.
 */
public class RecordsListBinding extends BaseRecordsListBinding  {

    private static final ViewDataBinding.f_2 sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The recycler view found under this id fills the recyclerView field through slot 1.
        sViewsWithIds.put(R.id.recyclerViewActionGifList, 1);
        sViewsWithIds.put(R.id.textNoRecords, 2);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;

    private long mDirtyFlags = -1L;

    public RecordsListBinding(androidx.databinding.e_2 bindingComponent, View root) {
        // Three slots: the root in 0 and the two id-mapped views in 1 and 2.
        this(bindingComponent, root, ViewDataBinding.w(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RecordsListBinding(androidx.databinding.e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        D(root);

        t();
    }

    @Override
    public void t() {
        synchronized (this) {
                // 0x1 is the only flag, meaning rebind-all.
                mDirtyFlags = 0x1L;
        }
        B();
    }

    @Override
    public boolean s() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    protected boolean x(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void j() {
        // No expressions to evaluate, so a pass only clears the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
