/*
 * Abstract base for a screen binding that pairs an AppBarLayout with two included layout bindings,
 * a title bar and a content area. Registering both as contained bindings ties them to this parent,
 * so subclasses can invalidate and execute them alongside their own state.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarContentBinding extends ViewDataBinding {
    public final AppBarLayout appBarLayout;
    public final HoCommunicationDetailContentBinding contentHo;
    public final ActivityTitleBinding appBarBack;
    protected AppBarContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBarLayout, HoCommunicationDetailContentBinding contentHo, ActivityTitleBinding appBarBack) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.contentHo = contentHo;
        setContainedBinding(this.contentHo);
        this.appBarBack = appBarBack;
        setContainedBinding(this.appBarBack);
    }
}
