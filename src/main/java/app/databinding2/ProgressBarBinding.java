/*
 * Abstract base for a progress bar binding; it passes only the binding component, root and local
 * field count on to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressBarBinding extends ViewDataBinding {
    protected ProgressBarBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ProgressBar loadMoreProgress) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
