/*
 * Binds a layout with no variables. The constructor maps thirteen views by slot and passes them to
 * LanguageSearchBinding. Each rebind only clears dirtyFlags, which is 0x1 after construction or
 * invalidateAll and 0 after a pass; that value is all hasPendingBindings reports.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garmerel.cubit.R;

public class LanguageSearchBindingImpl extends LanguageSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 12 come from view ids; slot 0 holds the root layout, whose binding tag the
        // constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_cancle, 1);
        sViewsWithIds.put(R.id.textView3, 2);
        sViewsWithIds.put(R.id.edttext_search_text, 3);
        sViewsWithIds.put(R.id.imageViewEdittextBG, 4);
        sViewsWithIds.put(R.id.imageViewEdittext, 5);
        sViewsWithIds.put(R.id.input_layout_languages, 6);
        sViewsWithIds.put(R.id.constraint_languages, 7);
        sViewsWithIds.put(R.id.languageName, 8);
        sViewsWithIds.put(R.id.imageViewLanguageBG, 9);
        sViewsWithIds.put(R.id.imageViewLanguage, 10);
        sViewsWithIds.put(R.id.btnClearAll, 11);
        sViewsWithIds.put(R.id.btnSubmit, 12);
    }
    // variables
    private long dirtyFlags = -1L;

    public LanguageSearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 is the array size, one past the highest slot, 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private LanguageSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows LanguageSearchBinding's parameters, not slot order; for
        // example, slot 11 is btnClearAll and slot 12 is btnSubmit.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[1]
                , (Button) bindings[11]
                , (Button) bindings[12]
                , (ConstraintLayout) bindings[7]
                , (TextInputEditText) bindings[3]
                , (ImageView) bindings[5]
                , (ImageView) bindings[4]
                , (ImageView) bindings[10]
                , (ImageView) bindings[9]
                , (TextInputLayout) bindings[6]
                , (TextView) bindings[8]
                , (TextView) bindings[2]
        );
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Leaves one pending pass, which does nothing but reset the flags.
        this.invalidateAll();
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate; resetting the flags is what makes
            // hasPendingBindings false.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (dirtyFlags != 0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // Nothing is observed, so no field change can call for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }
}
