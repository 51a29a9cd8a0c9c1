/*
 * Declares a preview binding base whose one public field is the ConstraintLayout root. The
 * constructor stores it after the base class is set up, and the other views are received by
 * position.
 */
package app.databinding2;

public abstract class PreviewBaseBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;

    protected PreviewBaseBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.Button cancelButton
        , android.widget.Button okButton
        , androidx.constraintlayout.widget.ConstraintLayout root
        , android.widget.ImageView thumbImage
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.TextView textView
        , android.widget.TextView textView2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
    }
}
