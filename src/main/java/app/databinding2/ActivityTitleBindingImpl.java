/*
 * Binds an ActivityTitle model to the title bar. The constructor maps the inflated views into an
 * array by slot, hands them to ActivityTitleBinding2 and marks everything dirty. setTitle records
 * a change bit and observes the model, and executeBindings later copies the model's screen title
 * into titleText. State lives in dirtyFlags, a bit set guarded by this instance's lock: 0x1 means
 * the model reference or one of its properties changed, and 0x2 means a full rebind. Property
 * changes on the observed model come back through onFieldChange and set the same 0x1 bit.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garmerel.cubit.R;
import com.garmerel.cubit.models.ActivityTitle;

public class ActivityTitleBindingImpl extends ActivityTitleBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots in the array that mapBindings fills; slot 0 is the FrameLayout
        // root and slot 1, the title text, is found through its binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mt_container, 2);
        sViewsWithIds.put(R.id.root, 3);
        sViewsWithIds.put(R.id.inputContainer, 4);
        sViewsWithIds.put(R.id.mt_arrow, 5);
        sViewsWithIds.put(R.id.mt_editText, 6);
        sViewsWithIds.put(R.id.progressBarDoctor, 7);
        sViewsWithIds.put(R.id.mt_clear, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.LayoutImageViewBack, 10);
        sViewsWithIds.put(R.id.ImgViewBack, 11);
        sViewsWithIds.put(R.id.imageViewSelectLanguage, 12);
        sViewsWithIds.put(R.id.imageViewSelectLanguageIcon, 13);
        sViewsWithIds.put(R.id.imageViewSearch, 14);
    }

    // views
    @NonNull
    private final FrameLayout rootLayout;

    // variables
    private long dirtyFlags = -1L;

    public ActivityTitleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 15 is the array size, one past the highest slot, 14.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ActivityTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ImageView) bindings[11]
                , (LinearLayout) bindings[10]
                , (TextView) bindings[1]
                , (ImageView) bindings[14]
                , (ImageView) bindings[12]
                , (ImageView) bindings[13]
                , (LinearLayout) bindings[4]
                , (ImageView) bindings[5]
                , (ImageView) bindings[8]
                , (CardView) bindings[2]
                , (EditText) bindings[6]
                , (ProgressBar) bindings[7]
                , (RelativeLayout) bindings[3]
                , (Toolbar) bindings[9]
        );

        // Clears the binding tags that mapBindings read to find these views, so the views don't
        // keep them after setup.
        this.titleText.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Sets dirtyFlags to 0x2 so the first pass writes the title even when no model has been
        // set, giving null text.
        this.invalidateAll();
    }

    @Override
    public void setTitle(@Nullable ActivityTitle title) {
        // Observes the new model in local slot 0 and drops the listener on the previous one, so
        // later property changes arrive at onFieldChange with localFieldId 0.
        this.updateRegistration(0, title);
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // 1 is the id that setVariable maps back to setTitle.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Mask 0x3 covers both bits. After construction with no model the flags are 0x2, the mask
        // passes and the text is set to null. After setTitle the flags are 0x1 and getScreen_title
        // is read from the model. With flags 0 nothing is written.
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and resetting under the lock means a setter that runs during this pass sets
            // a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // bindings
        ActivityTitle title = this.title;
        // variables
        String titleStr = null;
        // conditionals
        boolean hasTitle = ((dirtyFlags & 0x3L) != 0
                && (title != null));
        // raw data
        if (hasTitle) {
            // value not null
            titleStr = title.getScreen_title();
        }

        // fields setter
        if ((dirtyFlags & 0x3L) != 0)
            TextViewBindingAdapter.setText(this.titleText, titleStr);

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after any setter
            // call or observed change.
            return (dirtyFlags != 0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags, since a 0x2 pass already rewrites everything a
            // 0x1 pass would.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only registered slot and holds the title model.
                return onChangeTitle((ActivityTitle) variable, variableId);
        }
        return false;
    }

    private boolean onChangeTitle(ActivityTitle title, int bId) {
        switch (bId) {
            // Id 0 is the data binding library's id for a change to the whole object; any other
            // property id returns false and leaves the view untouched.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each variable answers to the BR id its setter notifies.
        boolean variableSet = true;
        if (1 == variableId) {
            // The cast throws ClassCastException if a value that is not an ActivityTitle arrives
            // with id 1.
            setTitle((ActivityTitle) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
