/*
 * Binds a dialog layout that has no expressions: it only hands out references to a close icon, a
 * list and a submit text, and keeps the bookkeeping that data binding expects. mapBindings fills a
 * four-slot array, with slot 0 the root and slots 1 to 3 found by id from the static table. The
 * constructor casts them into fields and requests one pass, which only clears the dirty flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garmerel.cubit.R;

/**
 * The language bottom sheet (dialog_language_select): close icon, language grid and the submit
 * text. No variables; the views are reached by id only.
 */
public class LanguageSelectBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the views below are found by id.
        sIncludes = null;
        // Each number is a slot in the four-slot array that mapBindings returns, so a further view
        // found by id needs a new slot and a larger count in the constructor call.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icClose, 1);
        sViewsWithIds.put(R.id.recyclerViewLanguage, 2);
        sViewsWithIds.put(R.id.imageViewSubmit, 3);
    }
    public final ImageView icClose;
    public final RecyclerView recyclerViewLanguage;
    public final TextView imageViewSubmit;
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    public LanguageSelectBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LanguageSelectBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, so onFieldChange never has a field to
        // report.
        super(bindingComponent, root, 0);
        this.icClose = (ImageView) bindings[1];
        this.recyclerViewLanguage = (RecyclerView) bindings[2];
        this.imageViewSubmit = (TextView) bindings[3];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's mapping tag is cleared, and setRootTag then ties the root view to this
        // binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 stands for a full refresh. With no expressions, the pass it requests
                // only clears it, so hasPendingBindings is true just between invalidateAll and
                // that pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
