package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Base for the HO communication feed screen: an app bar with the back title bar and the included
 * communication list content.
 */
public abstract class HomeBaseBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final CommunicationBinding contentList;
    public final ActivityTitleBinding appbarBack;
    protected HomeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar, CommunicationBinding contentList, ActivityTitleBinding appbarBack) {
        // The subclass picks _localFieldCount. It must be large enough for whichever included
        // bindings it observes.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.contentList = contentList;
        // Both included bindings are registered as contained, so they rebind with this parent.
        setContainedBinding(this.contentList);
        this.appbarBack = appbarBack;
        setContainedBinding(this.appbarBack);
    }
}
