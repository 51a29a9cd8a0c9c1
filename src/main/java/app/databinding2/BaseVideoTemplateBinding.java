/*
 * Base binding for an app bar plus included video player and title layouts, with a ProceedAction
 * listener variable that a subclass sets.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.garmerel.cubit.activities.VideoTemplateListActivity;

public abstract class BaseVideoTemplateBinding extends ViewDataBinding {

    public final com.google.android.material.appbar.AppBarLayout appBar;

    /**
     * The setter is abstract; the protected field below gives the implementing subclass a place to
     * keep the listener for its rebinding.
     */
    public abstract void setTemplateListener(VideoTemplateListActivity.ProceedAction TemplateListener);
    protected VideoTemplateListActivity.ProceedAction templateListener;

    protected BaseVideoTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar
        , AbstractVideoPlayerBinding contentBinding
        , ActivityTitleBinding appbarBinding
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.contentBinding = contentBinding;
        // Both children are registered as contained so they rebind with this binding.
        setContainedBinding(contentBinding);
        this.appbarBinding = appbarBinding;
        setContainedBinding(appbarBinding);
    }
    public final AbstractVideoPlayerBinding contentBinding;
    public final ActivityTitleBinding appbarBinding;
}
