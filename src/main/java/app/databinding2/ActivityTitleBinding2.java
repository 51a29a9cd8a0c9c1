/*
 * Declares the views and the title variable that a title bar exposes through data binding. A
 * subclass maps the inflated views and passes them to the protected constructor, which stores
 * eleven of them in public final fields. From then on callers reach the toolbar, search field,
 * progress bar and image buttons through this type. The subclass implements setTitle to push the
 * bound ActivityTitle's text into titleText.
 */
package app.databinding2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.garmerel.cubit.models.ActivityTitle;

public abstract class ActivityTitleBinding2 extends ViewDataBinding {
    // views
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final CardView containerCard;
    @NonNull
    public final EditText searchEdit;
    @NonNull
    public final LinearLayout backLayout;

    @NonNull
    public final ImageView searchImage;
    @NonNull
    public final ImageView languageImage;
    @NonNull
    public final ImageView languageIconImage;
    @NonNull
    public final ImageView arrowImage;
    @NonNull
    public final ImageView clearImage;
    // toolbar
    @NonNull
    public final Toolbar toolbar;

    // variable
    protected ActivityTitle title;


    /**
     * The back image, the input container and the root layout are accepted
     * but not kept. Only the views assigned below are reachable from outside.
     */
    protected ActivityTitleBinding2(Object bindingComponent, View root, int localFieldCount, ImageView imgViewBack,
                                    LinearLayout layoutImageViewBack, TextView textViewTitle, ImageView imageViewSearch, ImageView imageViewSelectLanguage, ImageView imageViewSelectLanguageIcon,
                                    LinearLayout inputContainer, ImageView imgArrow, ImageView imgClear, CardView mtContainer,
                                    EditText edtText, ProgressBar progressBarDoctor, RelativeLayout rootLayout, Toolbar toolbar) {
        // localFieldCount is the number of observable slots the base class allocates;
        // ActivityTitleBindingImpl passes 1, matching its single registration in slot 0.
        super(bindingComponent, root, localFieldCount);

        this.backLayout = layoutImageViewBack;
        this.titleText = textViewTitle;
        this.searchImage = imageViewSearch;
        this.languageImage = imageViewSelectLanguage;
        this.languageIconImage = imageViewSelectLanguageIcon;
        this.arrowImage = imgArrow;
        this.clearImage = imgClear;
        this.containerCard = mtContainer;
        this.searchEdit = edtText;
        this.progressBar = progressBarDoctor;
        this.toolbar = toolbar;

    }


    /**
     * In ActivityTitleBindingImpl this stores the model, observes it and schedules a rebind; a
     * null model leaves titleText with null text after the next pass.
     */
    public abstract void setTitle(@Nullable ActivityTitle titleStr);
}
