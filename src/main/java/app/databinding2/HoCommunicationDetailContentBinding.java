/*
 * Holds final references to a detail layout's views for a subclass to supply, and forwards the
 * binding component, root and local field count to ViewDataBinding. It defines no binding logic,
 * variables or dirty flags of its own.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for the HO communication detail content: the post card with its title, time, description,
 * media list and document list, plus the no-records text.
 */
public abstract class HoCommunicationDetailContentBinding extends ViewDataBinding {
    public final ConstraintLayout cardView;
    public final ConstraintLayout constraintLayout5;
    public final ConstraintLayout constraintLayout6;
    public final RecyclerView recyclerView;
    public final RecyclerView recyclerViewDocument;
    public final TextView textNoRecords;
    public final TextView textViewLoadMorePDF;
    public final TextView textViewTime;
    public final TextView txtDesc;
    public final TextView txtTitle;
    public final View view1;
    protected HoCommunicationDetailContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout cardView, ConstraintLayout constraintLayout5, ConstraintLayout constraintLayout6
        , RecyclerView recyclerView, RecyclerView recyclerViewDocument, TextView textNoRecords
        , TextView textViewLoadMorePDF, TextView textViewTime, TextView txtDesc, TextView txtTitle
        , View view1) {
        // The superclass is constructed first and each view is then assigned exactly once. No null
        // check is made, so whatever the caller passes, null included, is stored as is.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.constraintLayout5 = constraintLayout5;
        this.constraintLayout6 = constraintLayout6;
        this.recyclerView = recyclerView;
        this.recyclerViewDocument = recyclerViewDocument;
        this.textNoRecords = textNoRecords;
        this.textViewLoadMorePDF = textViewLoadMorePDF;
        this.textViewTime = textViewTime;
        this.txtDesc = txtDesc;
        this.txtTitle = txtTitle;
        this.view1 = view1;
    }
}
