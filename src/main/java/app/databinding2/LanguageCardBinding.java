/*
 * Binds one selectable language card: six variables (listener, three colours, the language model
 * and an image URL) each have a setter that stores the value, sets its own dirty bit and schedules
 * a rebind. executeBindings then applies only the work whose bits are set, through static helpers
 * on the language model classes. A click on the card reaches onItemClick through a ClickListener
 * built once in the constructor, and it forwards the current language to the listener.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.adapter.VideoLanguageAdapter.LanguageClickListener;
import app.listener.ClickListener;

import com.garmerel.cubit.R;
import com.garmerel.cubit.models.ModuleListModel;

public class LanguageCardBinding extends LanguageItemBinding3 implements ClickListener.ItemClickAction {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the two tick images need id lookups; the root card, inner layout, first image and
        // title take the other slots, giving six in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageViewGreenTick, 4);
        sViewsWithIds.put(R.id.imageViewGreenTickWithOutSelected, 5);
    }
    /**
     * Bits: 0x1 text colour, 0x2 background, 0x4 tint, 0x8 image URL, 0x10 listener, 0x20
     * language, 0x40 full invalidate; -1 keeps all pending until invalidateAll sets 0x40.
     */
    private long mDirtyFlags = -1L;
    private final View.OnClickListener clickListener;
    public LanguageCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LanguageCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (CardView) bindings[0]
            , (TextView) bindings[3]
            );
        this.rootLayout.setTag(null);
        this.imageTick.setTag(null);
        this.cardView.setTag(null);
        this.titleLabel.setTag(null);
        setRootTag(root);
        // The binding itself is the ItemClickAction given to this ClickListener; it is created
        // before invalidateAll so the first executeBindings has a listener to attach to the card.
        clickListener = new app.listener.ClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void setLanguageListener(LanguageClickListener LanguageListener) {
        this.languageListener = LanguageListener;
        // The listener bit has no matching step in executeBindings: onItemClick reads the field at
        // click time, so a new listener takes effect without any view update.
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setBackgroundColor(String BackgroundColor) {
        this.backgroundColor = BackgroundColor;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setTextColor(String TextColor) {
        this.textColor = TextColor;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setTintColor(String TintColor) {
        this.tintColor = TintColor;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setLanguage(ModuleListModel.Language Language) {
        this.language = Language;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setImageUrl(String ImageUrl) {
        this.imageUrl = ImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public final void onItemClick(int position, View v) {
        // languageListener
        LanguageClickListener languageListener = this.languageListener;
        // language
        ModuleListModel.Language language = this.language;
        // languageListener != null
        boolean languageListenerJavaLangObjectNull = false;
        // With no listener the click is ignored; the language is passed on even when it is null.
        languageListenerJavaLangObjectNull = (languageListener) != (null);
        if (languageListenerJavaLangObjectNull) {
            languageListener.onLanguageClick(language);
        }
   }
    @Override
    protected void executeBindings() {
        // Example: after only setTintColor, dirtyFlags is 0x4; 0x44 matches and the tint is
        // applied, while 0x42, 0x48, 0x40, 0x60 and 0x41 all miss, so nothing else is touched.
        // After invalidateAll (0x40) every step runs.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // textColor
        String textColor = this.textColor;
        // backgroundColor
        String backgroundColor = this.backgroundColor;
        // tintColor
        String tintColor = this.tintColor;
        // imageUrl
        String imageUrl = this.imageUrl;
        // model
        ModuleListModel.Language model = this.language;
        // model.name
        String modelName = null;
        // model != null
        boolean modelJavaLangObjectNull = false;
        modelJavaLangObjectNull = (model) != (null);
        // The name is read only when the language or full-invalidate bit is set; with a null
        // language it stays null and null reaches setText.
        if ((dirtyFlags & 0x60L) != 0) {
            if(modelJavaLangObjectNull) {
                modelName = model.getName();
            }
        }
        if ((dirtyFlags & 0x42L) != 0) {
            ModuleListModel.LanguageSettings.setBackgroundColorOfLanguageCard(this.rootLayout, backgroundColor);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            ModuleListModel.LanguageSettings.setTintImageLanguage(this.imageTick, tintColor);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            // Both the tint and the loaded image go to imageTick, so an image-URL change and a
            // tint change act on the same view.
            ModuleListModel.Language.loadLanguageImage(this.imageTick, imageUrl);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // The click listener is attached only on a full invalidate, since that listener never
            // changes after construction.
            this.cardView.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleLabel, modelName);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            ModuleListModel.LanguageSettings.setTextColorOfLanguageCard(this.titleLabel, textColor);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each variable answers to the BR id its setter notifies.
        boolean variableSet = true;
        // A value of the wrong type for its id throws ClassCastException from the cast; an unknown
        // id leaves everything untouched and returns false.
        if (2 == variableId) {
            setLanguageListener((LanguageClickListener) variable);
        }
        else if (5 == variableId) {
            setBackgroundColor((String) variable);
        }
        else if (6 == variableId) {
            setTextColor((String) variable);
        }
        else if (7 == variableId) {
            setTintColor((String) variable);
        }
        else if (8 == variableId) {
            setLanguage((ModuleListModel.Language) variable);
        }
        else if (12 == variableId) {
            setImageUrl((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
