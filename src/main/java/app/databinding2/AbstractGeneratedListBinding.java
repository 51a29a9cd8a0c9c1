/*
 * Keeps a RecyclerView and a TextView that a subclass finds in its layout and passes to the
 * constructor; both are set once and read by callers as public final fields.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractGeneratedListBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final TextView textNoRecords;
    protected AbstractGeneratedListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , TextView textNoRecords
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.textNoRecords = textNoRecords;
    }

}
