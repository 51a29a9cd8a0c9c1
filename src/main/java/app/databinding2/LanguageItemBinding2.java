/*
 * Binds one language card in a list. It holds six bindable values, and each setter stores its
 * value, sets its own dirty bit, notifies its BR id and schedules a rebind. executeBindings takes
 * a snapshot of the bits, clears them, and updates only the views whose inputs changed: the card
 * background from name, the image tint from date, the image from label, the text from the
 * language's name, and the text color from campName. A card click reaches onItemClick, which
 * passes the current language to the item handler's toggleDefault.
 */
package app.databinding2;

import android.view.View;

import com.garmerel.cubit.R;

public class LanguageItemBinding2 extends BaseModuleCardBinding implements app.listener.ClickListener.ItemClickAction {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The two tick images have no binding tags, so they take slots 4 and 5 of the six-slot
        // array. Slots 0 to 3 hold the tagged card, layout, image and text.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageViewGreenTick, 4);
        sViewsWithIds.put(R.id.imageViewGreenTickWithOutSelected, 5);
    }

    // listeners
    private final android.view.View.OnClickListener mCallback54;

    public LanguageItemBinding2(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LanguageItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        this.constraintRoot.setTag(null);
        this.firstImage.setTag(null);
        this.cardView.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback54 = new app.listener.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 marks a full rebind. The setter bits are 0x1 campName, 0x2 name, 0x4 date,
                // 0x8 label, 0x10 item and 0x20 language.
                mDirtyFlags = 0x40L;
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
    public void setItem(@androidx.annotation.Nullable app.adapter.LanguageListAdapter.LanguageSelectionHandler Item) {
        this.item = Item;
        synchronized(this) {
            // item is never read in executeBindings, only by onItemClick at click time, so this
            // bit causes no view update.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setName(@androidx.annotation.Nullable java.lang.String Name) {
        this.name = Name;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setCampName(@androidx.annotation.Nullable java.lang.String CampName) {
        this.campName = CampName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setDate(@androidx.annotation.Nullable java.lang.String Date) {
        this.date = Date;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setLanguage(@androidx.annotation.Nullable com.garmerel.cubit.models.ModuleListModel.Language Language) {
        this.language = Language;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setLabel(@androidx.annotation.Nullable java.lang.String Label) {
        this.label = Label;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        // Both values are copied first so the click uses one consistent pair. A null item makes
        // the click a no-op, while a null language is passed on as it is.
        app.adapter.LanguageListAdapter.LanguageSelectionHandler item = this.item;
        com.garmerel.cubit.models.ModuleListModel.Language language = this.language;
        boolean itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {
            item.toggleDefault(language);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The values are read after the bits are cleared, so a setter that runs now sets a new bit
        // and causes another pass.
        java.lang.String campName = this.campName;
        java.lang.String name = this.name;
        java.lang.String date = this.date;
        java.lang.String label = this.label;
        com.garmerel.cubit.models.ModuleListModel.Language language = this.language;
        java.lang.String languageName = null;

        // Each mask pairs one value's bit with the full-rebind bit 0x40. For example, setLanguage
        // alone gives dirtyFlags 0x20; 0x20 & 0x60 is non-zero, so the name is read and the text
        // is set, while every other mask misses.
        if ((dirtyFlags & 0x60L) != 0) {
                // A null language leaves languageName null, and that null is still passed to
                // setText below.
                if (language != null) {
                    // read language.name
                    languageName = language.getName();
                }
        }

        if ((dirtyFlags & 0x42L) != 0) {
                com.garmerel.cubit.models.ModuleListModel.LanguageSettings.setBackgroundColorOfLanguageCard(this.constraintRoot, name);
        }
        // firstImage is touched by two steps, the tint from date and the image from label. Each
        // step runs only when its own value or a full rebind is dirty.
        if ((dirtyFlags & 0x44L) != 0) {
                com.garmerel.cubit.models.ModuleListModel.LanguageSettings.setTintImageLanguage(this.firstImage, date);
        }
        if ((dirtyFlags & 0x48L) != 0) {
                com.garmerel.cubit.models.ModuleListModel.Language.loadLanguageImage(this.firstImage, label);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // The click wrapper is attached only on a full rebind. Changing item or language later
            // needs no reattachment, because onItemClick reads both when the click arrives.
            this.cardView.setOnClickListener(mCallback54);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, languageName);
        }
        if ((dirtyFlags & 0x41L) != 0) {
                com.garmerel.cubit.models.ModuleListModel.LanguageSettings.setTextColorOfLanguageCard(this.textView, campName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each variable answers to the BR id its setter notifies.
        boolean variableSet = true;
        // The ids follow the setters' notifyPropertyChanged calls: 2 item, 5 name, 6 campName, 7
        // date, 8 language and 12 label. The cast throws ClassCastException if a value of the
        // wrong type is passed.
        if (2 == variableId) {
            setItem((app.adapter.LanguageListAdapter.LanguageSelectionHandler) variable);
        }
        else if (5 == variableId) {
            setName((java.lang.String) variable);
        }
        else if (6 == variableId) {
            setCampName((java.lang.String) variable);
        }
        else if (7 == variableId) {
            setDate((java.lang.String) variable);
        }
        else if (8 == variableId) {
            setLanguage((com.garmerel.cubit.models.ModuleListModel.Language) variable);
        }
        else if (12 == variableId) {
            setLabel((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
