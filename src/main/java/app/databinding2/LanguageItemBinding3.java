/*
 * Abstract base for the language card binding: it keeps the card, its inner layout, two tick
 * images and the title label, and holds the six values a subclass binds. Each value has an
 * abstract setter so the subclass can store it, flag it and schedule a rebind.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.adapter.VideoLanguageAdapter.LanguageClickListener;

import com.garmerel.cubit.models.ModuleListModel;

public abstract class LanguageItemBinding3 extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    /**
     * imageTick is the view that LanguageCardBinding applies both the tint and the loaded language
     * image to.
     */
    public final ImageView imageTick;
    public final ImageView imageTickUnselected;
    public final CardView cardView;
    public final TextView titleLabel;
    /**
     * Subclass setters write these; each stays null until its setter is called.
     */
    protected LanguageClickListener languageListener;
    protected String backgroundColor;
    protected String textColor;
    protected String tintColor;
    protected ModuleListModel.Language language;
    protected String imageUrl;
    protected LanguageItemBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout, ImageView imageTick, ImageView imageTickUnselected
        , ImageView imageTickSelected, CardView cardView, TextView titleLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.imageTick = imageTick;
        this.imageTickUnselected = imageTickUnselected;
        this.cardView = cardView;
        this.titleLabel = titleLabel;
    }
    public abstract void setLanguageListener(LanguageClickListener languageListener);
    public abstract void setBackgroundColor(String backgroundColor);
    public abstract void setTextColor(String textColor);
    public abstract void setTintColor(String tintColor);
    public abstract void setLanguage(ModuleListModel.Language language);
    public abstract void setImageUrl(String imageUrl);
}
