/*
 * Declares the video template preview screen binding: an app bar view plus content and title child
 * bindings, exposed as public fields.
 */
package app.databinding2;

public abstract class VideoTemplatePreviewBaseBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;
    @androidx.annotation.NonNull
    public final app.databinding2.BaseDoctorDataBinding contentBinding;
    @androidx.annotation.NonNull
    public final app.databinding2.ActivityTitleBinding appBarBinding;

    protected VideoTemplatePreviewBaseBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar
        , app.databinding2.BaseDoctorDataBinding contentBinding
        , app.databinding2.ActivityTitleBinding appBarBinding
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.contentBinding = contentBinding;
        // Registering each child as contained sends its rebind requests to this parent, which then
        // runs the child from its own executeBindings.
        setContainedBinding(this.contentBinding);
        this.appBarBinding = appBarBinding;
        setContainedBinding(this.appBarBinding);
    }
}
