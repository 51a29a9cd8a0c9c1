/*
 * Abstract binding for a language list item. It exposes a ConstraintLayout card, the language
 * image, a green tick image, an outer CardView and the name text. It also holds six protected
 * variables for the colours, an image URL, the language and a click callback, with the colours and
 * URL kept as strings. LanguageItemBindingImpl fills these fields and turns setter calls into
 * dirty bits for its binding pass.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.adapter.LanguageCallback;

import com.garmerel.cubit.models.ModuleListModel;

public abstract class LanguageItemBinding extends ViewDataBinding {
  public final ConstraintLayout languageCard;

  public final ImageView languageImage;

  public final ImageView greenTickImage;

  public final CardView cardView;

  public final TextView languageNameView;

  protected String mTextColor;

  protected String mBackgroundColor;

  protected String mTintColor;

  protected String mImageUrl;

  protected ModuleListModel.Language mLanguage;

  protected LanguageCallback mCallback;

  /**
   * Subclasses pass the six views in this order. The constructor runs before any variable is set,
   * so every variable field starts null.
   */
  protected LanguageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout languageCard, ImageView languageImage, ImageView greenTickImage,
      ImageView greenTickWithoutSelectedImage, CardView cardView, TextView languageNameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.languageCard = languageCard;
    this.languageImage = languageImage;
    this.greenTickImage = greenTickImage;
    this.cardView = cardView;
    this.languageNameView = languageNameView;
  }

  public abstract void setCallback(LanguageCallback callback);

  public abstract void setBackgroundColor(String backgroundColor);

  public abstract void setTextColor(String textColor);

  public abstract void setTintColor(String tintColor);

  public abstract void setLanguage(ModuleListModel.Language language);

  public abstract void setImageUrl(String imageUrl);
}
