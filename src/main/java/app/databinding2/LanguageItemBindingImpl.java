/*
 * Binds a language list item. Each of the six setters stores its value and marks its own dirty
 * bit, and executeBindings applies only the view updates whose bits are set. Colours and images go
 * through static helpers on ModuleListModel. The outer card gets a ClickListener built around this
 * binding, and onItemClick passes the current language to the callback. setVariable routes values
 * by BR id to the same setters.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.garmerel.cubit.R;

public class LanguageItemBindingImpl extends LanguageItemBinding implements app.listener.ClickListener.ItemClickAction {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the two tick images are found by id, at slots 4 and 5. Slots 1 to 3 and the root at
        // slot 0 are found by their binding tags, for 6 slots in all.
        sViewsWithIds.put(R.id.imageViewGreenTick, 4);
        sViewsWithIds.put(R.id.imageViewGreenTickWithOutSelected, 5);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback2;

    public LanguageItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LanguageItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing the tags on the four views found by tag removes the markers mapBindings read.
        // setRootTag then stores this binding on the root.
        this.languageCard.setTag(null);
        this.languageImage.setTag(null);
        this.cardView.setTag(null);
        this.languageNameView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new app.listener.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the bit that every test in executeBindings includes, so a full
                // invalidation updates all views.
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
    public void setTextColor(String TextColor) {
        this.mTextColor = TextColor;
        synchronized(this) {
            // Each setter ORs in one bit, which keeps the bits from other setters called before
            // the next pass. notifyPropertyChanged uses the same id that setVariable accepts for
            // this variable.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setBackgroundColor(String BackgroundColor) {
        this.mBackgroundColor = BackgroundColor;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setTintColor(String TintColor) {
        this.mTintColor = TintColor;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setImageUrl(String ImageUrl) {
        this.mImageUrl = ImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setLanguage(com.garmerel.cubit.models.ModuleListModel.Language Language) {
        this.mLanguage = Language;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setCallback(app.adapter.LanguageCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // No view update tests the callback bit 0x10, because the callback is only read at
            // click time in onItemClick.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int position, android.view.View view) {
        // The callback and language are read when the click happens, so the latest setter values
        // are used even before a binding pass has run.
        app.adapter.LanguageCallback callback = mCallback;
        com.garmerel.cubit.models.ModuleListModel.Language historyModel = mLanguage;
        boolean callbackJavaLangObjectNull = false;



        callbackJavaLangObjectNull = (callback) != (null);
        // With no callback set, the click does nothing. When a callback exists, a null language is
        // still passed to it.
        if (callbackJavaLangObjectNull) {


            callback.onLanguageSelected(historyModel);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under one lock, so a setter that runs during this
            // pass sets its bit again for the next pass and the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String textColor = mTextColor;
        String backgroundColor = mBackgroundColor;
        String tintColor = mTintColor;
        String languageName = null;
        String imageUrl = mImageUrl;
        com.garmerel.cubit.models.ModuleListModel.Language language = mLanguage;
        // The name is read only when the language bit or the full-invalidate bit is set. A null
        // language leaves languageName null, and setText receives that null.
        if ((dirtyFlags & 0x60L) != 0 && language != null) {
            languageName = language.getName();
        }
        // Example: after setBackgroundColor alone, dirtyFlags is 0x2. Then 0x2 & 0x42 is nonzero,
        // so only this block runs. After invalidateAll, 0x40 matches every mask below.
        if ((dirtyFlags & 0x42L) != 0) {

            com.garmerel.cubit.models.ModuleListModel.LanguageSettings.setBackgroundColorOfLanguageCard(this.languageCard, backgroundColor);
        }
        if ((dirtyFlags & 0x44L) != 0) {

            com.garmerel.cubit.models.ModuleListModel.LanguageSettings.setTintImageLanguage(this.languageImage, tintColor);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            com.garmerel.cubit.models.ModuleListModel.Language.loadLanguageImage(this.languageImage, imageUrl);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // The listener is attached only on a full invalidation, since mCallback2 never
            // changes.
            this.cardView.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.languageNameView, languageName);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            com.garmerel.cubit.models.ModuleListModel.LanguageSettings.setTextColorOfLanguageCard(this.languageNameView, textColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): textColor
        flag 1 (0x2L): backgroundColor
        flag 2 (0x4L): tintColor
        flag 3 (0x8L): imageUrl
        flag 4 (0x10L): callback
        flag 5 (0x20L): language
        flag 6 (0x40L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each variable answers to the BR id its setter notifies.
        boolean variableSet = true;
        if (6 == variableId) {
            setTextColor((String) variable);
        }
        else if (5 == variableId) {
            setBackgroundColor((String) variable);
        }
        else if (7 == variableId) {
            setTintColor((String) variable);
        }
        else if (12 == variableId) {
            setImageUrl((String) variable);
        }
        else if (8 == variableId) {
            setLanguage((com.garmerel.cubit.models.ModuleListModel.Language) variable);
        }
        else if (2 == variableId) {
            setCallback((app.adapter.LanguageCallback) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
