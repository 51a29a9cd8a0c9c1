/*
 * Base binding for a screen made of an app bar plus two included layouts, exposing the app bar
 * view and both nested bindings.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseGifFinalListBinding extends ViewDataBinding {

    public final com.google.android.material.appbar.AppBarLayout appBar;

    protected BaseGifFinalListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar
        , AbstractGeneratedListBinding contentBinding
        , ActivityTitleBinding appbarBinding
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.contentBinding = contentBinding;
        // setContainedBinding makes this binding the parent of the included one, so the child's
        // pending work runs as part of this binding's rebinds.
        setContainedBinding(contentBinding);
        this.appbarBinding = appbarBinding;
        setContainedBinding(appbarBinding);
    }
    public final AbstractGeneratedListBinding contentBinding;
    public final ActivityTitleBinding appbarBinding;
}
