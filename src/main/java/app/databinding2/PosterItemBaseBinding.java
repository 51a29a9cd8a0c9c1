/*
 * Declares the shape of a poster item binding: six public views for the thumbnail, two tick
 * images, progress bar, caption and card, plus bindable poster data and a selection listener.
 * Subclasses supply the setters for data, listener and title. The constructor stores the views
 * after the base class is set up.
 */
package app.databinding2;

public abstract class PosterItemBaseBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.ImageView thumbnail;
    @androidx.annotation.NonNull
    public final android.widget.ImageView tickImage;
    @androidx.annotation.NonNull
    public final android.widget.ImageView tickImageSelected;
    @androidx.annotation.NonNull
    public final android.widget.ProgressBar progressBar;
    @androidx.annotation.NonNull
    public final android.widget.TextView textView;
    @androidx.annotation.NonNull
    public final androidx.cardview.widget.CardView view;
    /**
     * These fields are protected so that a subclass setter can store a value and the subclass's
     * binding code can read it.
     */
    @androidx.databinding.Bindable
    protected com.garmerel.cubit.models.PosterTemplateListModel.Data mData;
    @androidx.databinding.Bindable
    protected app.adapter.PosterTemplateAdapter.PosterSelectListener mSelectListener;

    /**
     * Arguments are positional. Three are ImageViews in a row, so swapping two would still compile
     * but bind the wrong image.
     */
    protected PosterItemBaseBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout parent
        , android.widget.ImageView thumbnail
        , android.widget.ImageView tickImage
        , android.widget.ImageView tickImageSelected
        , android.widget.ProgressBar progressBar
        , android.widget.TextView textView
        , androidx.cardview.widget.CardView view
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnail = thumbnail;
        this.tickImage = tickImage;
        this.tickImageSelected = tickImageSelected;
        this.progressBar = progressBar;
        this.textView = textView;
        this.view = view;
    }
    /**
     * Each setter is left to the subclass, which decides which views the new value touches.
     */
    public abstract void setData(@androidx.annotation.Nullable com.garmerel.cubit.models.PosterTemplateListModel.Data Data);
    public abstract void setSelectListener(@androidx.annotation.Nullable app.adapter.PosterTemplateAdapter.PosterSelectListener SelectListener);
    public abstract void setTitle(@androidx.annotation.Nullable java.lang.String Title);
}
