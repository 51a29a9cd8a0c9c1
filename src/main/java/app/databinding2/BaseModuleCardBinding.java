/*
 * Base binding for a module card. It exposes the root constraint layout, two images, the card and
 * a text view, and declares setters for a LanguageSelectionHandler, name, camp name, date,
 * language and label that a subclass implements.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.adapter.LanguageListAdapter;
import com.garmerel.cubit.models.ModuleListModel;

public abstract class BaseModuleCardBinding extends ViewDataBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;
    public final android.widget.ImageView firstImage;
    public final android.widget.ImageView secondImage;
    public final androidx.cardview.widget.CardView cardView;
    public final android.widget.TextView textView;

    /**
     * A subclass passes the views it mapped from the layout, and the three leading arguments go
     * straight to ViewDataBinding.
     */
    protected BaseModuleCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout constraintRoot
        , android.widget.ImageView firstImage
        , android.widget.ImageView secondImage
        , android.widget.ImageView card
        , androidx.cardview.widget.CardView cardView
        , android.widget.TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintRoot = constraintRoot;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.cardView = cardView;
        this.textView = textView;
    }
    /**
     * Each abstract setter pairs with a protected field of the same name below, which gives a
     * subclass a place to keep the bound value for its rebinding pass.
     */
    public abstract void setItem(LanguageListAdapter.LanguageSelectionHandler item);
    public abstract void setName(String name);
    public abstract void setCampName(String campName);
    public abstract void setDate(String date);
    public abstract void setLanguage(ModuleListModel.Language language);
    public abstract void setLabel(String label);
    protected LanguageListAdapter.LanguageSelectionHandler item;
    protected String name;
    protected String campName;
    protected String date;
    protected ModuleListModel.Language language;
    protected String label;
}
