package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.leinardi.android.speeddial.SpeedDialOverlayLayout;
import com.leinardi.android.speeddial.SpeedDialView;

/**
 * Base for the main app bar layout (app_bar_main): toolbar, speed dial with its overlay, bottom
 * navigation and the included content_main part.
 */
public abstract class MainContentBinding extends ViewDataBinding {
    public final ContainerBinding contentMain;
    public final BottomNavigationView navigation;
    public final SpeedDialOverlayLayout overlay;
    public final SpeedDialView speedDial;
    public final Toolbar toolbar;
    /**
     * Only contentMain is an included binding. The navigation, overlay, speed dial and toolbar are
     * plain views and are not contained.
     */
    protected MainContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ContainerBinding contentMain, BottomNavigationView navigation, SpeedDialOverlayLayout overlay
        , SpeedDialView speedDial, Toolbar toolbar) {
        // _localFieldCount is the subclass's choice and is passed through unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentMain = contentMain;
        // The included content is registered as contained, so it rebinds with this parent.
        setContainedBinding(this.contentMain);
        this.navigation = navigation;
        this.overlay = overlay;
        this.speedDial = speedDial;
        this.toolbar = toolbar;
    }
}
