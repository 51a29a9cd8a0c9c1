/*
 * Holds the views and nested bindings of a feedback screen: an app bar, a coordinator layout, a
 * feedback content binding and a title-bar binding. A subclass maps them out of its layout and
 * passes them to the constructor, which stores each one in a public final field.
 */
package app.databinding2;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AbstractFeedbackScreenBinding extends ViewDataBinding {

    public final AppBarLayout appBar;
    public final CoordinatorLayout coordinator;
    public final BaseSmileyFeedbackBinding contentFeedback;
    public final ActivityTitleBinding appBarBack;
    protected AbstractFeedbackScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar
        , CoordinatorLayout coordinator
        , BaseSmileyFeedbackBinding contentFeedback
        , ActivityTitleBinding appBarBack
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.coordinator = coordinator;
        this.contentFeedback = contentFeedback;
        // Marking each child as contained sends its rebind requests up through this binding, so
        // they run as part of this binding's pass.
        setContainedBinding(this.contentFeedback);
        this.appBarBack = appBarBack;
        setContainedBinding(this.appBarBack);
    }

}
