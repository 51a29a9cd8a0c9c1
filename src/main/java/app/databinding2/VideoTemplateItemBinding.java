/*
 * Base binding for a video template list item. It keeps the card, the title text, the progress bar
 * and three images as public fields. It also holds the click presenter and the template data item
 * that implementations bind; the ConstraintLayout passed to the constructor is not kept. Three
 * abstract setters, for a label string, the presenter and the item, are how the row receives its
 * data.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.adapter.VideoTemplateListAdapter;

import com.garmerel.cubit.models.VideoTemplateListModel;

public abstract class VideoTemplateItemBinding extends ViewDataBinding {

    //Layouts and Widgets
    @NonNull
    public final CardView cardView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ImageView imageOne;
    @NonNull
    public final ImageView imageTwo;
    @NonNull
    public final ImageView imageThree;


    //with setter
    protected VideoTemplateListAdapter.TemplateClickListener presenter;
    /**
     * Like presenter, this is set through the abstract setters and read by the implementation;
     * both may be null, since the setters accept null.
     */
    protected VideoTemplateListModel.Data item;

    protected VideoTemplateItemBinding(Object bindingComponent, View root, int localFieldCount,
                                      ImageView imageViewOne,
                                      ImageView imageViewTwo,
                                      ImageView imageViewThree,
                                      ConstraintLayout constraintLayout,
                                      ProgressBar progressBar,
                                      TextView textViewTitle,
                                      CardView mainCard) {
        // localFieldCount sets the number of observable slots the base class allocates.
        super(bindingComponent, root, localFieldCount);
        this.imageOne = imageViewOne;
        this.imageTwo = imageViewTwo;
        this.imageThree = imageViewThree;
        this.progressBar = progressBar;
        this.titleText = textViewTitle;
        this.cardView = mainCard;

    }

    public abstract void setLabel(@Nullable String data);

    public abstract void setPresenter(@Nullable VideoTemplateListAdapter.TemplateClickListener presenter);

    public abstract void setItem(@Nullable VideoTemplateListModel.Data data);
}
