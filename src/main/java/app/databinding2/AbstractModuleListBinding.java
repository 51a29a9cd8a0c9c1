/*
 * Base for a card binding that exposes the card's views and three bound values: a title, a
 * subtitle and a ModuleListModel.Data. The constructor takes the views a subclass maps from its
 * layout and keeps them in public final fields. The setters are abstract, so each subclass decides
 * how a new value is stored and when the views rebind.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.daasuu.cat.CountAnimationTextView;
import com.garmerel.cubit.models.ModuleListModel;

public abstract class AbstractModuleListBinding extends ViewDataBinding {

    /**
     * These hold the current bound values for a subclass's binding code; they are protected so
     * subclass setters can write them.
     */
    protected String title;
    protected ModuleListModel.Data moduleData;
    protected String subtitle;

    public abstract void setTitle(String title);

    public abstract void setModuleData(ModuleListModel.Data model);

    public abstract void setSubtitle(String subtitle);

    /**
     * Each view field is assigned once in the constructor and cannot change afterwards, so callers
     * may keep references to them.
     */
    public final CardView cardView;
    public final ImageView icon;
    public final ConstraintLayout layoutTop;
    public final ConstraintLayout layoutMiddle;
    public final ConstraintLayout layoutBottom;
    public final ConstraintLayout layoutFooter;
    public final ConstraintLayout layoutExtra;
    public final ImageView imageViewArrow;
    public final ImageView imageViewBadge;
    public final CountAnimationTextView countViewOne;
    public final CountAnimationTextView countViewTwo;
    public final TextView textViewLabel;
    public final TextView textViewValue;
    public final TextView textViewTotal;
    public final TextView textViewUnit;
    public final View dividerTop;
    public final View dividerBottom;
    protected AbstractModuleListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardView
            , ImageView icon
            , ConstraintLayout layoutTop
            , ConstraintLayout layoutMiddle
            , ConstraintLayout layoutBottom
            , ConstraintLayout layoutFooter
            , ConstraintLayout layoutExtra
            , ImageView imageViewArrow
            , ImageView imageViewBadge
            , TextView textViewExtraOne
            , TextView textViewExtraTwo
            , CountAnimationTextView countViewOne
            , TextView textViewExtraThree, CountAnimationTextView countViewTwo, TextView textViewLabel
            , TextView textViewValue, TextView textViewTotal, TextView textViewUnit
            , View dividerTop, View dividerBottom
            , View viewExtraOne, View viewExtraTwo
    ) {
        // Java requires the super call first, so ViewDataBinding receives the component, the root
        // view and the number of observed local fields before any view is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.icon = icon;
        this.layoutTop = layoutTop;
        this.layoutMiddle = layoutMiddle;
        this.layoutBottom = layoutBottom;
        this.layoutFooter = layoutFooter;
        this.layoutExtra = layoutExtra;
        this.imageViewArrow = imageViewArrow;
        this.imageViewBadge = imageViewBadge;
        this.countViewOne = countViewOne;
        this.countViewTwo = countViewTwo;
        this.textViewLabel = textViewLabel;
        this.textViewValue = textViewValue;
        this.textViewTotal = textViewTotal;
        this.textViewUnit = textViewUnit;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
    }

}
