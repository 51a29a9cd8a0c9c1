/*
 * Base binding for a records list, exposing the list view and the textNoRecords text view as
 * public final fields.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseRecordsListBinding extends ViewDataBinding {

    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.TextView textNoRecords;

    /**
     * RecordsListBinding passes the views found at slots 1 and 2 of its mapped layout.
     */
    protected BaseRecordsListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.TextView textNoRecords
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.textNoRecords = textNoRecords;
    }

}
