/*
 * Abstract base for a layout binding whose only kept view is the empty-state TextView; subclasses
 * supply it from the array of views they map.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding extends ViewDataBinding {
    public final TextView textNoRecords;
    protected ContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout fragmentContainer, TextView textNoRecords) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textNoRecords = textNoRecords;
    }
}
