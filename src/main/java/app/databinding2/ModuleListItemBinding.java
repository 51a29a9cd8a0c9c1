/*
 * Binding for a module list item with three variables: title, moduleData and subtitle. Each setter
 * stores its value, sets one dirty bit and schedules a rebind. executeBindings then reads the bits
 * and updates only the affected views: the capitalized module name in textViewValue, the icon
 * through loadCampImage with the subtitle, and dividerTop through setCampListBG with the title.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.garmerel.cubit.R;
import com.garmerel.cubit.models.ModuleListModel;

public class ModuleListItemBinding extends AbstractModuleListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 4 to 21 come from these ids; slots 0 to 3 are filled without this table.
        // mapBindings is asked for 22 slots to cover them all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constMain, 4);
        sViewsWithIds.put(R.id.txt_module_name, 5);
        sViewsWithIds.put(R.id.txt_label_name, 6);
        sViewsWithIds.put(R.id.txt_camp_date, 7);
        sViewsWithIds.put(R.id.imageViewExpand, 8);
        sViewsWithIds.put(R.id.constrainetExpand, 9);
        sViewsWithIds.put(R.id.viewHorizontal, 10);
        sViewsWithIds.put(R.id.consModuleGraph, 11);
        sViewsWithIds.put(R.id.imageViewModuleGraph, 12);
        sViewsWithIds.put(R.id.textViewDoctor, 13);
        sViewsWithIds.put(R.id.view1, 14);
        sViewsWithIds.put(R.id.constRequested, 15);
        sViewsWithIds.put(R.id.textViewRequestedCount, 16);
        sViewsWithIds.put(R.id.textViewRequested, 17);
        sViewsWithIds.put(R.id.view2, 18);
        sViewsWithIds.put(R.id.constGeneratd, 19);
        sViewsWithIds.put(R.id.textViewGeneratedCount, 20);
        sViewsWithIds.put(R.id.textViewGenerated, 21);
    }

    /**
     * Bits: 0x1 title, 0x2 moduleData, 0x4 subtitle, 0x8 full invalidation. The value -1 sets all
     * of them until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ModuleListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ModuleListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[21]
            , (com.daasuu.cat.CountAnimationTextView) bindings[20]
            , (android.widget.TextView) bindings[17]
            , (com.daasuu.cat.CountAnimationTextView) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[10]
            );
        // The tags used while mapping are cleared on these views, and the root then receives this
        // binding through setRootTag.
        this.cardView.setTag(null);
        this.icon.setTag(null);
        this.textViewValue.setTag(null);
        this.dividerTop.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x8L;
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
    public void setTitle(String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells registered property callbacks that title changed, then
        // requestRebind schedules the pass that reads the new value.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setModuleData(ModuleListModel.Data ModuleData) {
        this.moduleData = ModuleData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so changes inside the variables are not tracked; only calls
        // to the setters bring a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a setter that runs during the
            // pass sets new bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = this.title;
        ModuleListModel.Data moduleData = this.moduleData;
        java.lang.String subtitle = this.subtitle;

        // Each mask adds the 0x8 invalidation bit to the variable's own bit: 0x9 is title or full,
        // 0xa is moduleData or full, and below, 0xc is subtitle or full. For example, after only
        // setSubtitle the flags are 0x4, so only the icon is reloaded.
        boolean titleChanged = (dirtyFlags & 0x9L) != 0;
        boolean moduleDataChanged = (dirtyFlags & 0xaL) != 0;

        // module name with the first letter upper case and the rest lower case
        java.lang.String capitalizedName = null;
        // For a name of "cARDIO" the first letter is "c" and the rest is "ARDIO", giving "C" plus
        // "ardio", which is "Cardio".
        if (moduleDataChanged) {
            java.lang.String moduleName = null;
            if (moduleData != null) {
                moduleName = moduleData.getName();
            }
            java.lang.String firstLetter = null;
            java.lang.String remainder = null;
            if (moduleName != null) {
                // An empty name gives two empty parts, so the text stays empty.
                firstLetter = moduleName.substring(0, Math.min(1, moduleName.length()));
                remainder = moduleName.substring(firstLetter.length());
            }
            java.lang.String upperFirstLetter = (firstLetter != null) ? firstLetter.toUpperCase() : null;
            if (remainder != null) {
                capitalizedName = remainder.toLowerCase();
            }
            capitalizedName = upperFirstLetter + capitalizedName;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ModuleListModel.Data.loadCampImage(this.icon, subtitle);
        }
        if (moduleDataChanged) {
            // The text is only written when moduleData changed or everything was invalidated, so a
            // title or subtitle change leaves it as last set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewValue, capitalizedName);
        }
        if (titleChanged) {
            ModuleListModel.ModuleSettings.setCampListBG(this.dividerTop, title);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each variable answers to the BR id its setter notifies.
        boolean variableSet = true;
        // A value of the wrong type makes the cast throw ClassCastException. A match goes through
        // the setter, so it also notifies and schedules a rebind.
        if (4 == variableId) {
            setTitle((String) variable);
        }
        else if (8 == variableId) {
            setModuleData((ModuleListModel.Data) variable);
        }
        else if (9 == variableId) {
            setSubtitle((String) variable);
        }
        else {
            // An unknown id returns false, so the caller can tell the variable is not part of this
            // layout.
            variableSet = false;
        }
        return variableSet;
    }
}
