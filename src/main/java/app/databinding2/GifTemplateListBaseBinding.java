/*
 * Declares the shared shape of the GIF template list screen binding: the app bar view, the content
 * and title child bindings, and a bindable click handler. A subclass stores that handler through
 * setListener.
 */
package app.databinding2;

public abstract class GifTemplateListBaseBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;
    @androidx.annotation.NonNull
    public final app.databinding2.BaseRecyclerListBinding contentBinding;
    @androidx.annotation.NonNull
    public final app.databinding2.ActivityTitleBinding appBarBinding;
    @androidx.databinding.Bindable
    protected com.garmerel.cubit.activities.GifTemplateListActivity.NextClickHandler mListener;

    protected GifTemplateListBaseBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar
        , app.databinding2.BaseRecyclerListBinding contentBinding
        , app.databinding2.ActivityTitleBinding appBarBinding
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.contentBinding = contentBinding;
        // Registering each child as contained routes the child's rebind requests to this parent,
        // so they are scheduled and run from here.
        setContainedBinding(this.contentBinding);
        this.appBarBinding = appBarBinding;
        setContainedBinding(this.appBarBinding);
    }
    public abstract void setListener(@androidx.annotation.Nullable com.garmerel.cubit.activities.GifTemplateListActivity.NextClickHandler Listener);
}
