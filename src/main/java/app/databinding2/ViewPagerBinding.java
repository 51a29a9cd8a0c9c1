/*
 * Base binding for a pager screen with previous and next controls. Its constructor receives six
 * views, including a NonSwipeableViewPager and a no-records text, and keeps none of them, so
 * callers get only what ViewDataBinding itself exposes, such as the root view.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.garmerel.cubit.helpers.custom_component.NonSwipeableViewPager;

public abstract class ViewPagerBinding extends ViewDataBinding {
    protected ViewPagerBinding(Object bindingComponent, View root, int localFieldCount,
                               ConstraintLayout constNext,
                               ConstraintLayout constraintPrevious,
                               ImageView imgViewBGLeft, ImageView imgViewBGRight,
                               NonSwipeableViewPager pagerHome,
                               TextView textNoRecords) {
        // localFieldCount is the number of observable slots; ViewPagerBindingImpl passes 0.
        super(bindingComponent, root, localFieldCount);

    }
}
