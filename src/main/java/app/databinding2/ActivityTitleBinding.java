package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.garmerel.cubit.models.ActivityTitle;

/**
 * Base for the back-arrow app bar layout that shows an ActivityTitle.
 */
public abstract class ActivityTitleBinding extends ViewDataBinding {
    public final LinearLayout layoutImageBack;
    public final TextView titleText;
    public final ImageView imageBack;
    public final ImageView imageSelectLanguage;
    public final ImageView imageSearch;
    public final ImageView imageFilter;
    protected ActivityTitle activityTitle;
    /**
     * The arguments come in the generated order of the layout ids: ImgViewBack, LayoutImageViewBack,
     * the title, imageViewFilter (kept as imageFilter), imageViewSearch, imageViewSelectLanguage and
     * imageViewSelectLanguageIcon (kept as imageSearch, which callers use as the language icon).
     * imageViewSearch and toolbar are accepted but not stored.
     */
    protected ActivityTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ImgViewBack, LinearLayout layoutImageBack, TextView titleText
        , ImageView imageFilter, ImageView imageViewSearch, ImageView imageSelectLanguage
        , ImageView imageSearch, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutImageBack = layoutImageBack;
        this.titleText = titleText;
        this.imageBack = ImgViewBack;
        this.imageFilter = imageFilter;
        this.imageSelectLanguage = imageSelectLanguage;
        this.imageSearch = imageSearch;
    }
    public ActivityTitle getActivityTitle() {
        return activityTitle;
    }
    /**
     * Subclasses must register the new title for change notifications so later edits update the
     * text.
     */
    public abstract void setActivityTitle(ActivityTitle activityTitle);
}
