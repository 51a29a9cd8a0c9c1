/*
 * Base binding for an app bar with two included layouts: a BaseRecyclerViewBinding as content and
 * an ActivityTitleBinding as the app bar.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseVideoMasterListBinding extends ViewDataBinding {

    public final com.google.android.material.appbar.AppBarLayout appBar;

    protected BaseVideoMasterListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar
        , BaseRecyclerViewBinding contentBinding
        , ActivityTitleBinding appbarBinding
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.contentBinding = contentBinding;
        // Marking each child as contained routes its pending rebinds through this binding.
        setContainedBinding(contentBinding);
        this.appbarBinding = appbarBinding;
        setContainedBinding(appbarBinding);
    }

    public final BaseRecyclerViewBinding contentBinding;
    public final ActivityTitleBinding appbarBinding;
}
