/*
 * Holds an app bar and two nested bindings, one for a recycler content layout and one for a title
 * bar, all set once from a subclass's constructor.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AbstractVideoFinalListBinding extends ViewDataBinding {

    public final AppBarLayout appBar;
    public final BaseRecyclerEmptyBinding contentVideoFinal;
    public final ActivityTitleBinding appBarBack;
    protected AbstractVideoFinalListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar
        , BaseRecyclerEmptyBinding contentVideoFinal
        , ActivityTitleBinding appBarBack
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.contentVideoFinal = contentVideoFinal;
        // Each child is registered as contained, so its rebind requests go through this binding.
        setContainedBinding(this.contentVideoFinal);
        this.appBarBack = appBarBack;
        setContainedBinding(this.appBarBack);
    }

}
