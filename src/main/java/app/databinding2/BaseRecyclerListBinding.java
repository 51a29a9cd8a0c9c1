/*
 * Base binding that exposes an image view, the linearTemplates constraint layout, a list and a
 * text view as public final fields for callers to use directly.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseRecyclerListBinding extends ViewDataBinding {

    public final android.widget.ImageView imageView;
    public final androidx.constraintlayout.widget.ConstraintLayout linearTemplates;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.TextView textView;

    /**
     * Arguments after the first three are stored one to one in declaration order. Nothing else is
     * set up here.
     */
    protected BaseRecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageView
        , androidx.constraintlayout.widget.ConstraintLayout linearTemplates
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.linearTemplates = linearTemplates;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }

}
