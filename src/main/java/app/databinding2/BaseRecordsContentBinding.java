/*
 * Base binding for a records screen: an app bar plus an included records list and an included
 * title bar, both exposed as nested bindings.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseRecordsContentBinding extends ViewDataBinding {

    public final com.google.android.material.appbar.AppBarLayout appBar;

    protected BaseRecordsContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar
        , BaseRecordsListBinding recordsBinding
        , ActivityTitleBinding appbarBinding
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.recordsBinding = recordsBinding;
        // Registering each included binding as contained lets this binding drive that child's
        // pending rebinds along with its own.
        setContainedBinding(recordsBinding);
        this.appbarBinding = appbarBinding;
        setContainedBinding(appbarBinding);
    }

    public final BaseRecordsListBinding recordsBinding;
    public final ActivityTitleBinding appbarBinding;
}
