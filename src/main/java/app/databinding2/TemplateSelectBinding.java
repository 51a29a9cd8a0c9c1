/*
 * Binds a content layout with fourteen views and no expressions. mapBindings fills a fifteen-slot
 * array, with the root in slot 0 and the rest found by id from the static table, and the
 * constructor hands slots 1 to 14 to the superclass in its parameter order. Its own work is
 * limited to clearing the root's tag, registering the root, and keeping one dirty flag that a pass
 * clears without touching any view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.garmerel.cubit.R;

/**
 * GIF template preview content (content_gif_template_preview): record data list, master and
 * template cards, change-template and submit buttons. No bound variables; views are resolved by id.
 */
public class TemplateSelectBinding extends PosterListBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id's number is its slot in the array. The superclass call reads the slots out of
        // numeric order (13, 14, 5, 10, and so on), so changing a number here means changing the
        // matching cast in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nestedScrollView, 1);
        sViewsWithIds.put(R.id.recyclerViewDoctorData, 2);
        sViewsWithIds.put(R.id.constraintLayoutMaster, 3);
        sViewsWithIds.put(R.id.textMasterFile, 4);
        sViewsWithIds.put(R.id.card_master_file_1, 5);
        sViewsWithIds.put(R.id.imageViewMaster, 6);
        sViewsWithIds.put(R.id.progress1, 7);
        sViewsWithIds.put(R.id.constraintLayoutTemplate, 8);
        sViewsWithIds.put(R.id.textTemplateFile, 9);
        sViewsWithIds.put(R.id.card_template_file, 10);
        sViewsWithIds.put(R.id.imageViewTemplate, 11);
        sViewsWithIds.put(R.id.progress, 12);
        sViewsWithIds.put(R.id.btn_change_template, 13);
        sViewsWithIds.put(R.id.btn_submit, 14);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;

    private long mDirtyFlags = -1L;

    public TemplateSelectBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private TemplateSelectBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed. The slots are grouped by view type
        // to match the superclass parameters: buttons, cards, constraint layouts, images, scroll
        // view, progress bars, list and texts.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.ProgressBar) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            );
        this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Sets a single full-refresh bit, replacing any others, and asks for a pass.
                // hasPendingBindings reports true until executeBindings clears it.
                mDirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is registered, so this returns false for every id and no change schedules a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }
}
