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
    protected ActivityTitle activityTitle;
    /**
     * ImgViewBack, imageFilter and toolbar are accepted but not stored, so subclasses must keep
     * their own references if they need them.
     */
    protected ActivityTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ImgViewBack, LinearLayout layoutImageBack, TextView titleText
        , ImageView imageBack, ImageView imageFilter, ImageView imageSelectLanguage
        , ImageView imageSearch, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutImageBack = layoutImageBack;
        this.titleText = titleText;
        this.imageBack = imageBack;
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
